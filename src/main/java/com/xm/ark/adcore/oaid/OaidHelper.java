/*
 * Resolves the device OAID for the ad core, preferring a value cached in shared preferences and
 * otherwise querying OaidRequest (when a ShuMeng app key is set) or MiitHelper. getOaid is the
 * entry point: a cached value is published at once through saveOaid and then refreshed silently
 * once via requestOaid, while an uncached value starts a tracked fetch whose outcome goes through
 * reportResult and saveOaid. The static requestStartTime is the in-flight marker for that tracked
 * fetch and is cleared by reportResult. The reported and networkError flags are loaded from
 * preferences and written back, so they outlive the process.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.SensorsEventTracker;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {
    /**
     * Elapsed-realtime start of the tracked fetch, or -1 when none is running; static, so shared
     * by every instance.
     */
    static long requestStartTime = -1;
    /**
     * Set once the result event has been tracked; persisted, so later results are not tracked
     * again while the preference holds true.
     */
    private boolean reported;
    /**
     * Set when a fetch timed out with code 500 while the network was up; from then on getOaid
     * skips the tracked fetch.
     */
    private boolean networkError;
    private SharePrefenceUtils prefs;
    private String oaid;
    private static volatile OaidHelper instance;
    /**
     * Guards requestOaid so the silent refresh runs at most once per instance.
     */
    private boolean requested;
    /**
     * Restores the cached OAID and both flags from preferences; requested starts false, so each
     * new instance may refresh once.
     */
    public OaidHelper(Context context) {
        requested = false;
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        networkError = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Double-checked locking on the volatile field creates one shared instance; the context only
     * matters on the call that creates it.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * Starts a silent refresh (reportErrorOnly true) that updates the cached OAID on success,
     * drops errors, and never runs a callback or tracks an event.
     */
    private void requestOaid(Context context) {
        if (requested) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        requested = true;
        fetchOaid(context, true, null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Publishes the OAID to AdCoreFacade, runs the caller's callback, then persists the value and
     * dispatches state 3; the callback therefore runs before the preference write.
     */
    private void saveOaid(String oaid, Runnable runnable){
        AdCoreFacade.setOaid(oaid);
        if (runnable != null) {
            runnable.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivateManager.getInstance().dispatchStateChange(3);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Clears the in-flight marker before the reported check, so getOaid can start a new fetch even
     * when this result is not tracked.
     */
    private void reportResult(Context context, int errorCode, String oaid){
        long currentTime = SystemClock.elapsedRealtime();
        // Duration of the tracked fetch, e.g. a start of 1000 ms and a current time of 3500 ms
        // give 2500 ms.
        long requestTime = currentTime - requestStartTime;
        StringDecoder.decode("");
        String info = StringDecoder.decode("") + requestTime + StringDecoder.decode("") + errorCode + StringDecoder.decode("") + oaid;
        requestStartTime = -1;
        if (reported) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put(StringDecoder.decode(""), requestTime);
            // Success is derived from the code alone: only 200 counts.
            jo.put(StringDecoder.decode(""), errorCode == 200);
            if (errorCode != 200) {
                String errorMsg = StringDecoder.decode("");
                // Codes without a case keep the default message, including -1 from OaidRequest.
                switch (errorCode) {
                    // 500 is what OaidRequest reports when its 3-second timeout fires.
                    case 500:
                        errorMsg = StringDecoder.decode("");
                        break;
                    // 1008611 comes from the manufacturer check in fetchOaid.
                    case 1008611:
                        errorMsg = StringDecoder.decode("");
                        break;
                    case 1008612:
                        errorMsg = StringDecoder.decode("");
                        break;
                    case 1008613:
                        errorMsg = StringDecoder.decode("");
                        break;
                    case 1008615:
                        errorMsg = StringDecoder.decode("");
                        break;
                    default:
                        break;
                }
                jo.put(StringDecoder.decode(""), errorMsg);
            } else {
                jo.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is sent even if a put threw, carrying whatever fields were added before the
        // exception.
        SensorsEventTracker.getInstance().track(StringDecoder.decode(""), jo);
        prefs.putBoolean(StringDecoder.decode(""), true);
        reported = true;

        // A timeout while the network is reachable is remembered persistently, which sends later
        // getOaid calls down the networkError branch.
        if (errorCode == 500 && Machine.isNetworkOK(context)) {
            networkError = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Chooses the ID source: OaidRequest when ShuMeng is not disabled and an app key is set,
     * otherwise MiitHelper after a manufacturer check. With reportErrorOnly false every outcome is
     * tracked, and success dispatches state 3 while failure dispatches 4; with it true a success
     * only updates the cached value and failures are dropped.
     */
    private void fetchOaid(final Context context, final boolean reportErrorOnly, final Runnable callback){
        SceneAdParams adParams = AdCoreFacade.getAdParams();
        if (!isShuMengDisabled() && adParams != null && !TextUtils.isEmpty(adParams.getShuMengAppKey())) {
            OaidRequest oaidRequest = new OaidRequest(new OaidRequest.OaidCallback() {
                @Override
                public void OnError(int errorCode) {
                    if (!reportErrorOnly){
                        reportResult(context, errorCode, "");
                        DeviceActivateManager.getInstance().dispatchStateChange(4);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (reportErrorOnly) {
                        // Silent path: stores the value in the facade, the field and the
                        // preference, but runs no callback and dispatches no state.
                        AdCoreFacade.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        // Tracked path: reportResult runs first, so the in-flight marker is
                        // already cleared when the callback runs.
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
            oaidRequest.request(context, adParams.getShuMengAppKey());
        } else {
            // A null manufacturer is replaced by a decoded default; otherwise surrounding
            // whitespace is trimmed before the case-insensitive comparison.
            String manufacturer = Build.MANUFACTURER;
            if(manufacturer == null){
                manufacturer = StringDecoder.decode("");
            } else {
                manufacturer = manufacturer.trim();
            }
            // A match on either decoded name ends the fetch with code 1008611 and MiitHelper is
            // never created.
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer)
                    || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if (!reportErrorOnly){
                    reportResult(context, 1008611, "");
                    DeviceActivateManager.getInstance().dispatchStateChange(4);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }

            MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnError(int errorCode) {
                    if (!reportErrorOnly){
                        reportResult(context, errorCode, "");
                        DeviceActivateManager.getInstance().dispatchStateChange(4);
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (reportErrorOnly) {
                        AdCoreFacade.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, callback);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            miitHelper.getDeviceIds(context);
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns false on every call, so the ShuMeng path depends only on the ad params and app key.
     */
    private boolean isShuMengDisabled() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * The callback runs only when an OAID is cached or a tracked fetch succeeds; the networkError
     * and in-flight branches drop it.
     */
    public void getOaid(Context context, Runnable callback){
        if (!TextUtils.isEmpty(oaid)) {
            StringDecoder.decode("");
            String message = StringDecoder.decode("") + oaid;
            // The cached value is published at once; requestOaid then refreshes it in the
            // background for later calls.
            saveOaid(oaid, callback);
            requestOaid(context);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // After a recorded network timeout no tracked fetch is started; state 4 is dispatched and
        // only the silent refresh runs.
        if (networkError) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            DeviceActivateManager.getInstance().dispatchStateChange(4);
            requestOaid(context);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        //当前有正在请求,避免重复请求.
        if (requestStartTime != -1) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Marks the fetch as in flight; reportResult sets the marker back to -1 when a tracked
        // outcome arrives.
        requestStartTime = SystemClock.elapsedRealtime();
        fetchOaid(context, false, callback);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
