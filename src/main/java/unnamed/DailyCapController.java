/*
 * Remembers, for the current day, which keys were shown through one expected channel and owner,
 * and uses that set to answer later queries. setConfig must run first: until it supplies a
 * non-empty target list, both report methods return early. reportWithCount adds a key when the
 * expected channel and owner match and removes it otherwise. reportWithResult then returns 5 for a
 * remembered key, with the configured percent chance, and 0 in every other case. The key set and
 * the remembered day are shared by both report methods and reset when the day changes.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyCapController implements EventReporter {

    /**
     * Percent chance, compared against a roll of 1 to 100; 0 or less never passes, and 100 or more
     * always passes.
     */
    private int probability;
    /**
     * Channels that reportWithResult accepts; a null or empty list leaves the controller disabled.
     */
    private List<String> targetIds;

    private final int expectedChannel = 20001;

    private final String ownerKey = StringDecoder.decode("");

    /**
     * -1 marks that no day has been recorded yet, so the first check only stores today.
     */
    private int lastDay = -1;
    private Set<String> shownKeys = new HashSet<>();

    private boolean enabled = false;

    public DailyCapController(){}

    /**
     * 对key做统一处理，目前原样返回
     * */
    private String normalizeKey(String key) {
        return key;
    }

    /**
     * Compares only the day-of-month number: with lastDay 5, today 6 clears shownKeys and stores
     * 6, while today 5 keeps the set.
     */
    private void resetIfNewDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
            return;
        }
        if (lastDay != today) {
            shownKeys.clear();
            lastDay = today;
        }
    }

    @Override
    public void reportEvent(String versionName, String channel, String versionCode) {
        // 忽略
    }

    /**
     * 已展示过的key按概率返回5，其余返回0
     */
    @Override
    public int reportWithResult(String versionName, String moduleSource, String channel, boolean refresh, boolean isClose) {

        // Each check short-circuits to 0, in order: disabled, a different module source, a refresh
        // or close request, or a channel outside targetIds.
        if (!enabled) return 0;
        if (!StringDecoder.decode("").equals(moduleSource)) return 0;
        if (refresh || isClose) return 0;
        if (TextUtils.isEmpty(channel) || targetIds == null || !targetIds.contains(channel)) return 0;

        resetIfNewDay();
        String key = normalizeKey(versionName);

        // With probability 30, a roll of 1 to 30 returns 5 and 31 to 100 returns 0, and both
        // branches log the key; keys not recorded today return 0 without rolling.
        if (shownKeys.contains(key)) {
            int rand = new Random().nextInt(100) + 1;
            if (rand <= probability) {
                EventDispatcher.getInstance().tagMessage(StringDecoder.decode(""), StringDecoder.decode("") + versionName);
                return 5;
            } else {
                EventDispatcher.getInstance().tagMessage(StringDecoder.decode(""), StringDecoder.decode("") + versionName);
                return 0;
            }
        }
        return 0;
    }

    /**
     * 记录或释放已展示的key
     */
    @Override
    public void reportWithCount(String status, String versionName, String moduleSource, int channel, String channel24) {
        // Unlike reportWithResult, this path ignores targetIds; only the enabled flag and the
        // module source gate it.
        if (!enabled) return;
        if (!StringDecoder.decode("").equals(moduleSource)) return;

        resetIfNewDay();
        // Only the expected channel together with the matching owner records the key; any other
        // channel or owner removes it, so a later query for that key returns 0 again.
        if (channel == expectedChannel && ownerKey.equals(channel24)) {
            String key = normalizeKey(versionName);
            // Set.add returns false for a duplicate, so a key is logged only the first time it is
            // recorded each day.
            if (shownKeys.add(key)) {
                EventDispatcher.getInstance().tagMessage(StringDecoder.decode(""), StringDecoder.decode("") + versionName + "   " + status);
            }
        } else {
            // 实际使用其他渠道展示 → 解锁
            String key = normalizeKey(versionName);
            if (shownKeys.remove(key)) {
                EventDispatcher.getInstance().tagMessage(StringDecoder.decode(""), StringDecoder.decode("") + versionName + "   " + status + channel + "  " + channel24);
            }
        }
    }

    /* ================= setConfig：开关 ================= */

    public void setConfig(int probability, List<String> targetIds) {
        this.probability = probability;
        this.targetIds = targetIds;
        // A null or empty list disables the controller, so an empty list passed here turns off
        // both report methods.
        this.enabled = targetIds != null&& targetIds.size()>0;

        String ids = targetIds != null ? targetIds.toString() : StringDecoder.decode("");
        EventDispatcher.getInstance()
                .tagMessage(StringDecoder.decode(""),
                        StringDecoder.decode("") + probability
                                + StringDecoder.decode("") + ids
                                + StringDecoder.decode("")
                                + StringDecoder.decode(enabled ? "" : "")
                                + StringDecoder.decode(""));
    }

}
