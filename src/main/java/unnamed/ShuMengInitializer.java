/*
 * Starts the ShuMeng device-id SDK and obtains a cdid, then keeps it in AdCoreFacade, shared
 * preferences and the user service. init must run first: it stores the context, restores a cached
 * cdid, starts the SDK and requests the query id. onQueryIdResult checks the answer, re-requests
 * once after a failure, and reports to the listener from the ad params. A valid new cdid is
 * uploaded at once only when a WeChat user exists; otherwise it waits in pendingCdid until
 * retryPendingUpload runs. The singleton is created lazily with double-checked locking.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class ShuMengInitializer {
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * object.
     */
    private static volatile ShuMengInitializer instance;
    private Context context;
    /**
     * Never reset, so only one re-request is allowed over the object's whole lifetime.
     */
    private int retryCount = 0;
    /**
     * A cdid waiting for a WeChat user before it can be uploaded.
     */
    private String pendingCdid;

    private void onQueryIdResult(String cdid) {
        // a cdid made only of '0' characters is treated as invalid
        boolean success = false;
        if (!TextUtils.isEmpty(cdid)) {
            // The value is trimmed first, so "0000" and " 00 " fail, while "00a0" passes at its
            // third character.
            for (char c : cdid.trim().toCharArray()) {
                if (c != '0') {
                    success = true;
                    break;
                }
            }
        }
        String logMsg = StringDecoder.decode("") + cdid;
        if (!success) {
            String toastString = StringDecoder.decode("");
            if (AdCoreFacade.isDebug() && Machine.isNetworkOK(context)) {
                ToastUtils.showSingleToast(context, toastString, true);
            }
            retryCount++;
            // The first failure (count 1) re-requests and returns without telling the listener; a
            // later failure (count 2 or more) falls through and reports false.
            if (retryCount <= 1) {
                requestQueryId();
                return;
            }
        } else {
            handleCdid(cdid);
        }
        ShuMengInitListener callback = AdCoreFacade.getAdParams().getShumengInitListener();
        if (callback != null) {
            // The reported cdid is read back from AdCoreFacade, so after a failure it is whatever
            // was restored or set earlier.
            callback.onResult(success, AdCoreFacade.getMdidInfo().getCdid());
        }
    }

    private void handleCdid(String cdid) {
        // An unchanged cdid is neither stored again nor uploaded.
        if (!cdid.equals(AdCoreFacade.getMdidInfo().getCdid())) {
            AdCoreFacade.setCdid(cdid);
            // Without a WeChat user the upload is deferred, though AdCoreFacade already holds the
            // new value.
            if (ModuleService.getService(IUserService.class).getWxUserInfo() == null) {
                pendingCdid = cdid;
                return;
            }
            uploadCdid(cdid);
        }
    }

    private void requestQueryId() {
        Main.getQueryID(context, AdCoreFacade.getActivityChannel(), null, 1, this::onQueryIdResult);
    }

    private void saveCdid(String cdid, JSONObject response) {
        // Runs only from the upload's success path, persisting the cdid that was sent.
        new SharePrefenceUtils(context, StringDecoder.decode("")).putString(StringDecoder.decode(""), cdid);
    }

    public static ShuMengInitializer getInstance() {
        if (instance == null) {
            synchronized (ShuMengInitializer.class) {
                if (instance == null) {
                    instance = new ShuMengInitializer();
                }
            }
        }
        return instance;
    }

    private void uploadCdid(String cdid) {
        ModuleService.getService(IUserService.class).updateUserCdid(cdid,
                response -> saveCdid(cdid, response),
                error -> {
                    String errorMsg = StringDecoder.decode("") + error.networkResponse;
                });
    }

    public void retryPendingUpload() {
        if (!TextUtils.isEmpty(pendingCdid)) {
            uploadCdid(pendingCdid);
            // Cleared once the upload has started, whether or not it later succeeds.
            pendingCdid = null;
        }
    }

    public void init(Application application, SceneAdParams params) {
        String appKey = params.getShuMengAppKey();
        // With no app key the SDK is never started, and the listener gets false with a null cdid
        // straight away.
        if (TextUtils.isEmpty(appKey)) {
            ShuMengInitListener callback = params.getShumengInitListener();
            if (callback != null) {
                callback.onResult(false, null);
            }
            return;
        }
        // Must be set before requestQueryId, since the query and onQueryIdResult's toast both use
        // it.
        this.context = application;
        SharePrefenceUtils sp = new SharePrefenceUtils(application, StringDecoder.decode(""));
        String cachedCdid = sp.getString(StringDecoder.decode(""));
        // A cached cdid is restored before the new query, so callers have a value even if the
        // query fails.
        if (!TextUtils.isEmpty(cachedCdid)) {
            AdCoreFacade.setCdid(cachedCdid);
        }
        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        requestQueryId();
    }
}
