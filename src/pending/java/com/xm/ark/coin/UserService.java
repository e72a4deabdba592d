/*
 * Implements IUserService by delegation. Account binding, attribution time and user-info queries
 * go to a UserBindManager created in init. WeChat binding checks and one bind overload go to the
 * WxBindManager singleton. Coin and user-info refresh calls go to the object that
 * ooOOOoO.ooO0oo0o(mApplication) returns, fetched afresh on each call. init must run before any
 * method that uses mWxBindManager.
 */
package com.xm.ark.coin;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.UserBindManager;
import com.xm.ark.coin.controller.ooOOOoO;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

import unnamed.lf;

@Keep
public class UserService extends BaseModuleService implements IUserService {
    
    /**
     * Holds the UserBindManager, not a WxBindManager; it stays null until init.
     */
    private UserBindManager mWxBindManager;

    
    /**
     * AliLoginService calls this with the Alipay user id once the server accepts the binding.
     */
    @Override
    public void saveAliInfoToAccount(String aliUserId){

        mWxBindManager.o0ooOOOO(aliUserId);
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the time through the bind manager, the same manager that getUserAttributionTime and
     * getUserInfoCTime read from.
     */
    @Override
    public void saveUserSecondAttributionTime(long time) {
        mWxBindManager.o0O000O(time);

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    @Override
    public long getUserInfoCTime() {
        final long outBean =   mWxBindManager.o0000OOO();
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }

        return outBean;
    }

    /**
     * This overload goes to the WxBindManager singleton and reports a WxBindResult, while the
     * overload taking WxLoginResult goes to mWxBindManager with separate success and error
     * listeners.
     */
    @Override
    public void bindWeChatInfoToAccount(WxUserInfo userInfo, Response.Listener<WxBindResult> listener) {
        WxBindManager.getInstance().bindWeChatInfoToAccount(userInfo, listener);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Listeners are handed on unchanged; this method adds no null checks or threading of its own.
     */
    @Override
    public void bindUuidFormAid(String aId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        mWxBindManager.oOO0O000(aId, listener, errorListener);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    @Override
    public long getUserAttributionTime() {
        long outBean =  mWxBindManager.oO0oOOoO();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

        return outBean;
    }

    
    /**
     * Creates the bind manager from the application after the superclass init; the coin methods
     * use mApplication instead of this manager.
     */
    @Override
    public void init(Application application) {
        super.init(application);
        mWxBindManager = new UserBindManager(application);

    }

    @Override
    public void updateUserCdid(String aId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        mWxBindManager.o000oooO(aId, listener, errorListener);
         if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Answers from the WxBindManager singleton, whereas hasBindWxInfo asks mWxBindManager.
     */
    @Override
    public boolean hasBindIntegralWallInfo() {
        boolean outBean = WxBindManager.getInstance().isWxBind();

        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        return outBean;
    }

    /**
     * When hasBindAliInfo is true, AliLoginService reads getAliUserId from this result and reports
     * it as the login result.
     */
    @Override
    public WxUserLoginResult getWxUserInfo() {

        final WxUserLoginResult result = mWxBindManager.o0Ooo0();
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

        return result;
    }

    /**
     * The login result arrives only through the two listeners; nothing is returned here.
     */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        mWxBindManager.ooOOOO00(listener, errorListener);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public boolean hasBindWxInfo() {

        final boolean xw = mWxBindManager.o0O0o00O();
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        return xw;
    }

    @Override
    public void bindWeChatInfoToAccount(WxLoginResult data, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {

        mWxBindManager.ooO0oo0o(data, listener, errorListener);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    /**
     * AliLoginService uses this to decide between returning the stored binding and starting a new
     * Alipay authorization.
     */
    @Override
    public boolean hasBindAliInfo() {

        final boolean dlBindType = mWxBindManager.oOOOo000();
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        return dlBindType;
    }

    /**
     * Passes the four values to the bind manager in the same order, without checking them.
     */
    @Override
    public void bindWeChat(String WxName, String WxHead, String openId, String nickname) {
        mWxBindManager.o0OOoOO(WxName, WxHead, openId, nickname);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null listener selects a call that takes no callback, so the request runs fire-and-forget;
     * otherwise the listener is passed through.
     */
    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> listener) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (listener == null) {
            ooOOOoO.ooO0oo0o(mApplication).oO0oOOoO();
        } else {
            ooOOOoO.ooO0oo0o(mApplication).o0000OOO(listener);
        }
        for(int i=0;i<10;i++){

        }
    }

    /**
     * Takes no callback, so the caller cannot learn whether the deduction succeeded.
     */
    @Override
    public void subtractCoin(int coinType, int num, String detailsName) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        ooOOOoO.ooO0oo0o(mApplication).o000o0O0(coinType, num, detailsName);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adapts the delegate's lf callback to IAddCoinCallback; a null addCoinCallback is allowed,
     * and the result is then dropped.
     */
    @Override
    public void addCoin(int coinType, int num, String reason, final IAddCoinCallback addCoinCallback) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        ooOOOoO.ooO0oo0o(mApplication).oOO0O000(coinType, num, reason, new lf() {
            @Override
            public void onSuccess(UserInfoBean outBean) {
                if (addCoinCallback != null) {
                    addCoinCallback.onSuccess(outBean);
                }

                if(Build.BRAND.equals("noah")){
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (addCoinCallback != null) {
                    addCoinCallback.onFail(msg);
                }

                if(67108864L > System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });

        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Passes the scene path through with no callback.
     */
    @Override
    public void addJddFirstCoin(SceneAdPath scPath) {
        StringDecoder.decode("");
        StringDecoder.decode("");

        ooOOOoO.ooO0oo0o(mApplication).o0OOoOO(scPath);

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

    /**
     * Queries user info through the bind manager and passes both listeners on unchanged.
     */
    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        mWxBindManager.ooOOOoO(listener, errorListener);
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
