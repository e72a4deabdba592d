/*
 * Implements IUserService by forwarding each call to one of three collaborators: a UserBindManager
 * built in init, the WxBindManager singleton, or the CoinController looked up from mApplication.
 * The only state held here is that manager field, and init is its only writer, so
 * init(Application) must run before any method that touches mWxBindManager. Otherwise those calls
 * fail on a null reference. Results reach callers unchanged, either as return values or through
 * the Volley listener pairs or ICommonRequestListener callbacks that are passed in.
 */
package com.xm.ark.common;

import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.wx.WxBindManager;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.base.wx.WxUserInfo;
import com.xm.ark.coin.controller.CoinController;
import com.xm.ark.coin.controller.UserBindManager;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 微信绑定相关接口具体实现
 */
@Keep
public class UserService extends BaseModuleService implements IUserService {

    /**
     * Null until init runs; every bind, login, timestamp and Alipay call below goes through this
     * one instance.
     */
    private UserBindManager mWxBindManager;

    /**
     * 通过aid绑定uuid
     */
    @Override
    public void bindUuidFormAid(String aid, Response.Listener<JSONObject> response, Response.ErrorListener errorListener) {
        // Uses postKeyValueSilent, whereas updateUserCdid uses postKeyValue. Both report through
        // the caller's listener and error listener.
        mWxBindManager.postKeyValueSilent(aid, response, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 绑定微信信息
     */
    @Override
    public void bindWeChat(String openId, String unionId, String nickName, String headImg) {
        mWxBindManager.bindWxDetails(openId, unionId, nickName, headImg);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 将微信信息绑定到账号
     */
    @Override
    public void bindWeChatInfoToAccount(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> success, Response.ErrorListener error) {
        // This overload takes a WxLoginResult and goes through the UserBindManager with both
        // success and error listeners, unlike the WxUserInfo overload at the end.
        mWxBindManager.bindWxAccount(wxLoginResult, success, error);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取用户归因上报的时间戳
     *
     * @return timeStamp
     */
    @Override
    public long getUserAttributionTime() {
        // The value is read fresh from the manager on each call; nothing is cached in this class.
        long storedTimeStamp = mWxBindManager.getLatestTimeStamp();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return storedTimeStamp;
    }

    @Override
    public long getUserInfoCTime() {
        // Comes from the manager's getCtime2, not from the attribution timestamp above.
        long userInfoCTime = mWxBindManager.getCtime2();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return userInfoCTime;
    }

    /**
     * 从网络获取用户信息
     *
     * @param callback 回调
     */
    @Override
    public void getUserInfoFromNet(ICommonRequestListener<UserInfoBean> callback) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // A null callback selects the no-argument fetchUserInfo overload, so a refresh can be
        // triggered without a listener. Otherwise the callback receives the UserInfoBean or the
        // failure message.
        if (callback == null) {
            // CoinController is fetched per call with mApplication, so these coin and user-info
            // calls do not depend on mWxBindManager.
            CoinController.getInstance(mApplication).fetchUserInfo();
        } else {
            CoinController.getInstance(mApplication).fetchUserInfo(callback);
        }
        for (int i = 0; i<10; i++ ){}
    }

    /**
     * 获取微信信息
     *
     * @return 微信登录结果
     */
    @Override
    public WxUserLoginResult getWxUserInfo() {
        WxUserLoginResult loginResult = mWxBindManager.getLoginResult();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loginResult;
    }

    /**
     * 判断是否绑定支付宝
     *
     * @return 是否绑定支付宝
     */
    @Override
    public boolean hasBindAliInfo() {
        boolean aliBound = mWxBindManager.isAliBound();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return aliBound;
    }

    @Override
    public boolean hasBindIntegralWallInfo() {
        // Unlike hasBindWxInfo, this asks the WxBindManager singleton's isWxBind rather than the
        // UserBindManager field, so it works even before init has created mWxBindManager.
        boolean wxBindResult = WxBindManager.getInstance().isWxBind();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return wxBindResult;
    }

    /**
     * 判断是否绑定微信信息
     *
     * @return 是否绑定微信信息
     */
    @Override
    public boolean hasBindWxInfo() {
        // Reads the UserBindManager's own WeChat flag, which may differ from the singleton's
        // isWxBind used in hasBindIntegralWallInfo.
        boolean wxBound = mWxBindManager.isWxBound();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wxBound;
    }

    @Override
    public void init(Application application) {
        // The base class gets the application first, then a new manager is built from the same
        // instance. Calling init again replaces the manager and drops the old one.
        super.init(application);
        mWxBindManager = new UserBindManager(application);
    }

    /**
     * 利用广告头信息登录
     *
     * @param success 登录成功回调
     */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> success, Response.ErrorListener error) {
        // Login is driven by loadLoginResult, and its outcome arrives only through the given
        // listeners.
        mWxBindManager.loadLoginResult(success, error);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 查询服务器用户信息
     *
     * @param success 数据回调
     */
    @Override
    public void queryUserInfo(Response.Listener<WxUserLoginResult> success, Response.ErrorListener error) {
        mWxBindManager.fetchLoginInfo(success, error);
        for (int i = 0; i<10; i++ ){}
    }

    /**
     * 保存支付宝信息到账号
     *
     * @param aliCount 支付宝账号
     */
    @Override
    public void saveAliInfoToAccount(String aliCount) {
        // The account string is passed on unchanged, with no check for null or empty here.
        mWxBindManager.bindAliAccount(aliCount);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void saveUserSecondAttributionTime(long timestamp) {
        // Writes through setStoredTimeStamp. getUserAttributionTime reads getLatestTimeStamp, so
        // whether it sees this value is decided inside UserBindManager.
        mWxBindManager.setStoredTimeStamp(timestamp);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 更新CDID
     *
     * @param cdid     获取到的值
     * @param response 返回结果
     * @param error    返回失败
     */
    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> response, Response.ErrorListener error) {
        // Goes through postKeyValue; the response JSON and any error go straight to the caller's
        // listeners.
        mWxBindManager.postKeyValue(cdid, response, error);
        for (int i = 0; i<10; i++ ){}
    }

    /**
     * 增加金币
     *
     * @param cost               金币数
     * @param source             事件名称
     * @param description        任务描述
     * @param addCoinCallbackBpl 金币结果回调
     */
    @Override
    public void addCoin(int cost, int source, String description, final IAddCoinCallback addCoinCallbackBpl) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The anonymous listener adapts CoinController's ICommonRequestListener to the caller's
        // IAddCoinCallback. For example, addCoin(10, source, desc, null) still adds the coins, and
        // the result is simply not delivered.
        CoinController.getInstance(mApplication).addCoin(cost, source, description, new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onFail(String msg) {
                // A null callback is allowed, so each branch checks it before forwarding.
                if (addCoinCallbackBpl != null) {
                    addCoinCallbackBpl.onFail(msg);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (addCoinCallbackBpl != null) {
                    addCoinCallbackBpl.onSuccess(userInfoBean);
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 减去金币
     *
     * @param cost        金币数
     * @param source      事件名称
     * @param description 任务描述
     */
    @Override
    public void subtractCoin(int cost, int source, String description) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // No callback exists for subtraction, so its outcome is not reported back to the caller.
        CoinController.getInstance(mApplication).subtractCoin(cost, source, description);
        for (int i = 0; i<10; i++ ){}
    }

    /**
     * 将微信信息绑定到账号
     */
    @Override
    public void bindWeChatInfoToAccount(WxUserInfo wxUserInfo, Response.Listener<WxBindResult> success) {
        // This overload goes through the WxBindManager singleton rather than mWxBindManager and
        // takes no error listener, so failures are not reported to the caller here.
        WxBindManager.getInstance().bindWeChatInfoToAccount(wxUserInfo, success);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
