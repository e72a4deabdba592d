/*
 * Turns URIs into in-app navigation in two ways. launchFromUri, reached through navigate(String),
 * reads query parameters and wraps a key and an optional JSON payload into one JSON string, which
 * it hands to LaunchRouter together with the top activity. navigateTo, reached through
 * navigate(Uri, callback) with a null context, builds an ARouter Postcard for a fixed path and
 * copies each query parameter in as an extra. It then attaches a location permission type when a
 * whitelisted value is present, and navigates.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.wifi.web.data.WebPermissionType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class UriRouter {

    /**
     * Values of the extra read by applyPermissions that earn the location permission; filled once
     * by the static block.
     */
    private static final Set<String> whitelistedKeys = new HashSet<>();

    static {
        whitelistedKeys.add(StringDecoder.decode(""));
        whitelistedKeys.add(StringDecoder.decode(""));
    }


    public static void navigate(String uri) {
        launchFromUri(Uri.parse(uri));
    }

    public static void navigate(Uri uri, NavigationCallback callback) {
        // Passes a null context, so ARouter receives no context for this route.
        navigateTo(uri, null, callback);
    }


    public static void launchFromUri(Uri uri) {
        // This TextUtils is ARouter's helper, which splits the query into a map; Android's
        // TextUtils is written out by full name below.
        final Map<String, String> uriParams = TextUtils.splitQueryParameters(uri);

        JSONObject params = new JSONObject();

        String ecpm = uriParams.get(StringDecoder.decode(""));
        String key = uriParams.get(StringDecoder.decode(""));
        String param = uriParams.get(StringDecoder.decode(""));
        // The key is stored even when the query does not contain it.
        params.put(StringDecoder.decode(""), key);
        if (!android.text.TextUtils.isEmpty(param)) {
            // A non-empty param must be JSON object text; a parse error from JSON.parseObject
            // leaves this method before LaunchRouter is reached.
            params.put(StringDecoder.decode(""), JSON.parseObject(param));
        }

        // The launch goes through whatever activity ActivityUtils reports as topmost at the moment
        // of the call.
        LaunchRouter.launchFromJson(ActivityUtils.getTopActivity(), params.toString());

        if (!android.text.TextUtils.isEmpty(ecpm)) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put(StringDecoder.decode(""), ecpm);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private static Postcard applyPermissions(Postcard postcard) {
        // Reads the extra from the Postcard's bundle, so it only finds a value after navigateTo
        // has copied the query parameters in.
        String path = postcard.getExtras().getString(StringDecoder.decode(""));
        if (!android.text.TextUtils.isEmpty(path) && whitelistedKeys.contains(path)) {
            postcard.withSerializable(StringDecoder.decode(""), WebPermissionType.LOCATION);
        }
        return postcard;
    }

    public static void navigateTo(Uri uri, Context context, NavigationCallback callback) {
        final Map<String, String> params = TextUtils.splitQueryParameters(uri);

        Postcard postcard = ARouter.getInstance()
                .build(StringDecoder.decode(""))
                .withString(StringDecoder.decode(""), StringDecoder.decode(""));

        if (params.size() > 0) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                // Values equal to either decoded constant, compared in lower case, are stored as
                // booleans. Boolean.parseBoolean yields true only for "true" in any case, and all
                // other values stay strings.
                if (value.toLowerCase().equals(StringDecoder.decode("")) || value.toLowerCase().equals(StringDecoder.decode(""))) {
                    postcard.withBoolean(key, Boolean.parseBoolean(value));
                } else {
                    postcard.withString(key, value);
                }
            }
        }

        // Permissions are applied after the loop, so the whitelisted extra can come from the URI
        // itself.
        postcard = applyPermissions(postcard);
        // The context may be null, as it is when called from navigate(Uri, callback), and it is
        // passed to ARouter as given.
        postcard.navigation(context, callback);
    }
}
