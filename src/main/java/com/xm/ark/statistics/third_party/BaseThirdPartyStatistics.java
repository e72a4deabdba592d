/*
 * Gives each statistics forwarder the scene-ad service looked up through ModuleService. The upload
 * URL and the upload itself are left for each subclass to define.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

/**
 * Base of the per-product statistics forwarders.
 */
public abstract class BaseThirdPartyStatistics implements IThirdPartyStatistics {

    protected IModuleSceneAdService getService() {
        // Looked up on every call rather than stored.
        return ModuleService.getService(IModuleSceneAdService.class);
    }

    @Override
    public abstract String getUrl();

    @Override
    public abstract void execUpload(Context context, String action, JSONObject params);
}
