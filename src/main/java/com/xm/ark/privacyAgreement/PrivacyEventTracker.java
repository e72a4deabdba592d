/*
 * Fills small JSON property objects and sends them to SensorsEventTracker for three privacy-dialog
 * events: display, button click and link click. If a JSONException occurs while filling, it is
 * printed and the event is still sent with the properties put so far.
 */
package com.xm.ark.privacyAgreement;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.sensorsdata.SensorsEventTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私弹窗相关埋点
 */
public class PrivacyEventTracker {

    /**
     * Callers shown pass 1 for the consent dialog and 3 for the update dialog.
     */
    public static void trackPrivacyCategory(int tabType) {
        JSONObject sensorsJo = new JSONObject();
        try {
            sensorsJo.put(StringDecoder.decode(""), tabType);
            // The category property is added only when the ad params hold a non-empty value.
            if(!TextUtils.isEmpty(AdCoreFacade.getAdParams().getPrivacyCategory())) {
                sensorsJo.put(StringDecoder.decode(""), AdCoreFacade.getAdParams().getPrivacyCategory());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsEventTracker.getInstance().track(StringDecoder.decode(""), sensorsJo);
    }

    /**
     * The main dialog passes idType 1, and the second argument is 1 for agree and 2 for disagree.
     */
    public static void trackClick(int idType,int clickCount) {
        JSONObject sensorsJo = new JSONObject();
        try {
            sensorsJo.put(StringDecoder.decode(""), clickCount);
            sensorsJo.put(StringDecoder.decode(""), idType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsEventTracker.getInstance().track(StringDecoder.decode(""), sensorsJo);
    }

    /**
     * Callers pass 1 or 3 as idType for the dialog, and typeInfo 1 for the agreement link or 2 for
     * the policy link.
     */
    public static void trackEvent(int idType,int typeInfo) {
        JSONObject sensorsJo = new JSONObject();
        try {
            sensorsJo.put(StringDecoder.decode(""), typeInfo);
            sensorsJo.put(StringDecoder.decode(""), idType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsEventTracker.getInstance().track(StringDecoder.decode(""), sensorsJo);
    }
}
