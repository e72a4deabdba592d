/*
 * Handles the callback screen that WeChat opens after an auth request or a message command.
 * onCreate builds an IWXAPI for the configured app id and passes the launch intent to it, which
 * calls back onReq or onResp. A successful auth response sends its code to a network request on an
 * HttpsThread. The token reply comes back to MyHandler as message 1, which starts a second request
 * for user info that comes back as message 4. Message 4 delivers the finished WxLoginResult to
 * IWeChatService, using the caller id that sendFrom stored in the handler through message 11.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Read nowhere in this class.
     */
    private static String logTag = StringDecoder.decode("");

    /**
     * Created in onCreate, so onNewIntent relies on onCreate having run first.
     */
    private IWXAPI wxApi;

    /**
     * Bound to the looper of the thread that runs onCreate, so the network threads' replies are
     * handled on that thread.
     */
    private MyHandler handler;

    /**
     * Set from outside this class before an auth request starts. onResp copies it into pendingFrom
     * and resets it to 0, so each value is used by one auth response at most.
     */
    public static int tempFrom;
    /**
     * Caller id for the response now being handled. It is cleared to 0 for any response that is
     * not an auth response.
     */
    private int pendingFrom;

    // Returns the first charset in which the text survives an encode/decode round trip, or "" if none does.
    private static String detectCharset(String jdata) {

        // Candidates are tried in array order. A name the platform does not support throws, and
        // that throw is caught so the loop goes on to the next candidate.
        String[] encode = {StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode("")};

        for (String enc : encode) {
            try {
                // Encoding and decoding with the same charset gives back the same text only if
                // every character can be mapped. Text made only of ASCII letters passes the first
                // candidate that covers ASCII.
                if (jdata.equals(new String(jdata.getBytes(enc), enc))) {
                    return enc;
                }
            } catch (Exception ex) {
            }
        }
        // An empty result makes getBytes throw UnsupportedEncodingException in the user-info
        // branch of MyHandler, so that branch skips the user info.
        return "";
    }

    /**
     * Maps pendingFrom through WeChatService.toFrom and returns the mapped value. It also queues
     * that value as message 11, which is the only place MyHandler gets the fromCode it needs when
     * it reports the final login result.
     */
    private int sendFrom() {
        int from = WeChatService.toFrom(pendingFrom);

        Message message = Message.obtain();
        message.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder.decode(""), from);
        message.setData(bundle);
        handler.sendMessage(message);

        if ((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return from;
    }


    /**
     * Brings this app's own package to the front, then closes this callback screen.
     */
    private void launchHostApp() {
        AppUtils.launchApp(getApplicationContext(), getPackageName());
        finish();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The app id has to match the one used for the auth request, or handleIntent will not
        // dispatch the intent to this handler.
        wxApi = WXAPIFactory.createWXAPI(this, AdCoreFacade.getAdParams().getWxAppId(), false);
        handler = new MyHandler(this);

        // A malformed or foreign intent can make handleIntent throw. The exception is caught, so
        // the activity stays open with no callback.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this intent and not the first
        // one.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Type 4 is handled as a ShowMessageFromWX request. Other types, including 3, only launch
        // the host app or close the screen.
        switch (req.getType()) {
            case 3:
                launchHostApp();
                break;
            case 4:
                ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
                logShowMessage(showReq);
        }
        // Runs for every request type, so the screen closes right after dispatch.
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onResp(BaseResp resp) {

        String msg;
        // The cases follow BaseResp.ErrCode: 0 is OK, -2 is user cancel, -4 is auth denied and -5
        // is unsupported. Any other code takes the default text.
        switch (resp.errCode) {
            case 0:
                msg = StringDecoder.decode("");
                break;
            case -2:
                msg = StringDecoder.decode("");
                break;
            case -4:
                msg = StringDecoder.decode("");
                break;
            case -5:
                msg = StringDecoder.decode("");
                break;
            default:
                msg = StringDecoder.decode("");
        }
        String respLog = msg + StringDecoder.decode("") + resp.errCode;

        // Type 1 is an auth response, which the cast to SendAuth.Resp relies on.
        if (resp.getType() == 1) {
            SendAuth.Resp sendResp = (SendAuth.Resp) resp;
            String code = sendResp.code;
            if (tempFrom != 0) {
                pendingFrom = tempFrom;
            }
            tempFrom = 0;
            // Network login goes ahead only when both hold: the code is non-empty and errCode is
            // ERR_OK. In that case the result reaches IWeChatService later, through MyHandler.
            if ((!TextUtils.isEmpty(code) && resp.errCode == BaseResp.ErrCode.ERR_OK)) {
                String codeLog = StringDecoder.decode("") + code;
                // The URL template gets three values in order: app id, app secret, then the auth
                // code.
                String reqUrl = String.format(StringDecoder.decode(""),
                        AdCoreFacade.getAdParams().getWxAppId(),
                        AdCoreFacade.getAdParams().getWxSecret(), code);
                sendWxAPI(handler, reqUrl, 1);
            } else {
                StringDecoder.decode("");
                WxLoginResult loginResult = new WxLoginResult();
                loginResult.setResultCode(resp.errCode);
                loginResult.setErrMsg(msg);
                int from = sendFrom();
                ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
            }
        } else {
            pendingFrom = 0;
        }
        // Runs for every response type, so notifyOnResp always gets the raw response, and on the
        // failure path message 11 is queued a second time.
        int from = sendFrom();
        ModuleService.getService(IWeChatService.class).notifyOnResp(from, resp);
        // The activity closes while any token request keeps running. MyHandler holds it only
        // weakly, so it can still be collected.
        finish();
        if ((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void logShowMessage(ShowMessageFromWX.Req showReq) {
        WXMediaMessage wxMsg = showReq.message;
        // Assumes the message carries a WXAppExtendObject. Any other media type throws
        // ClassCastException here.
        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        new StringBuffer().append(StringDecoder.decode("")).append(wxMsg.description).append("\n").append(StringDecoder.decode("")).append(obj.extInfo).append("\n").append(StringDecoder.decode("")).append(obj.filePath);

        if ((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds a key/value string for each bundle entry. An empty bundle does nothing.
     */
    private void logBundle(Bundle bundle) {
        for (String key : bundle.keySet()) {
            StringDecoder.decode("");
            String entry = StringDecoder.decode("") + key + StringDecoder.decode("") + bundle.get(key);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Starts a new thread for each call. Its result comes back to the handler as a message whose
     * what equals messageWhat.
     */
    public static void sendWxAPI(Handler handler, String content, int messageWhat) {
        new HttpsThread(handler, content, messageWhat).start();

        if ((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Turns the network replies into a login result in two steps and reports it. Messages 1, 4 and
     * 11 share the loginResult and fromCode fields.
     */
    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a pending network reply does not keep the finished activity alive.
         */
        private final WeakReference<WXEntryActivity> activityRef;
        /**
         * Filled in by message 1 and completed by message 4. If message 4 comes with no earlier
         * token reply parsed, it is reported as it stands, which may be null.
         */
        private WxLoginResult loginResult;
        private int fromCode;

        public MyHandler(WXEntryActivity activity) {
            activityRef = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            String whatLog = StringDecoder.decode("") + what;
            Bundle data = msg.getData();
            switch (what) {
                case 1: {
                    StringDecoder.decode("");
                    // get() is called twice. If the activity is collected between the two calls,
                    // the second call returns null.
                    if (activityRef.get() != null) {
                        activityRef.get().logBundle(data);
                    }
                    try {
                        JSONObject jSONObject = new JSONObject(data.getString(StringDecoder.decode("")));
                        String jsonLog = StringDecoder.decode("") + jSONObject;
                        // A missing result code counts as 0, which is success. Success leads to a
                        // user-info request.
                        int resultCode = jSONObject.optInt(StringDecoder.decode(""), 0);
                        String errMsg = jSONObject.optString(StringDecoder.decode(""));
                        String openid = jSONObject.optString(StringDecoder.decode(""));
                        String accessToken = jSONObject.optString(StringDecoder.decode(""));
                        String refreshToken = jSONObject.optString(StringDecoder.decode(""));
                        String scope = jSONObject.optString(StringDecoder.decode(""));
                        String unionId = jSONObject.optString(StringDecoder.decode(""));
                        // If the field is missing, the expiry defaults to 7200.
                        int expireIn = jSONObject.optInt(StringDecoder.decode(""), 7200);
                        String tokenLog = StringDecoder.decode("") + openid + StringDecoder.decode("") + accessToken + StringDecoder.decode("") + refreshToken + StringDecoder.decode("") + scope;

                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(resultCode);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openid);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expireIn);
                        loginResult.setUnionId(unionId);

                        // Both branches end in message 4, so a token reply that parses always ends
                        // in notifyResult. A reply that does not parse ends with no notification
                        // from this handler.
                        if (resultCode == 0) {
                            String userInfoUrl = String.format(StringDecoder.decode(""), accessToken, openid);
                            sendWxAPI(this, userInfoUrl, 4);
                        } else {
                            sendEmptyMessage(4);
                        }
                    } catch (JSONException e) {
                    }
                    break;
                }
                case 4: {
                    try {
                        String json = data.getString(StringDecoder.decode(""));
                        // An empty or missing body leaves loginResult without user info, but the
                        // finally block still reports it.
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject jSONObject = new JSONObject(json);
                            // getString throws if a field is missing, which drops all of the user
                            // info. The sex field uses optInt, so it defaults to 0 instead.
                            String iconUrl = jSONObject.getString(StringDecoder.decode(""));
                            String encode = detectCharset(jSONObject.getString(StringDecoder.decode("")));
                            // Re-encodes the text with the charset found by detectCharset, then
                            // decodes the bytes as a second charset.
                            String nickname = new String(jSONObject.getString(StringDecoder.decode("")).getBytes(encode), StringDecoder.decode(""));
                            int sex = jSONObject.optInt(StringDecoder.decode(""));
                            String province = jSONObject.getString(StringDecoder.decode(""));
                            String city = StringDecoder.decode("") + jSONObject.getString(StringDecoder.decode(""));
                            String country = jSONObject.getString(StringDecoder.decode(""));
                            String language = jSONObject.getString(StringDecoder.decode(""));
                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(nickname);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(iconUrl);
                            userInfo.setLanguage(language);
                            loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                    } finally {
                        // Runs on every path, including a parse failure, so each message 4 results
                        // in one notifyResult.
                        int from = WeChatService.toFrom(fromCode);
                        ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
                    }
                    break;
                }
                case 11: {
                    try {
                        // Stores the caller id for the next message 4. If the key is missing,
                        // getInt returns 0.
                        fromCode = data.getInt(StringDecoder.decode(""));
                    } catch (Exception e) {
                    }
                    break;
                }
            }
            if ((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Makes one GET request off the main thread and posts the body back to replyHandler. A failure
     * is posted as an empty message 4.
     */
    static class HttpsThread extends Thread {
        private String url;
        private Handler replyHandler;
        private int messageWhat;

        public HttpsThread(Handler handler, String req, int type) {
            replyHandler = handler;
            url = req;
            messageWhat = type;
        }

        /**
         * Returns null for any status of 300 or above, so redirects count as failures too.
         */
        private static byte[] fetchBytes(String url) throws Exception {
            URL geturl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) geturl.openConnection();
            if (conn == null) {
                StringDecoder.decode("");
            }
            try {
                if (conn.getResponseCode() >= 300) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return null;
                }
                byte b[] = readStream(conn.getInputStream());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return b;
            } finally {
                // Releases the connection on every path, including a null return and a thrown
                // exception.
                conn.disconnect();
            }
        }

        /**
         * Reads in 1024-byte chunks until read returns -1, then closes both streams. An empty
         * stream gives a zero-length array.
         */
        private static byte[] readStream(InputStream inStream) throws IOException {
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            byte[] data = outStream.toByteArray();
            outStream.close();
            inStream.close();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return data;
        }

        @Override
        public void run() {
            Message message = null;
            try {
                // Message type 5 gets the raw bytes over a plain URL connection. Every other type
                // is read as text over HTTPS, which makes the cast below fail for a non-HTTPS URL.
                if (messageWhat == 5) {
                    byte[] data = fetchBytes(url);
                    message = Message.obtain();
                    message.what = messageWhat;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(StringDecoder.decode(""), data);
                    message.setData(bundle);
                    replyHandler.sendMessage(message);
                } else {
                    URL getUrl = new URL(url);
                    HttpsURLConnection connection = (HttpsURLConnection) getUrl.openConnection();
                    connection.setAllowUserInteraction(false);
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestMethod(StringDecoder.decode(""));
                    connection.connect();
                    int responseCode = connection.getResponseCode();
                    // Only status 200 counts as success. Any other status leaves message null,
                    // which turns into the failure message below.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(inputStream, StringDecoder.decode("")), 8);
                        StringBuilder resultBuilder = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null) {
                            // readLine strips line endings, so each line gets one newline back. A
                            // one-line JSON body therefore ends with a newline, which JSONObject
                            // parsing ignores.
                            resultBuilder.append(line).append("\n");
                        }
                        inputStream.close();
                        String result = resultBuilder.toString();
                        message = Message.obtain();
                        message.what = messageWhat;
                        Bundle bundle = new Bundle();
                        bundle.putString(StringDecoder.decode(""), result);
                        message.setData(bundle);
                        replyHandler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
            }
            if (message == null) {
                // a failed request ends the login with what it has, as an empty user-info answer does
                replyHandler.sendEmptyMessage(4);
            }
        }
    }

}
