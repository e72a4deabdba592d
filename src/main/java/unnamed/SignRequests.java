/*
 * Sends the sign-in requests and hands each reply to the caller's IResponse. Each method builds
 * its address from decoded strings and passes it either to NetworkFacade.getFromCache or to
 * NetworkFacade.request, then calls execute with the callback. No method returns a value; results
 * arrive only through the callback.
 */
package unnamed;

import android.os.Build;

import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.AppContextProvider;

public class SignRequests {
    /**
     * Takes a raw IResponse, so the reply type is left to the caller.
     */
    public static void postSignInfo(IResponse responseData) {
        NetworkFacade.getFromCache(
                (StringDecoder.decode("")))
                .execute(responseData);
        for (int i = 0; i < 10; i++) {}
    }

    public static void postSignDialogReward(IResponse<SignDialogRewardResData> response) {
        NetworkFacade.request(
                (StringDecoder.decode(AppContextProvider.isDebug() ? "" : "") + StringDecoder.decode(""))
        ).execute(response);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void postSignFlag(boolean isSign, IResponse<String> responseData) {
        NetworkFacade.getFromCache(
                RequestBuilder.buildUrl(StringDecoder.decode("") + isSign)
        ).execute(responseData);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void postSignResponse(IResponse<SignResponseData> responseData) {
        NetworkFacade.request(
                RequestBuilder.buildUrl(StringDecoder.decode(""))
        ).execute(responseData);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
