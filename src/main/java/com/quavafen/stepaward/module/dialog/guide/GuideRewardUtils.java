package com.quavafen.stepaward.module.dialog.guide;

import com.obraren.tool.utils.PrefsUtils;

/**
 * Whether the user has finished the new-user guide (its reward is then no longer asked for).
 */
public class GuideRewardUtils {
    private static final String KEY_FINISH_GUIDE = "guide_reward_finished";

    public static boolean isFinishGuide() {
        return PrefsUtils.getBoolean(KEY_FINISH_GUIDE, false);
    }

    public static void setIsFinishGuide(boolean finished) {
        PrefsUtils.putBoolean(KEY_FINISH_GUIDE, finished);
    }
}
