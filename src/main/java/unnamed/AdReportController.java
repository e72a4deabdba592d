/*
 * Sends one ad event report to the commerce host as a JSON request, through a lazily created
 * singleton bound to the application context. getUrl joins the commerce host, the name from
 * getFunName and a path, and reportEvent builds the body and fires the request without returning
 * any result.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class AdReportController extends BaseNetController {

    protected AdReportController() {
        super(AdCoreFacade.getApplication());
    }
    public static AdReportController getInstance() {
        return InstanceHolder.INSTANCE;
    }
    /**
     * The holder class delays creating the instance until getInstance first touches it, and JVM
     * class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final AdReportController INSTANCE = new AdReportController();
    }
    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
    @Override
    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }
    /**
     * params is added to the body only when it is non-empty, while event and strategy are put
     * unconditionally.
     */
    public void reportEvent(String event, String params, String strategy) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), event);
            if (!TextUtils.isEmpty(params)) {
                jsonObject.put(StringDecoder.decode(""), params);
            }
            jsonObject.put(StringDecoder.decode(""), strategy);
            // The request runs asynchronously, so the catch below only covers building the JSON
            // and the request; network failures arrive in the Fail callback instead.
            requestBuilder().Url(url)
                    .Json(jsonObject)
                    .Success(jsonObject1 -> {
                        String msg = StringDecoder.decode("") + StringDecoder.decode("");
                    })
                    .Fail(error -> {
                        String msg = StringDecoder.decode("");
                        msg += StringDecoder.decode("") + error.getMessage();
                    })
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
