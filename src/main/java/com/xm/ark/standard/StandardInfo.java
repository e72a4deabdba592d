package com.xm.ark.standard;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * What the host handed the SDK for its integration check.
 */
public final class StandardInfo {
    private StandardInfo() {
    }

    /** The application ids of the app's ad networks as the host set them, one a line. */
    public static String getApplicationIds() {
        SceneAdParams params = AdCoreFacade.getAdParams();
        if (params == null) {
            return "";
        }
        return "CSJ: " + params.getCsjAppId()
                + "\nGDT: " + params.getGdtAppId()
                + "\nKuaiShou: " + params.getKuaiShouAppId()
                + "\nBaidu: " + params.getBaiduAppId();
    }
}
