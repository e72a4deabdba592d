package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * A third-party statistics plug-in that the host names in {@code SceneAdParams.thirdPartyStatisticsClass}.
 */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String action, JSONObject params);

    String getUrl();
}
