/*
 * Turns an ad loader into a broad ad format such as FEED, SPLASH or REWARD_VIDEO. A static table,
 * filled once when the class is initialized, maps each ad source's type string to that source's
 * own table of numeric ad type ids and their AdSourceType. resolveSourceType looks up the loader's
 * source type, then its ad type. It falls back to OTHER whenever the source is absent, disabled or
 * unknown to the table, or has no entry for that id, so it never returns null.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.DisabledAdSource;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so no instance is needed.
 */
public class AdTypeResolver {
    // source type -> (ad type id -> AdSourceType)
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMaps = new HashMap<>();

    static {

        // Each inner table is created, registered under its decoded key and only then filled. The
        // later puts still land in the registered table because the outer map holds the reference,
        // not a copy.
        Map<Integer, AdSourceType> map = new HashMap<>();
        // If two decoded keys are equal, the later put replaces the earlier inner table in the
        // outer map.
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        // Ids 3, 5 and 7 all resolve to FEED, and 9 and 11 both resolve to INTERACTION. The
        // mapping is therefore many-to-one, and a format cannot be turned back into a single id.
        map.put(3, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.FEED);
        map.put(8, AdSourceType.SPLASH);
        map.put(9, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.BANNER);
        map.put(11, AdSourceType.INTERACTION);
        map.put(12, AdSourceType.FULL_VIDEO);
        // Reassigning map starts the next source's table, and the table just filled stays
        // reachable only through the outer map.
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        // Ids missing here, such as 3, 9, 10 or 11, are not errors, because resolveSourceType
        // returns OTHER for them.
        map.put(1, AdSourceType.INTERACTION);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.INTERACTION);
        map.put(7, AdSourceType.SPLASH);
        map.put(8, AdSourceType.FEED);
        map.put(12, AdSourceType.INTERACTION);
        map.put(15, AdSourceType.INTERACTION);
        map.put(16, AdSourceType.FEED);
        map.put(17, AdSourceType.FEED);
        map.put(20, AdSourceType.BANNER);
        map.put(21, AdSourceType.BANNER);
        map.put(23, AdSourceType.BANNER);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(2, AdSourceType.SPLASH);
        map.put(3, AdSourceType.FEED);
        // Entries are put out of numeric order (9 before 4), but HashMap ignores insertion order,
        // so the order of these lines has no effect on lookups.
        map.put(9, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map.put(7, AdSourceType.BANNER);
        map.put(8, AdSourceType.INTERACTION);
        map.put(10, AdSourceType.INTERACTION);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.BANNER);
        map.put(5, AdSourceType.FULL_VIDEO);
        map.put(6, AdSourceType.SPLASH);
        map.put(7, AdSourceType.INTERACTION);
        map = new HashMap<>();
        // This table holds a single id, so every other ad type for this source resolves to OTHER.
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.FEED);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.REWARD_VIDEO);
        map.put(5, AdSourceType.FULL_VIDEO);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.BANNER);
        map.put(2, AdSourceType.FEED);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        // An explicit OTHER entry gives the same result as a missing id, since the fallback in
        // resolveSourceType is also OTHER.
        map.put(2, AdSourceType.OTHER);
        map.put(3, AdSourceType.FEED);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.OTHER);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.OTHER);
        map.put(6, AdSourceType.REWARD_VIDEO);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.FEED);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.SPLASH);
        map.put(5, AdSourceType.REWARD_VIDEO);
        map.put(6, AdSourceType.FULL_VIDEO);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        // Ids 1 and 4 both give REWARD_VIDEO and 2 and 5 both give FEED, so different ids of one
        // source may share a format.
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FEED);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.REWARD_VIDEO);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.SPLASH);
        map.put(7, AdSourceType.BANNER);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.FULL_VIDEO);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.FEED);
        map.put(6, AdSourceType.OTHER);
        map.put(7, AdSourceType.SPLASH);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map.put(2, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map.put(4, AdSourceType.INTERACTION);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.BANNER);
        map.put(2, AdSourceType.SPLASH);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.FEED);
        map.put(5, AdSourceType.REWARD_VIDEO);
        map.put(6, AdSourceType.FULL_VIDEO);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(3, AdSourceType.FEED);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.FEED);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.INTERACTION);
        map.put(4, AdSourceType.SPLASH);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(3, AdSourceType.FULL_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(6, AdSourceType.FEED);
        map.put(7, AdSourceType.INTERACTION);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.REWARD_VIDEO);
        // The keys here jump from 1 to 6 and 8, so lookups for 2 through 5 and for 7 fall back to
        // OTHER.
        map.put(8, AdSourceType.FEED);
        map.put(6, AdSourceType.FEED);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(5, AdSourceType.BANNER);
        map.put(8, AdSourceType.FEED);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(1, AdSourceType.SPLASH);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(8, AdSourceType.FEED);
        map.put(9, AdSourceType.FEED);
        map.put(12, AdSourceType.INTERACTION);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
        map.put(2, AdSourceType.REWARD_VIDEO);
        map.put(4, AdSourceType.INTERACTION);
        map.put(1, AdSourceType.SPLASH);
        map = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), map);
    }

    /**
     * The ad type id is looked up only in the table of the loader's own source, so one id can mean
     * different formats for different sources. In the first table built, 8 gives SPLASH, while in
     * the second 8 gives FEED. With the first table, ad type 4 has no entry and the result is
     * OTHER.
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader) {
        AdSourceType sourceType = null;
        AdSource source = adLoader.getSource();
        // A missing source and a DisabledAdSource are both treated as having no table, so neither
        // reaches the lookup and both end as OTHER.
        if (source != null && !(source instanceof DisabledAdSource)) {
            // getSource is called a second time here, and the lookup relies on it returning the
            // same source that was just checked.
            Map<Integer, AdSourceType> sourceAdMap = sourceTypeMaps.get(adLoader.getSource().getSourceType());
            if (sourceAdMap != null) {
                sourceType = sourceAdMap.get(adLoader.getAdType());
            }
        }
        // One fallback covers every miss, so callers never receive null.
        if (sourceType == null) {
            sourceType = AdSourceType.OTHER;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }
}
