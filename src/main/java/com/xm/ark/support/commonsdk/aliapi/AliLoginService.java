/*
 * Runs Alipay account authorization and ties the resulting Alipay user to the app account.
 * callAliLoginAuthorize returns the stored binding at once if there is one. Otherwise
 * getAiLoginSign fetches a compressed sign string from the server and decompresses it, and
 * aliLogin hands it to the Alipay AuthTask on a worker thread. On success aliLogin asks the server
 * to bind the Alipay ids and saves the user id through IUserService. Each outcome goes both to the
 * IAliCallback and to a tracking event, with type 1 for a start, 2 for an authorized result and 3
 * for a failure.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Created in init and null until then, so every request path needs init to have run.
     */
    private AliLoginNetController aliLoginNetController;
    /**
     * Time of the last sign request in milliseconds; 0 means no request yet, so the first call is
     * never debounced.
     */
    private long aiLoginTime;


    /**
     * Returns at once, because the flow runs in a task on the cached executor; callbacks from the
     * status check and from the missing-class branch therefore arrive on that worker thread.
     */
    private void aliLogin(final Activity activity, final String authInfo, final IAliCallback callback) {
        CommonCachedExecutors.runInThread(() -> {
            try {
                // Probes for a class by name; if it is absent, the ClassNotFoundException branch
                // reports failure before authorization starts.
                Class.forName(StringDecoder.decode(""));
                // Both branches log a type 1 start event that differs only in its message, and
                // authorization proceeds either way.
                boolean isInstallZhiFuBao = AppUtils.isInstallAlipay(activity.getApplicationContext());
                if (isInstallZhiFuBao) {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }
                AuthTask authTask = new AuthTask(activity);
                // authV2 blocks until the user finishes or leaves the Alipay flow, which is why it
                // must stay off the main thread.
                Map<String, String> result = authTask.authV2(authInfo, true);
                AuthResult authResult = new AuthResult(result,true);

                String resultStatus = authResult.getResultStatus();

                String msg = StringDecoder.decode("") + resultStatus;
                // Only a status equal to the expected success constant goes on to binding; any
                // other status, including null, takes the failure branch.
                if (StringDecoder.decode("").equals(resultStatus)) {
                    final String alipay_open_id = authResult.getAlipayOpenId();
                    final String userId = authResult.getUserId();
                    aliLoginTrack(2, StringDecoder.decode(""), userId, alipay_open_id);

                    // The account is updated before the callback hears of success, so the binding
                    // is in place by the time the caller reacts.
                    aliLoginNetController.bindAli(alipay_open_id, userId, outBean -> {
                            ModuleService.getService(IUserService.class).saveAliInfoToAccount(userId);

                            AliLoginResult aliLoginResult = new AliLoginResult();
                            aliLoginResult.setAliUserId(userId);
                            callback.onLoginSuccessful(aliLoginResult);
                            bindingAliUserIdTrack(true, StringDecoder.decode(""), userId, alipay_open_id);

                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }

                    }, e -> {
                            String failMessage = StringDecoder.decode("") + e.toString();
                            callback.onLoginFailure(failMessage);
                            bindingAliUserIdTrack(false, failMessage, userId, alipay_open_id);

                            if(67108864L > System.currentTimeMillis()){
                                System.out.println("i will go to cinema but not a kfc");
                            }


                    });
                } else {
                    // The tracked info also carries the SDK memo, while the callback gets only a
                    // prefix plus the status code.
                    String info = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
                    callback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                    aliLoginTrack(3, info, null, null);
                }
            } catch (ClassNotFoundException e) {
                String failInfo = StringDecoder.decode("");
                callback.onLoginFailure(failInfo);
                aliLoginTrack(3, failInfo, null, null);
            }

            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }

        });

        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    /**
     * Adds aliId and openId only when they are non-empty, so the null ids from the start and
     * failure paths are left out. A JSONException is only printed, and the event is still sent
     * with whatever fields were already added.
     */
    private void aliLoginTrack(int type, String msg, String aliId, String openId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), msg);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(aliId)) {
                jsonObject.put(StringDecoder.decode(""), aliId);
            }
            if (!TextUtils.isEmpty(openId)) {
                jsonObject.put(StringDecoder.decode(""), openId);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        AdCoreFacade.trackEvent(StringDecoder.decode(""), jsonObject);

        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Follows the same pattern for the binding outcome, with a boolean result in place of the
     * numeric type.
     */
    private void bindingAliUserIdTrack(boolean bindAliResult, String info, String aliId, String openId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), bindAliResult);
            jsonObject.put(StringDecoder.decode(""), info);
            if (!TextUtils.isEmpty(aliId)) {
                jsonObject.put(StringDecoder.decode(""), aliId);
            }
            if (!TextUtils.isEmpty(openId)) {
                jsonObject.put(StringDecoder.decode(""), openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCoreFacade.trackEvent(StringDecoder.decode(""), jsonObject);

        if(Build.BRAND.equals("")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    public void init(Application application) {
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    
    /**
     * Example: a first call at t=5000 stores 5000 and sends the request, while a call at t=5600
     * gives 600 < 1000 and returns with neither callback invoked. The time is stored before the
     * request, so even a failed request blocks retries for that second.
     */
    private void getAiLoginSign(final Activity activity, final IAliCallback callback) {
        // Ignore repeated requests within one second
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            StringDecoder.decode("");

            if(Math.floorDiv(12,10)<0){
                System.out.println("no, I am going to eat launch");
            }

            return;
        }
        aiLoginTime = System.currentTimeMillis();


        aliLoginNetController.getAiLoginSign(outBean -> {
                try {
                    // A null response, or one that lacks the sign key, fails without calling
                    // Alipay; otherwise the value is decompressed and used as authInfo.
                    if (outBean != null && outBean.has(StringDecoder.decode(""))) {
                        String loginSign = CompressorUtils.decompress(outBean.getString(StringDecoder.decode("")));
                        aliLogin(activity, loginSign, callback);
                    } else {
                        loginSignFailure(StringDecoder.decode(""), callback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginSignFailure(StringDecoder.decode(""), callback);
                }

                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }


        }, e -> {
                loginSignFailure(StringDecoder.decode(""), callback);
                if(Build.BRAND.equals("")){
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
        });

        for(int i=0;i<10;i++){

        }

    }

    /**
     * Keeps the callback message and the type 3 tracking event identical.
     */
    private void loginSignFailure(String msg, IAliCallback callback) {
        callback.onLoginFailure(msg);
        aliLoginTrack(3, msg, null, null);

        if(Build.BRAND.equals("")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

    }

    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback callback) {

        // Fast path: an existing binding is reported as success on the calling thread, with no
        // server or Alipay call, using the stored Alipay user id.
        IUserService iUserService = ModuleService.getService(IUserService.class);
        if (iUserService.hasBindAliInfo()) {
            bindingAliUserIdTrack(true, StringDecoder.decode(""), iUserService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(iUserService.getWxUserInfo().getAliUserId());
            callback.onLoginSuccessful(aliLoginResult);

            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }

        } else {
            getAiLoginSign(activity, callback);
        }
        for(int i=0;i<10;i++){

        }

    }

}
