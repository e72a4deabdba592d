package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for the Alipay SDK's AuthTask (sign-in service; not rebuilt here): there is no Alipay to sign in with, so
 * every authorisation answers "cancelled" and never success.
 */
public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Answers the result map of an authorisation that the user cancelled. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.cancelled();
    }
}
