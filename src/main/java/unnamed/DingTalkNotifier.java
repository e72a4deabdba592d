/*
 * Posts plain-text messages to a DingTalk robot webhook. sendTextMessage builds the JSON payload
 * and passes its string form to postMessage, which hands the HTTP call to
 * ThreadUtils2.runInBackground, and buildSignedUrl supplies the webhook URL for each request.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <pre>
 *     desc   : 钉钉机器人消息推送
 * </pre>
 */
public class DingTalkNotifier {
    /**
     * 发送消息（TEXT）
     */
    public static void sendTextMessage(String text, String[] atMobiles, boolean isAtAll) throws Exception {
        // The text is nested under text.content and the mention options under at, with msgtype set
        // to "text".
        JSONObject message = new JSONObject();
        JSONObject content = new JSONObject();
        JSONObject at = new JSONObject();
        content.put("content", text);
        at.put("atMobiles", atMobiles);
        at.put("isAtAll", isAtAll);
        message.put("msgtype", "text");
        message.put("text", content);
        message.put("at", at);
        postMessage(String.valueOf(message));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 推送消息
     */
    private static void postMessage(String jsonBody) {
        ThreadUtils2.runInBackground(new Runnable() {
            @Override
            public void run() {
                // Every exception, from signing or from the request, is printed and swallowed, so
                // the caller of sendTextMessage is not told when delivery fails.
                try {
                    OkHttpClient client = new OkHttpClient();
                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    RequestBody body = RequestBody.create(JSON, jsonBody);
                    Request request = new Request.Builder().url(buildSignedUrl()).post(body).build();
                    Response response = client.newCall(request).execute();
                    // Only a 200 reply with a body is read; other codes are ignored.
                    if (response.code() == 200 && response.body() != null) {
                        String result = "发送钉钉成功：" + Objects.requireNonNull(response.body()).string();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取推送url（签名已计算，但未拼接到url中）
     */
    private static String buildSignedUrl() throws Exception {
        // The timestamp and secret joined by a newline are signed with HMAC-SHA256 keyed by the
        // same secret; getBytes("UTF-8") throws a checked exception, which is why the method
        // declares throws Exception.
        Long timestamp = System.currentTimeMillis();
        String secret = "你自己的 秘钥 ";
        String stringToSign = timestamp + "\n" + secret;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
        mac.doFinal(stringToSign.getBytes("UTF-8"));

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return "https://oapi.dingtalk.com/robot/send?access_token=YOUR_ACCESS_TOKEN";
    }
}
