/*
 * Static entry points for A/B test queries. Each method builds a server URL from a decoded path,
 * sends it through the shared network facade and passes the parsed answer to the caller's
 * callback, either as pop-up info or as a Boolean flag.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;

/**
 * A/B test requests to the project's server.
 */
public class AbTestApi {
    public static void requestMyViewPopUps(IResponse<ABTestMyViewPopUpsInfo> callback) {
        // Nothing is cached here: every call sends a fresh request.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(callback);
    }

    public static void requestFlagA(IResponse<Boolean> callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(callback);
    }

    public static void requestFlagB(IResponse<Boolean> callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(callback);
    }

    public static void requestFlagC(IResponse<Boolean> callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).execute(callback);
    }
}
