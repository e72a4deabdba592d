package com.xm.ark.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.step_obraren.StringDecoder;
import com.xm.ark.statistics.StatisticsNetController;

import org.json.JSONObject;

/**
 * The statistics controller of the ad part: events go through {@link StatisticsNetController}; a stat record is
 * posted to the statistics server at once.
 */
public class EventSender extends StatisticsNetController {

    public EventSender(Context context) {
        super(context);
    }

    public void reportStat(JSONObject data, Response.Listener<JSONObject> success, Response.ErrorListener fail) {
        requestBuilder()
                .Url(getNewUrl(StringDecoder.decode("")))
                .Json(data)
                .Success(success)
                .Fail(fail)
                .build()
                .request();
    }
}
