/*
 * Rate-limits one kind of reported event inside a sliding time window. reportEvent marks an event
 * key as pending, and reportWithCount moves a matching pending key into a queue of timestamps.
 * reportWithResult drops timestamps older than the window, then returns 6 when queued plus pending
 * entries reach the maximum, otherwise 0. Until configure receives two positive values, the report
 * methods do nothing or return 0. All state sits in plain, unsynchronized fields shared by these
 * methods.
 */
package unnamed;

import android.os.Build;
import android.os.SystemClock;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class FrequencyLimiter implements EventReporter {
    /**
     * Window length in seconds; evictExpired multiplies it by 1000 to compare it with
     * elapsedRealtime milliseconds.
     */
    private int windowSeconds = 0;
    /**
     * Threshold at or above which reportWithResult returns 6.
     */
    private int maxCount = 0;

    /**
     * Keys built by makeKey that are waiting for confirmation; being a set, a repeated pair counts
     * only once.
     */
    private Set<String> pendingKeys = new HashSet<>();
    /**
     * elapsedRealtime milliseconds of confirmed events, oldest at the head, because offer appends
     * at the tail and evictExpired removes from the head.
     */
    private LinkedList<Long> timestamps = new LinkedList<Long>();
    /**
     * Stays false until configure receives two positive arguments.
     */
    private boolean enabled = false;

    /**
     * The two parts are joined with a decoded separator. reportEvent passes (address, action) and
     * reportWithCount passes (user, address), so a pending key is removed only when those argument
     * pairs are equal.
     */
    private String makeKey(String address, String action) {
        String key = address + StringDecoder.decode("") + action;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return key;
    }

    /**
     * Pops timestamps from the head while they are at least the window old, and the first younger
     * entry stops the loop because the queue is in time order. Example: window 60 and now 100000
     * ms with head 30000 ms gives 70000 >= 60000, so that entry is removed. The product
     * windowSeconds * 1000 is computed in int.
     */
    private void evictExpired() {
        Long first = timestamps.peekFirst();
        while (first != null) {
            long elapsed = SystemClock.elapsedRealtime() - first;
            if (elapsed >= windowSeconds * 1000) {
                timestamps.poll();
                first = timestamps.peekFirst();
            } else {
                break;
            }
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void reportEvent(String address, String action, String param) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Only a param equal to the decoded constant registers a pending key, and any other value
        // is ignored.
        if (!StringDecoder.decode("").equals(param)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        String key = makeKey(address, action);
        // Adding a key that is already pending leaves the set unchanged.
        pendingKeys.add(key);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 设置风控参数。
     * 风控默认关闭，两个参数都大于0时才开启。
     */
    public void configure(int interval, int maximum) {
        // The values are stored even when they leave the limiter disabled, and any queued
        // timestamps and pending keys are kept.
        windowSeconds = interval;
        maxCount = maximum;
        enabled = (interval > 0 && maximum > 0);
        // Builds a summary of the interval, maximum and resulting enabled flag, then sends it as a
        // tagged message through EventDispatcher.
        StringBuffer sb = new StringBuffer();
        sb.append(StringDecoder.decode("")).append(interval).append(StringDecoder.decode(""));
        sb.append(maximum).append(StringDecoder.decode(""));
        sb.append(enabled ? StringDecoder.decode("") : StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        EventDispatcher.getInstance().tagMessage(StringDecoder.decode(""), sb.toString());

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * @return 返回状态码。正常的为0，超出限制时为6。
     */
    @Override
    public int reportWithResult(String user, String address, String action, boolean isFake, boolean isWebview) {
        if (!enabled) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0;
        }
        // Only the address equal to the decoded constant is limited; other addresses pass with 0,
        // as fake events do below.
        if (!StringDecoder.decode("").equals(address)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }

        if (isFake) {

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }

        // Eviction has to run before counting, or expired timestamps would still count toward the
        // limit.
        evictExpired();
        int status = 0;
        // Pending keys count as well as confirmed ones. Example: maxCount 5 with 3 timestamps and
        // 2 pending keys gives 5 >= 5, so the status is 6.
        int myWindowCount = timestamps.size() + pendingKeys.size();
        // The message records the user and both counts, and the over-limit branch appends one more
        // decoded part before sending.
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        sb.append(user);
        sb.append(StringDecoder.decode(""));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(""));
        // Checking adds no entry; only reportWithCount grows the timestamp queue.
        if (myWindowCount >= maxCount) {
            status = 6;
            sb.append(StringDecoder.decode(""));
            EventDispatcher.getInstance().tagMessage(StringDecoder.decode(""), sb.toString());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            EventDispatcher.getInstance().tagMessage(StringDecoder.decode(""), sb.toString());
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        return status;

    }

    @Override
    public void reportWithCount(String user, String address, String step, int stepNumber, String displayName) {
        if (!enabled) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Only a step equal to the decoded constant can confirm an event.
        if (!StringDecoder.decode("").equals(step)) {

            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        String key = makeKey(user, address);
        // A timestamp is queued only if the key was pending, so each pending key is confirmed at
        // most once, and confirmations with no matching key are dropped.
        if (pendingKeys.remove(key)) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
