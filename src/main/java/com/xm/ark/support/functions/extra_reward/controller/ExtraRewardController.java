package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * Decides whether the extra-reward dialog opens by itself when a module's video ends: while the module has awards
 * left, once a day for each module (the time it last opened by itself is kept for each module).
 */
public class ExtraRewardController {
    private static volatile ExtraRewardController ins;
    private final SharedPreferences prefs;

    private ExtraRewardController(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("sceneadsdk_extra_reward", Context.MODE_PRIVATE);
    }

    public static ExtraRewardController getIns(Context context) {
        if (ins == null) {
            synchronized (ExtraRewardController.class) {
                if (ins == null) {
                    ins = new ExtraRewardController(context);
                }
            }
        }
        return ins;
    }

    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        if (bean == null || bean.getUsableAwardCount() <= 0) {
            return false;
        }
        return !DateUtils.isToday(prefs.getLong(bean.getModuleName(), 0));
    }

    public void recordLastAutoShowRewardDialogTime(String sceneAdId) {
        prefs.edit().putLong(sceneAdId, System.currentTimeMillis()).apply();
    }
}
