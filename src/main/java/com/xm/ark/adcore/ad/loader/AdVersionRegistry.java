/*
 * Maps ad-network class names to AdVersion constants, filled once in the static initializer, and
 * resolves each network's target code and name. getTargetInfo reads the values straight from the
 * AdVersion getters and always returns a new object. loadTargetInfo instead reads two static
 * fields by reflection from the build-config class that the AdVersion names, and keeps the result
 * in a shared static cache keyed by class name. Both lookups return nothing useful for a class
 * name that is missing from versions.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdVersionRegistry {

    /**
     * Lookups by both methods match the given class name exactly, so a name with no entry resolves
     * to no AdVersion.
     */
    public static final Map<String, AdVersion> versions = new HashMap<>();

    static {
        versions.put(StringDecoder.decode(""), AdVersion.CSJ);
        versions.put(StringDecoder.decode(""), AdVersion.GDT);
        versions.put(StringDecoder.decode(""), AdVersion.KuaiShou);
        versions.put(StringDecoder.decode(""), AdVersion.MOBVISTA);
        versions.put(StringDecoder.decode(""), AdVersion.AdTalk);
        versions.put(StringDecoder.decode(""), AdVersion.BAIDU);
        versions.put(StringDecoder.decode(""), AdVersion.HongYi);
        versions.put(StringDecoder.decode(""), AdVersion.OneWay);
        versions.put(StringDecoder.decode(""), AdVersion.Plb);
        versions.put(StringDecoder.decode(""), AdVersion.Sigmob);
        versions.put(StringDecoder.decode(""), AdVersion.TongWan);
        versions.put(StringDecoder.decode(""), AdVersion.Tuia);
        versions.put(StringDecoder.decode(""), AdVersion.TuiaFox);
        versions.put(StringDecoder.decode(""), AdVersion.Vloveplay);
        versions.put(StringDecoder.decode(""), AdVersion.WangMai);
        versions.put(StringDecoder.decode(""), AdVersion.YiXuan);
        versions.put(StringDecoder.decode(""), AdVersion.MUSTANG);
        versions.put(StringDecoder.decode(""), AdVersion.CSJMediation);
        versions.put(StringDecoder.decode(""), AdVersion.TopOn);
        versions.put(StringDecoder.decode(""), AdVersion.Bingomobi);
        versions.put(StringDecoder.decode(""), AdVersion.Inmobi);
        versions.put(StringDecoder.decode(""), AdVersion.MobTech);
        versions.put(StringDecoder.decode(""), AdVersion.Qiooh);
        versions.put(StringDecoder.decode(""), AdVersion.OPPO);
        versions.put(StringDecoder.decode(""), AdVersion.VIVO);
    }

    /**
     * Holds one TargetInfo per class name that reached the reflection step, including failed
     * attempts, so each build-config class is reflected at most once.
     */
    public static final Map<String, TargetInfo> targetInfoCache = new HashMap<>();

    /**
     * Both field names must exist as declared fields on the build-config class, otherwise loading
     * fails for that network.
     */
    public static final String targetCodeFieldName = StringDecoder.decode("");
    public static final String targetNameFieldName = StringDecoder.decode("");

    @NonNull
    public static TargetInfo getTargetInfo(String className) {
        // For an unknown class name the fresh object is returned untouched, so code stays 0 and
        // name stays null rather than the method returning null.
        TargetInfo targetInfo = new TargetInfo();
        AdVersion adVersion = versions.get(className);
        if (adVersion == null) {
            return targetInfo;
        }
        targetInfo.code = adVersion.getTargetCode();
        targetInfo.name = adVersion.getTargetName();
        return targetInfo;
    }

    /**
     * The versions check runs before the cache check, so unknown class names return null and are
     * never cached.
     */
    public static TargetInfo loadTargetInfo(String className) {
        AdVersion adVersion = versions.get(className);
        if (adVersion == null) {
            return null;
        }

        // 缓存命中：直接返回缓存的结果
        if (targetInfoCache.containsKey(className)) {
            return targetInfoCache.get(className);
        }
        String buildConfigName = adVersion.getBuildConfigName();
        // An empty build-config name returns null without writing to the cache, so each later call
        // repeats only this cheap check.
        if (TextUtils.isEmpty(buildConfigName)) {
            return null;
        }
        TargetInfo targetInfo = new TargetInfo();
        try {
            Class<?> aClass = Class.forName(buildConfigName);
            // getDeclaredField finds only fields declared directly on that class, not inherited
            // ones; setAccessible lets non-public fields be read.
            Field codeField = aClass.getDeclaredField(targetCodeFieldName);
            Field nameField = aClass.getDeclaredField(targetNameFieldName);
            codeField.setAccessible(true);
            nameField.setAccessible(true);
            // Passing null works only for static fields; an instance field throws here and takes
            // the failure path.
            Object code = codeField.get(null);
            Object name = nameField.get(null);
            // The cast unboxes an Integer; a null or non-integer value throws and lands in the
            // catch block.
            targetInfo.code = (int) code;
            targetInfo.name = (String) name;

        } catch (Exception e) {
            // This call returns null, but finally still caches this object, so later calls get
            // code Integer.MAX_VALUE and whatever name was set before the failure instead of null.
            targetInfo.code = Integer.MAX_VALUE;
            StringDecoder.decode("");
            String errMsg = StringDecoder.decode("") + className + StringDecoder.decode("") + e.getMessage();
            return null;
        } finally {
            // 即使失败，也存入默认值，避免每次都重新走反射失败流程
            targetInfoCache.put(className, targetInfo);
        }
        return targetInfo;
    }


    /**
     * Mutable holder with no constructor arguments; unset fields keep Java defaults, code 0 and
     * name null.
     */
    public final static class TargetInfo {
        public int code;
        public String name;

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
