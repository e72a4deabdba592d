/*
 * Static helpers that each send one request through NetworkFacade to a URL built by
 * RequestBuilder.buildUrl. Each hands the response to the caller's IResponse, typed as JSONObject,
 * String or Integer. Only requestWithParam adds a parameter, and none of the methods returns a
 * value, so results reach the caller only through the IResponse.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;

public class ApiRequests {

    public static void requestWithParam(String param, IResponse<JSONObject> iResponse) {
        // The caller's value becomes the single added parameter, under a decoded name, before
        // execute is called.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .addParam(StringDecoder.decode(""), param)
                .execute(iResponse);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public static void requestString(IResponse<String> iResponse) {
        // No parameters are added, and the response is delivered as a plain String.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(iResponse);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void requestInteger(IResponse<Integer> iResponse) {
        // Same shape as requestString, but the IResponse is typed to receive an Integer.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(iResponse);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
