/*
 * Static request helpers for account calls. Each method builds a request on a decoded URL through
 * NetworkFacade, attaches any parameters and passes the caller's IResponse to send. Results
 * therefore arrive through that callback, and the methods return nothing. The methods share no
 * state, and the two endpoint constants are decoded once when the class loads.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.business.net.bean.account.Cash;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;

import java.util.Set;

/**
 * 账号相关
 */
public class AccountApi {
    public final static String endpointPrimary = StringDecoder.decode("");
    public final static String endpointSecondary = StringDecoder.decode("");

    /**
     * Sends exactly two parameters under fixed decoded keys. The caller's paramName travels as the
     * value of the first key, not as a key of its own.
     */
    public static void postForm(String paramName, String paramValue, IResponse responseCallback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), paramName)
                .addParam(StringDecoder.decode(""), paramValue)
                .send(responseCallback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
    }

    /**
     * 登录请求
     */
    public static void postWithParams(JSONObject form, IResponse<LoginResultBean> response) {
        StringDecoder.decode("");
        NetworkRequestBuilder requestAdLoader = NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")));
        // Every entry of the form is copied as a string parameter through getString, so numbers go
        // out in their string form. An empty form still sends the request, with no parameters
        // attached.
        Set<String> keySet = form.keySet();
        for (String key : keySet) {
            String value = form.getString(key);
            requestAdLoader.addParam(key, value);
        }
        requestAdLoader.send(response);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * 获取用户的余额
     */
    public static void fetchCash(IResponse<Cash> response) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .send(response);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 读取用户信息
     */
    public static void fetchUserInfo(IResponse<UserInfo> responseCallback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .send(responseCallback);
        if (64 * 1024 * 1024 > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

}
