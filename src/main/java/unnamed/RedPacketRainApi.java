/*
 * Thin wrappers that build an endpoint URL with RequestBuilder and send it through NetworkFacade,
 * handing the typed response to the caller's IResponse. fetchDouble sends no parameters, while
 * fetchAwardInfo sends the advert id.
 */
package unnamed;

import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespAwardInfo;
import com.quavafen.stepaward.module.redpacket_rain.model.bean.RespDouble;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;

/**
 * Description 网络工具类
 */
public class RedPacketRainApi {

    /**
     * 获取翻倍信息
     */
    public static void fetchDouble(IResponse<RespDouble> callback) {
        String url = RequestBuilder.buildUrl(StringDecoder.decode(""));
        NetworkFacade.request(url).execute(callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取奖励信息
     */
    public static void fetchAwardInfo(int advertId, IResponse<RespAwardInfo> callback) {
        String url = RequestBuilder.buildUrl(StringDecoder.decode(""));
        // advertId is attached as the only request parameter before execute runs.
        NetworkFacade.request(url).addParam(StringDecoder.decode(""), advertId).execute(callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
