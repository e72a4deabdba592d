/*
 * Bridge object that a WebView's page script can call. close shuts the hosting container. reward
 * marks a reward as earned by setting a static flag on FeedAdLoader. The Context, WebView and
 * container go straight to BaseWebInterface, and close reaches the container again through
 * getContainer.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.obraren.step_obraren.StringDecoder;

import unnamed.FeedAdLoader;

@Keep
public class TuiAHdWebInterface extends BaseWebInterface {

    /**
     * Fixed when the class loads, from StringDecoder.decode.
     */
    public static final String NAME_INTERFACE= StringDecoder.decode("");
    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }

    @JavascriptInterface
    public void close() {
        IBaseWebViewContainer container = getContainer();
        // The container can be absent, and then close skips it.
        if (container != null) {
            container.close();
        }
        StringDecoder.decode("");
        long now = System.currentTimeMillis();
        if (now < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @JavascriptInterface
    public void reward(final String param) {
        // The flag is static, so it is shared by every instance and is set whatever param holds.
        FeedAdLoader.rewarded = true;
        String rewardInfo = StringDecoder.decode("") + param;
        String brand = Build.BRAND;
        if (brand.equals("")) {
            long now = System.currentTimeMillis();
            if (now < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
