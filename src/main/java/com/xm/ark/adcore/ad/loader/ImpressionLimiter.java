/*
 * Tracks when each ad position last showed an ad and decides whether a new load falls inside a
 * configured minimum gap between impressions. loadConfig builds a lookup from ad position type to
 * per-platform limits, and recordImpression stores a monotonic timestamp per position id.
 * isInCooldown combines the two: it finds the limit in seconds through getImpressionLimit and
 * compares it with the time since the stored impression. All state is static, so every loader
 * shares it, and a position is never in cooldown until recordImpression has run for its id.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该类根据 {@link GlobalConfigBean.ImpressionLimit} 的配置进行广告展示限制（基于展示间隔时间）。
 */
public class ImpressionLimiter {
    private static final String logTag = StringDecoder.decode("");
    /**
     * Keyed by position id; values are SystemClock.elapsedRealtime() milliseconds and are written
     * only by recordImpression.
     */
    private static final Map<String, Long> lastImpressionTimes = new HashMap<>();
    /**
     * Outer key is the ad position type as a string, inner key is the platform source type, as
     * filled by loadConfig.
     */
    private static final Map<String, Map<String, GlobalConfigBean.PlatformLimit>> limitsByPosition = new HashMap<>();

    /**
     * 某次加载请求距上次广告展示时间是否在冷却时间内
     */
    public static boolean isInCooldown(AdLoader loader) {
        boolean inCooldown = false;
        Long lastTime = lastImpressionTimes.get(loader.getPositionId());
        // A position with no recorded impression is never in cooldown, whatever the config says.
        if (lastTime == null) {
            String empty = StringDecoder.decode("") + loader.getSceneAdId()
                    + StringDecoder.decode("") + loader.getPositionId()
                    + StringDecoder.decode("") + loader.getPositionType()
                    + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return inCooldown;
        }
        Integer impressionLimit = getImpressionLimit(loader, true);
        long cooldown = 0L;
        if (impressionLimit != null) {
            // The configured limit is in seconds, so 30 becomes 30000 ms; with no limit the
            // cooldown stays 0.
            cooldown = impressionLimit.intValue() * 1000L;
        }
        // Uses the same monotonic clock as recordImpression, so changes to the wall clock do not
        // shift the gap.
        long actualDuration = SystemClock.elapsedRealtime() - lastTime;
        // The boundary is inclusive: an impression recorded at 100000 ms, a check at 130000 ms and
        // a limit of 30 gives 30000 <= 30000, so still in cooldown.
        inCooldown = actualDuration <= cooldown;
        String slotId = loader.getSceneAdId();
        int adPositionType = loader.getPositionType();
        String positionId = loader.getPositionId();
        String conDes = StringDecoder.decode("") + slotId + StringDecoder.decode("")
                + positionId
                + StringDecoder.decode("") + adPositionType + StringDecoder.decode("")
                + actualDuration
                + StringDecoder.decode("") + cooldown + StringDecoder.decode("")
                + inCooldown;

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return inCooldown;
    }

    /**
     * 请求中是否有展示间隔时间的限制
     */
    public static boolean hasImpressionLimit(AdLoader loader) {
        // Passes false so the lookup builds none of its log strings.
        boolean intervalOf = getImpressionLimit(loader, false) != null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return intervalOf;
    }

    /**
     * 加载广告配置策略
     */
    public static void loadConfig(GlobalConfigBean config) {
        String log = StringDecoder.decode("");
        // Clearing first makes each call replace the whole rule set, and a null config, or one
        // without limits, leaves no rules at all.
        limitsByPosition.clear();
        if (config != null) {
            List<GlobalConfigBean.ImpressionLimit> limits = config.impressionLimits;
            if (limits != null) {
                for (GlobalConfigBean.ImpressionLimit limit : limits) {
                    Map<String, GlobalConfigBean.PlatformLimit> platformLimits = new HashMap<>();
                    // Each ImpressionLimit must carry a non-null platformLimits list, or the loop
                    // throws a NullPointerException.
                    for (GlobalConfigBean.PlatformLimit pl : limit.platformLimits) {
                        // If two entries name the same platform, the later one wins.
                        platformLimits.put(pl.limitedPlatform, pl);
                    }
                    String typeLog = StringDecoder.decode("")
                            + limit.adPositionType;
                    // A repeated position type replaces the earlier platform map rather than
                    // merging with it.
                    limitsByPosition.put(limit.adPositionType, platformLimits);

                }
            }
        }
    }

    /**
     * 记录广告位最近一次展示的时间
     */
    public static void recordImpression(AdLoader loader) {
        String positionId = loader.getPositionId();
        // Overwrites any earlier time, so only the most recent impression per position id counts.
        lastImpressionTimes.put(positionId, SystemClock.elapsedRealtime());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * limits空判断
     */
    private static boolean isLimitsEmpty() {
        boolean empty = limitsByPosition.size() == 0;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return empty;
    }

    /**
     * 广告位的配置策略
     */
    public static Integer getImpressionLimit(AdLoader loader, boolean shouldLog) {
        // With no rules loaded, every lookup yields null, meaning no limit.
        if (isLimitsEmpty()) {
            if (shouldLog) {
                String bizEmptyLogContent = StringDecoder.decode("")
                        + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId();
            }
            int i = 0;
            while (i < 10) {
                i++;
            }
            return null;
        }
        // Config keys are strings, so the numeric position type is turned into text before the
        // lookup.
        String positionInfo = String.valueOf(loader.getPositionType());
        String source = loader.getSource().getSourceType();
        // Multilevel loads are grouped with bidding loads for the limitedBidding check below.
        boolean bidding = loader.isBiddingMode() || loader.isMultilevelMode();
        Map<String, GlobalConfigBean.PlatformLimit> platformLimits = limitsByPosition.get(positionInfo);
        if (platformLimits == null || platformLimits.size() == 0) {
            if (shouldLog) {
                String empty = StringDecoder.decode("")
                        + positionInfo + StringDecoder.decode("")
                        + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId();

            }
            int i = 0;
            while (i < 10) {
                i++;
            }
            return null;

        }
        // The loader's source type picks the platform rule; a platform without a rule is not
        // limited.
        GlobalConfigBean.PlatformLimit platformLimit = platformLimits.get(source);
        if (platformLimit == null) {
            if (shouldLog) {
                String bizEmptyLogContent = StringDecoder.decode("")
                        + positionInfo + StringDecoder.decode("") + source + StringDecoder.decode("")
                        + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;

        } else if (!platformLimit.limitedBidding && bidding) {
            // Reached when the rule excludes bidding and this loader is bidding or multilevel;
            // non-bidding loaders on the same platform still get the limit.
            if (shouldLog) {
                String bizEmptyLogContent = StringDecoder.decode("")
                        + positionInfo + StringDecoder.decode("") + source + StringDecoder.decode("")
                        + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId();
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;

        } else {
            if (shouldLog) {
                String bizEmptyLogContent = StringDecoder.decode("")
                        + positionInfo + StringDecoder.decode("") + source
                        + StringDecoder.decode("")
                        + platformLimit.limitedTime + StringDecoder.decode("") + loader.getSceneAdId();
            }
            // May itself be null, which callers treat the same as having no limit:
            // hasImpressionLimit returns false and isInCooldown uses a zero cooldown.
            Integer limitTime = platformLimit.limitedTime;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return limitTime;
        }
    }
}
