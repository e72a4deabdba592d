/*
 * Sends GET requests for configuration paths through the BaseNetController request builder and
 * passes the JSON response or the error to the caller's listeners, with a fixed segment prefixed
 * to each path before getUrl resolves it.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 类描述：网络控制器
 */
public class ConfigNetController extends BaseNetController {

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected ConfigNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Service name supplied to the base class; it is a fixed decoded constant.
        String funName = StringDecoder.decrypt("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    protected void sendRequest(String path, Response.Listener<JSONObject> successCallback,
                               Response.ErrorListener failCallback) {
        // The caller's path is appended after a fixed prefix, and getUrl then builds the full
        // address.
        String url = getUrl(StringDecoder.decrypt("") + path);
        // An empty JSON object is attached, even though the method is GET.
        JSONObject jsonObject = new JSONObject();
        requestBuilder().Url(url)
                .Json(jsonObject)
                .Success(successCallback)
                .Fail(failCallback)
                .Method(Request.Method.GET)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
