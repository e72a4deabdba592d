/*
 * A check item registered by CheckRunner. Its runCheck makes no report calls and its getLabel
 * returns null, and it inherits hasProblem unchanged from CheckItem.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

final class JavaEnvCheck extends CheckItem {

    JavaEnvCheck(CheckItem parent) {
        super(parent);
    }

    @Override String getLabel() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    @Override public void runCheck(Context context) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
