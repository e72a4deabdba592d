package com.quavafen.stepaward.module.dialog.guide;

import android.content.Context;

import com.obraren.tool.utils.AppContextProvider;

/**
 * Whether the new user's reward guide is finished, kept across starts.
 */
public final class GuideRewardUtils {

    private static final String PREFS = "guide_reward";
    private static final String KEY_FINISHED = "finished";

    private GuideRewardUtils() {
    }

    public static void setIsFinishGuide(boolean finished) {
        AppContextProvider.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_FINISHED, finished).apply();
    }

    public static boolean isFinishGuide() {
        return AppContextProvider.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEY_FINISHED, false);
    }
}
