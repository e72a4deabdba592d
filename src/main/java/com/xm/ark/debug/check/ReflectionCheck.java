/*
 * Loads a class by name through reflection and reports the string returned by one of its declared
 * methods as the value under getLabel(). If the class is absent, the label is reported missing and
 * the method returns before markChecked, so getKey() is marked checked only when the class is
 * found.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectionCheck extends CheckItem {

    ReflectionCheck(CheckItem parent) {
        super(parent);
    }

    @Override String getLabel() {
        String label = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return label;
    }

    @Override String getAltLabel() {
        String label = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {
        }
        return label;
    }

    String getKey() {
        String key = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return key;
    }

    @Override public void runCheck(Context context) {
        Class<?> shouldActive;
        try {
            // Class.forName also initializes the class, so its static initializers run here.
            shouldActive = Class.forName(StringDecoder.decode(""));
        } catch (ClassNotFoundException e) {
            reportMissing(getLabel());
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        try {
            // getDeclaredMethod looks up a method with no parameters declared on that class
            // itself, not one it only inherits.
            Method v = shouldActive.getDeclaredMethod(StringDecoder.decode(""));
            String ver = (String) v.invoke(shouldActive);
            reportValue(getLabel(), ver);
        } catch (NoSuchMethodException ignored) {
        } catch (IllegalAccessException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        // Reached even when any of the three reflection exceptions skipped reportValue, so a found
        // class is marked checked without a version value.
        markChecked(getKey());
        for (int i = 0; i < 10; i++) {
        }
    }
}
