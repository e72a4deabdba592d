/*
 * Appends the entrance and the source from a SceneAdPath to a URL as two query parameters and
 * returns the rebuilt URL string.
 */
package com.xm.ark.statistics;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.obraren.step_obraren.StringDecoder;

public class UrlParamUtils {

    public static String appendSceneParams(String url, SceneAdPath sceneAdPath) {
        // A null or empty URL comes back unchanged before sceneAdPath is read, so only on this
        // path can the path be null.
        if (TextUtils.isEmpty(url)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return url;
        }

        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();

        // appendQueryParameter encodes the value and adds it after any existing query, so a URL
        // whose query is x=1 becomes x=1 followed by both new pairs, and a parameter already
        // present under the same name is repeated.
        builder.appendQueryParameter(StringDecoder.decode(""),
                sceneAdPath.getActivityEntrance());

        builder.appendQueryParameter(StringDecoder.decode(""),
                sceneAdPath.getActivitySource());

       //重新生成的URL
        String itemLink = builder.toString();
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return itemLink;
    }



}
