package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class QwncStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringDecoder.decode("");

    private static final String OFFICIAL_URL = StringDecoder.decode("");


    @Override
    public void execUpload(Context context, String action, JSONObject params) {
        IModuleSceneAdService service = getService();
        try {
            JSONObject jsonPost = new JSONObject();
            JSONObject addAttr = new JSONObject();
            JSONObject appReq = service.getRequestHeader();
            addAttr.put(StringDecoder.decode(""), appReq);
            addAttr.put(StringDecoder.decode(""),
                    service.getPrdId() + StringDecoder.decode("") + Machine.getAndroidId(context));
            params.put(StringDecoder.decode(""), true);
            if (appReq != null) {
                params.put(StringDecoder.decode(""), appReq.optString(StringDecoder.decode("")));
            }
            addAttr.put(StringDecoder.decode(""), params);
            addAttr.put(StringDecoder.decode(""), action);
            jsonPost.put(StringDecoder.decode(""), addAttr);
            jsonPost.put(StringDecoder.decode(""), 0);
            jsonPost.put(StringDecoder.decode(""), 0);
            NetWorker.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, getUrl(), jsonPost, null, null));
        } catch (Exception e) {
        }
    }

    @Override
    public String getUrl() {
        if (this.getService().isTest()) {
            return TEST_URL;
        } else {
            return OFFICIAL_URL;
        }
    }
}
