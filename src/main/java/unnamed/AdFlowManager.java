package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;
import com.rn.app.utils.TimeRecordUtil;

/**
 * The server calls and start-up steps of the splash flow ({@link BaseAdFlow}): the user's nature and new-user checks,
 * the ad config and the remote settings. It exists once the flow has registered it.
 */
public class AdFlowManager {
    private static AdFlowManager instance;
    private Boolean newUser;

    public static AdFlowManager getInstance() {
        return instance;
    }

    public static void register() {
        if (instance == null) {
            instance = new AdFlowManager();
        }
    }

    /** First run of the app: notes when it was installed. */
    public static void initOnFirstRun() {
        TimeRecordUtil.saveTime(StringDecoder.decode(""));
    }

    /** Starts the app's background parts once the channel is known. */
    public void initBackground(Application application) {
        if (AppBootstrap.getManager() != null) {
            AppBootstrap.getManager().initExtras(application);
        }
    }

    public void fetchConfig(Context context, boolean refresh, String channel, boolean nature, IResponse<Object> callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), channel)
                .addParam(StringDecoder.decode(""), nature)
                .addParam(StringDecoder.decode(""), refresh)
                .execute(callback);
    }

    /** Splash ads are loaded by the launch screen itself; nothing is kept ahead here while no ad pool is in the build. */
    public void preloadAd(Context context) {
    }

    /** Forgets the new-user answer of an earlier check. */
    public void flushState() {
        newUser = null;
    }

    public void queryNewUser(Context context, IResponse<Boolean> callback) {
        if (newUser != null) {
            callback.onSuccess(newUser);
            return;
        }
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean isNew) {
                newUser = isNew;
                callback.onSuccess(isNew);
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    public void fetchRemoteSettings(IResponse<JSONObject> callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(callback);
    }

    public void queryNature(IResponse<Boolean> callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(callback);
    }
}
