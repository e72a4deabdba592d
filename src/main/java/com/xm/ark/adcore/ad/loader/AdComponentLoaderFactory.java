/*
 * Builds ad loaders and ad sources by reflection from a source type string. createLoader turns the
 * source type of the given AdSource into a generator class name, instantiates that class with its
 * no-arg constructor and hands loader creation to it. tryCreateAdSource does the same for an
 * AdSource class. Both names follow one scheme: a package derived from the lowercased source type,
 * then the source type itself between fixed decoded pieces. Any failure to find, instantiate or
 * cast a class yields null rather than an exception.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

public class AdComponentLoaderFactory {
    /**
     * A null targetAdSource is treated as an empty source type, so a class name is still built
     * instead of throwing. A null return means no generator could be loaded, and callers must
     * handle it.
     */
    static AdLoader createLoader(Context context, AdSource targetAdSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String adSId) {
        String sourceName = "";
        if (targetAdSource != null) {
            sourceName = targetAdSource.getSourceType();
        }
        String targetTypeName = getTargetTypeNameBySourceType(sourceName);
        String adSIdInfo = StringDecoder.decode("") + adSId + StringDecoder.decode("");
        String targetTypeInfo = StringDecoder.decode("") + targetTypeName;
        IAdComponentLoaderGenerator generator = reflectGenerateInterface(targetTypeName);
        if (generator == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        String generatorInfo = StringDecoder.decode("") + targetTypeName + StringDecoder.decode("") + generator.getClass().getSimpleName();
        // All six arguments pass unchanged to the generator, which alone decides how the AdLoader
        // is built.
        AdLoader adLoader = generator.createLoader(context, targetAdSource, positionConfigItem, listener, adWorkerParams, adSId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adLoader;
    }

    private static String getCommonComponentPackage(String targetName) {
        // The type is lowercased, so a type "Foo" contributes "foo" to the package part while the
        // class part keeps "Foo". A null type throws NullPointerException here.
        String currentPackageName = StringDecoder.decode("") + targetName.toLowerCase() + StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return currentPackageName;
    }

    private static String getTargetAdSourceFullName(String sourceType) {
        String name = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    private static String getTargetTypeNameBySourceType(String sourceType) {
        // Same shape as getTargetAdSourceFullName: package, a fixed piece, the unchanged source
        // type, then another fixed piece.
        String current = getCommonComponentPackage(sourceType) + StringDecoder.decode("") + sourceType + StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return current;
    }

    private static AdSource reflectAdSource(String className) {
        Object target = null;

        StringDecoder.decode("");
        String classInfo = StringDecoder.decode("") + className;
        Class newClass = null;
        // Catching Exception covers several failures: a missing class, a class without an
        // accessible no-arg constructor, and a ClassCastException when the class is not an
        // AdSource. Each of these returns null.
        try {
            newClass = Class.forName(className);
            target = newClass.newInstance();
            AdSource source = (AdSource) target;
            for (int i = 0; i < 10; i++) {
            }
            return source;
        } catch (Exception e) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
    }

    private static IAdComponentLoaderGenerator reflectGenerateInterface(String className) {
        Object o;
        try {
            // Needs a public no-arg constructor; the instance must implement
            // IAdComponentLoaderGenerator or the cast fails into the catch below.
            o = Class.forName(className).newInstance();
            IAdComponentLoaderGenerator generator = (IAdComponentLoaderGenerator) o;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return generator;
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
    }

    /**
     * Public entry for resolving an AdSource by type name. It returns null when no matching class
     * can be loaded, instantiated and cast.
     */
    public static AdSource tryCreateAdSource(String sourceType) {
        AdSource source = reflectAdSource(getTargetAdSourceFullName(sourceType));
        int numA = 12;
        int divisor = 10;
        if (Math.floorDiv(numA, divisor) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }
}
