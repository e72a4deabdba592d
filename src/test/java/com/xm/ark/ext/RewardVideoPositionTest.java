package com.xm.ark.ext;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Which ad positions count as reward-video positions: the list the server saved wins over the app's defaults, and
 * the defaults apply when nothing, or an empty list, was saved. (The hidden keys are all "".)
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoPositionTest {

    @After
    public void clearDefaults() {
        SceneAdSdkExt.setDefaultRewardVideoAdPosition(null);
    }

    @Test
    public void savedListWinsOverDefaultsAndEmptyListFallsBack() {
        SharePrefenceUtils prefs = new SharePrefenceUtils(RuntimeEnvironment.getApplication(), "");
        SceneAdSdkExt.setDefaultRewardVideoAdPosition(new String[]{"7"});
        assertTrue(SceneAdSdkExt.isRewardVideoAdPosition("7"));
        assertFalse(SceneAdSdkExt.isRewardVideoAdPosition("8"));

        prefs.putString("", "[{\"\":\"9\"}]");
        assertTrue(SceneAdSdkExt.isRewardVideoAdPosition("9"));
        assertFalse(SceneAdSdkExt.isRewardVideoAdPosition("7"));

        prefs.putString("", "[]");
        assertTrue(SceneAdSdkExt.isRewardVideoAdPosition("7"));
    }
}
