package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (payment service; not rebuilt here): nothing is paid, so every payment answers
 * "cancelled" and never success.
 */
public class PayTask {

    /** Result status of an order or authorisation that the user cancelled. */
    static final String STATUS_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers the result map of a payment that the user cancelled: not paid. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return cancelled();
    }

    static Map<String, String> cancelled() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("memo", "cancelled");
        result.put("result", "");
        return result;
    }
}
