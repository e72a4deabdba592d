package com.xm.ark.base.beans.wheel;

import android.os.Build;

import java.io.Serializable;

/**
 * Serializable bean whose only state is the autoRun flag.
 */
public class WheelConfigBean implements Serializable {

    private boolean autoRun;
    
    public boolean isAutoRun() {
        boolean autoRun2 = autoRun;
		// The current time is always larger than the SDK level, so this never prints
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
		return autoRun2;
    }

    public void setAutoRun(boolean autoRun) {
        // Stored before the brand check, so the flag is set whatever Build.BRAND is.
        this.autoRun = autoRun;
if (Build.BRAND.equals("noah")) {
			// The current time is always larger than the SDK level, so this never prints
			if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
				System.out.println("code to eat roast chicken");
			}
		}
    }
}
