/*
 * Sends a network request with three integer parameters and passes the outcome to a response
 * handler.
 */
package unnamed;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.response.IResponse;

public class StatReporter {
    public static void reportStatistics(int i, int i2, int i3, IResponse iResponse) {
        // The parameters are attached in the order i, i2, i3. execute delivers the result to
        // iResponse instead of returning it.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode(""))).addParam(StringDecoder.decode(""), i).addParam(StringDecoder.decode(""), i2).addParam(StringDecoder.decode(""), i3).execute(iResponse);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
