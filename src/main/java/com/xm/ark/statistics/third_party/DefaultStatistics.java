package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * Used when the host names no third-party statistics: events go nowhere else.
 */
public class DefaultStatistics implements IThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String action, JSONObject params) {
    }

    @Override
    public String getUrl() {
        return null;
    }
}
