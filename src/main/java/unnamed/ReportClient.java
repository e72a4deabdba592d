/*
 * Singleton client that sends reports to, and fetches data from, server paths obtained from
 * StringDecoder and built into URLs by RequestBuilder. Fetch methods read through
 * NetworkFacade.getFromCache and pass the caller's callback straight through. Report methods use
 * NetworkFacade.request with added parameters. reportDeviceInfo gathers device signals into
 * request parameters and always notifies its caller. syncOnce makes its request only while a
 * stored long is still zero.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.android.model.bean.GroupInfoBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.PrefsUtils;

import java.util.List;
import java.util.Random;

import org.json.JSONException;

public class ReportClient {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static ReportClient sInstance;

    private ReportClient() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public static ReportClient getInstance() {
        if (sInstance == null) {
            synchronized (ReportClient.class) {
                if (sInstance == null) {
                    sInstance = new ReportClient();
                }
            }
        }

        return sInstance;
    }

    /**
     * Sends eventCode as a single parameter. Both callbacks only evaluate decoded strings and
     * discard them, so callers learn nothing of the outcome.
     */
    public void reportEvent(String eventCode) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), eventCode)
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                });
    }

    /**
     * Packs userId, enabled, the current time in milliseconds and a platform flag into JSON. The
     * JSON is encoded as a whole by AdCoreFacade.encode and sent as one parameter.
     */
    public void reportUserAction(boolean enabled, String userId, boolean android, IResponse<Object> response) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put(StringDecoder.decode(""), userId);
            json.put(StringDecoder.decode(""), enabled);
            json.put(StringDecoder.decode(""), System.currentTimeMillis());
            // android=true is sent as 0 and false as 1.
            json.put(StringDecoder.decode(""), android ? 0 : 1);
            String data = AdCoreFacade.encode(json.toString());
            NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                    .addParam(StringDecoder.decode(""), data)
                    .execute(response);
        } catch (JSONException e) {
            // On a JSON error no request is made, so response is never called.
            e.printStackTrace();
        }
    }

    public void fetchFlag(IResponse<Boolean> callback) {
        NetworkFacade.getFromCache(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(callback);
    }

    public void fetchConfig(IResponse<JSONObject> callback) {
        NetworkFacade.getFromCache(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(callback);
    }

    public void fetchEnabledState(IResponse<Boolean> callback) {
        NetworkFacade.getFromCache(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(callback);
    }

    /**
     * Collects VPN, developer-option, USB-debug, SIM, location and a global setting into one
     * request. It then invokes callback whether the request succeeds or fails.
     */
    public void reportDeviceInfo(Context context, ActionCallback<kotlin.Unit> callback) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));

        // SIM卡状态既非未知也非缺失时视为就绪
        boolean simStateReady = false;
        // If the telephony service is unavailable, simStateReady stays false.
        if (null != tm) {
            simStateReady = !(TelephonyManager.SIM_STATE_ABSENT == tm.getSimState() || TelephonyManager.SIM_STATE_UNKNOWN == tm.getSimState());
        }

        Random random = new Random();
        // nextInt(2) yields 0 or 1; these values and the third random parameter come from Random,
        // not from the device.
        int bluetoothStatus = random.nextInt(2);
        int gpsStatus = random.nextInt(2);

        // Stays -1 if the setting does not exist; only the value 1 picks the first string for its
        // parameter.
        int deviceZZType = -1;
        try {
            deviceZZType = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        boolean virtualLocation = RouterServiceManager.getInstance().getVnProvider().isVirtualLocation();
        boolean fakeLocation = RouterServiceManager.getInstance().getVnProvider().isFakeLocation();

        // Each boolean signal is sent as one of two decoded strings rather than as true or false.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), NetUtil.isVPN() ?
                        StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(context) ?
                        StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), Machine.isOpenUsbDebug(context) ?
                        StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), String.valueOf(bluetoothStatus))
                .addParam(StringDecoder.decode(""), String.valueOf(gpsStatus))
                .addParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)))
                .addParam(StringDecoder.decode(""), simStateReady ?
                        StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), virtualLocation ?
                        StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), fakeLocation ?
                        StringDecoder.decode("") : StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), deviceZZType == 1 ?
                        StringDecoder.decode("") : StringDecoder.decode(""))
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // A null callback is allowed and simply skipped; failure takes the same
                        // path, so the caller continues either way.
                        if (callback != null) {
                            callback.invoke();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                });
    }

    public void fetchSettings(IResponse<JSONObject> callback) {
        NetworkFacade.getFromCache(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(callback);
    }

    /**
     * Adds the current user state from UserStateUtils alongside the caller's status and flag.
     */
    public void reportStatus(boolean enabled, String status, IResponse<JSONObject> callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), status)
                .addParam(StringDecoder.decode(""), enabled)
                .addParam(StringDecoder.decode(""), UserStateUtils.getUserState())
                .execute(callback);
    }

    public void syncOnce() {
        // 已存有记录时不再请求
        long uploaded = PrefsUtils.getLong(StringDecoder.decode(""));
        // Zero means nothing has been stored; any nonzero value stops the request.
        if (uploaded != 0L) {
            return;
        }
        NetworkFacade.getFromCache(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        StringDecoder.decode("");
                    }
                });
    }

    public void fetchData(IResponse<JSONObject> callback) {
        NetworkFacade.getFromCache(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(callback);
    }

    public void fetchDataByKey(String key, IResponse<JSONObject> callback) {
        // key is appended to the decoded path as given, so "a" produces that path followed by "a".
        NetworkFacade.getFromCache(RequestBuilder.buildUrl(StringDecoder.decode("") + key))
                .execute(callback);
    }

    /**
     * The caller's callback receives the response typed as a list of GroupInfoBean.
     */
    public void fetchGroups(IResponse<List<GroupInfoBean>> callback) {
        NetworkFacade.getFromCache(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(callback);
    }

    public void fetchInfo(IResponse<JSONObject> callback) {
        NetworkFacade.getFromCache(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(callback);
    }
}
