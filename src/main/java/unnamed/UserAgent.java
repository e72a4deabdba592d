/*
 * Reads the WebView user-agent string once and caches it in a static field; a separate method
 * returns an empty placeholder without touching WebView.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

public class UserAgent {

    public static final boolean IS_KITKAT_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    public static  String getPlaceholderUserAgent(Context context) {
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        String userAgent = "";

        return userAgent;
    }

    static  String cachedSuffix = "";

    private static String userAgent;

    /**
     * The WebView is created only when this runs on the main thread, so calls from other threads
     * before the first main-thread success return null, the field's default.
     */
    public static String getUserAgent(Context context) {
        if (TextUtils.isEmpty(userAgent) && Looper.getMainLooper() == Looper.myLooper()) {
            try {
                WebView webView = new WebView(context);
                userAgent = webView.getSettings()
                        .getUserAgentString();
            } catch (Exception e) {
                // On failure the field stays empty, so the next main-thread call tries again.
                e.printStackTrace();
            }
        }
        if(System.currentTimeMillis()< Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return userAgent;
    }
}
