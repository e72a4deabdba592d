package unnamed;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ad-source requests of the loaders: whether one may go out (the server's fill-skip rule for an audience) and
 * which ones are under way (started, no result yet), per load session.
 */
public class AdRequestTracker {
    /** The request is skipped by the fill-skip rule. */
    public static final int CODE_FILL_SKIPPED = 1;

    private static final Random RANDOM = new Random();
    private static final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    /**
     * 0 when the request may go out; else the reason to skip it. A waterfall item with a price, for a position or
     * audience that the global config lists under {@code fillAudience}, is skipped at the rate {@code fillSkipRate}
     * (percent); bidding items and items without a price always go out.
     */
    public static int checkRequestPrecondition(String posId, String sourceType, String crowdId, boolean bidding,
                                               boolean zeroEcpm) {
        GlobalConfigBean config = AdConfigManager.getInstance().getGlobalConfig();
        GlobalConfigBean.FrequencyConfig frequency = config != null ? config.adFrequencyConfig : null;
        if (frequency == null || frequency.fillAudience == null || frequency.fillSkipRate <= 0 || bidding || zeroEcpm) {
            return 0;
        }
        boolean listed = frequency.fillAudience.contains(posId)
                || (crowdId != null && frequency.fillAudience.contains(crowdId));
        return listed && RANDOM.nextInt(100) < frequency.fillSkipRate ? CODE_FILL_SKIPPED : 0;
    }

    public static void reportRequestStart(String sessionId, String posId, String sourceType) {
        startTimes.put(key(sessionId, posId, sourceType), SystemClock.uptimeMillis());
    }

    public static void reportLoadResult(String sessionId, String posId, String sourceType, int code, String msg) {
        startTimes.remove(key(sessionId, posId, sourceType));
    }

    private static String key(String sessionId, String posId, String sourceType) {
        return sessionId + '|' + posId + '|' + sourceType;
    }
}
