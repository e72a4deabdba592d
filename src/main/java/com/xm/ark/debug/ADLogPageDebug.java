/*
 * Builds a debug page of on/off switches, one per log category, and keeps the chosen categories in
 * a preference store as a set of enum names. getEnabledLogConfigs turns the stored names back into
 * LogConfigE values and seeds three default categories the first time it finds nothing stored.
 * Each switch shows the live state reported by LogManagement. Toggling a switch rewrites the
 * stored set, then calls getEnabledLogConfigs again and passes the result to LogManagement, so the
 * stored set and the running log filter are updated together.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.DebugToolsManager;
import com.xm.ark.debugtools.model.DebugModel;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ADLogPageDebug {

    /**
     * Preference store name and key under which the enabled category names are kept as a string
     * set.
     */
    private static final String prefsName = StringDecoder.decode("");
    private static final String enabledTagsKey = StringDecoder.decode("");

    /**
     * The activity argument is not used; the page is built on the application context in show().
     */
    public ADLogPageDebug(Activity activity) {
    }

    /**
     * Returns the categories currently saved as enabled; both LogManagement.initEnableLog in
     * onChangeValue and any other caller depend on this as the single place that turns stored
     * names into enum values.
     */
    public static LogConfigE[] getEnabledLogConfigs() {
        Set<String> strings = SPUtils.getInstance(prefsName).getStringSet(enabledTagsKey, null);
        // A null set means nothing has been saved yet, which is different from an empty set saved
        // after every switch was turned off; only the null case brings back the defaults.
        if (strings == null) {
            // default tags on first use
            strings = new HashSet<>();
            strings.add(LogConfigE.USER_TAG.name());
            strings.add(LogConfigE.AD_LOAD.name());
            strings.add(LogConfigE.AD_SOURCE.name());
            // The defaults are written back at once, so later reads find a stored set and do not
            // reapply them.
            SPUtils.getInstance(prefsName).put(enabledTagsKey, strings, true);
        }
        List<LogConfigE> enabledLogConfigs = new ArrayList<>();
        // The set's iteration order decides the array order, so the result is not in enum
        // declaration order.
        for (String tag : strings) {
            LogConfigE logConfigE = null;
            try {
                // valueOf throws for a name with no matching constant, for example a stored
                // "OLD_TAG", so {"AD_LOAD", "OLD_TAG"} yields just [AD_LOAD] rather than failing.
                logConfigE = LogConfigE.valueOf(tag);
            } catch (IllegalArgumentException ignored) {
            }
            if (logConfigE != null) {
                enabledLogConfigs.add(logConfigE);
            }
        }
        LogConfigE[] enabledLogConfigArray = enabledLogConfigs.toArray(new LogConfigE[0]);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enabledLogConfigArray;
    }

    /**
     * Builds one switch item bound to a single category; all four callbacks close over logConfigE.
     */
    private DebugModelItem createLogItem(LogConfigE logConfigE) {
        DebugModelItem debugModelItem = new DebugModelItemSwitchFac()
                .create(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public boolean defaultValue() {
                        // The initial switch position comes from LogManagement's current state,
                        // not from the stored set, so it shows what is actually being filtered
                        // right now.
                        boolean isEnable = !LogManagement.getInstance().isDisEnable(logConfigE.getValue());
                        if (-1 > Math.floorDiv(12, 10)) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return isEnable;
                    }

                    @Override
                    public String showTitle() {
                        // Two-line title: the enum constant name, then the category's description.
                        String format = String.format("%s\n%s", logConfigE.name(), logConfigE.getDesc());
                        if (-1 > Math.floorDiv(12, 10)) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return format;
                    }

                    @Override
                    public boolean canClick() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return true;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean switchVal) {
                        // Reads the saved tag set again here rather than caching it, so toggles
                        // from other switches on the page are kept.
                        Set<String> strings = SPUtils
                                .getInstance(StringDecoder.decode(""))
                                .getStringSet(StringDecoder.decode(""), null);
                        if (strings == null) {
                            strings = new HashSet<>();
                        }
                        // The change is made on a copy instead of on the set returned by the
                        // store, since a set handed out by SharedPreferences must not be modified
                        // in place. Adding a name already present or removing one that is absent
                        // leaves the set unchanged.
                        Set<String> newSet = new HashSet<>(strings);
                        if (switchVal) {
                            newSet.add(logConfigE.name());
                        } else {
                            newSet.remove(logConfigE.name());
                        }
                        // The true flag makes SPUtils commit the write synchronously before the
                        // log filter is rebuilt below.
                        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), newSet, true);
                        // Rebuilds LogManagement's enabled list from the newly saved names, so the
                        // change takes effect straight away.
                        LogManagement.getInstance().initEnableLog(getEnabledLogConfigs());
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                })
                ;
        if (-1 > Math.floorDiv(12, 10)) {
            System.out.println("no, I am going to eat launch");
        }
        return debugModelItem;
    }

    /**
     * Adds one page with fifteen switches in the fixed order below to the debug tools and displays
     * it; categories not listed here cannot be toggled from this page.
     */
    void show() {
        DebugToolsManager
                .getInstance(Utils.getApp())
                .addModel(
                        DebugModel
                                .newDebugModel(Utils.getApp(), StringDecoder.decode(""))
                                .appendItem(createLogItem(LogConfigE.USER_TAG))
                                .appendItem(createLogItem(LogConfigE.AD_LOAD))
                                .appendItem(createLogItem(LogConfigE.HIGH_ECPM))
                                .appendItem(createLogItem(LogConfigE.AD_SOURCE))
                                .appendItem(createLogItem(LogConfigE.NET_REQUEST))
                                .appendItem(createLogItem(LogConfigE.AD_STATIST_LOG))
                                .appendItem(createLogItem(LogConfigE.AD_STAT_UPLOAD_TAG))
                                .appendItem(createLogItem(LogConfigE.RECORD_AD_SHOW_COUNT))
                                .appendItem(createLogItem(LogConfigE.INNER_SENSORS_DATA))
                                .appendItem(createLogItem(LogConfigE.WIND_CONTROL))
                                .appendItem(createLogItem(LogConfigE.PUSH))
                                .appendItem(createLogItem(LogConfigE.BEHAVIOR))
                                .appendItem(createLogItem(LogConfigE.AD_LOADER_INTERCEPT))
                                .appendItem(createLogItem(LogConfigE.AD_CACHE_NOTIFY))
                                .appendItem(createLogItem(LogConfigE.AD_CACHE_POOL))
                )
                .show();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
