/*
 * Sends a single event report as a JSON POST to a stats endpoint. The URL is assembled from a host
 * chosen by the scene-ad service's net mode, a fixed function name and a detail path. The body
 * holds the event string plus a key that AdStatsReporter.keyForIndex derives from the show count.
 * Both the success and the failure handler take no action, so a call reports no outcome to its
 * caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NetRequestController extends BaseNetController {

    /**
     * The protected constructor limits creation to subclasses and classes in the same package.
     */
    protected NetRequestController(Context ctx) {
        super(ctx);
    }

    private String getServerHost() {
        // Net mode 0 selects one host string; every other mode value selects the other.
        if (ModuleService.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String netTop = StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return netTop;
        } else {
            for (int i = 0; i < 10; i++) {
            }
            return StringDecoder.decode("");
        }
    }

    @Override
    protected String getFunName() {
        for (int i = 0; i < 10; i++) {
        }
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String detailUrl) {
        // NetSeverUtils combines host, function name and detail path; getUrl is an override, so
        // the base controller can build URLs the same way.
        String url = NetSeverUtils.getUrl(getServerHost(), getFunName(), detailUrl);
        for (int i = 0; i < 10; i++) {
        }
        return url;
    }

    public void sendRequest(String eventStr, int showCount) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), AdStatsReporter.keyForIndex(showCount));
            jsonObject.put(StringDecoder.decode(""), eventStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(""));
        // mContext is inherited from BaseNetController; the request is fired without waiting, and
        // callers learn nothing of its result.
        SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Method(Request.Method.POST)
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }).build().request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
