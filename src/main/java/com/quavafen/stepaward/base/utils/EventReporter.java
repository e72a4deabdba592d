/*
 * Builds small JSON payloads and hands them, as a string, to AdCoreFacade.openLaunchPage with the
 * caller's context. Each report method puts an enabled flag, a content string, a URL parameter and
 * a false KEY_FLAG entry into an inner object, then wraps it in an outer object holding KEY_SWITCH
 * and KEY_DATA. reportEvent and reportEventDetailed take the parameter from
 * RequestBuilder.buildApiUrlChecked, while reportEventWithFlag takes it from buildUrl, which picks
 * a base from a stored serial or the router provider's network mode. No state is kept between
 * calls, and a JSONException is printed, so the launch call is skipped.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.AppContextProvider;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceStore;

public class EventReporter {

    /**
     * Keys shared by the payload builders: KEY_SWITCH and KEY_DATA name the outer object's
     * entries, and the others name the inner data entries.
     */
    private static final String KEY_SWITCH = StringDecoder.decode("");
    private static final String KEY_DATA = StringDecoder.decode("");
    private static final String KEY_ENABLED = StringDecoder.decode("");
    private static final String KEY_CONTENT = StringDecoder.decode("");
    private static final String KEY_EVENT_PARAM = StringDecoder.decode("");
    private static final String KEY_FLAG = StringDecoder.decode("");
    private static final String KEY_TYPE = StringDecoder.decode("");
    private static final String KEY_EXTRA = StringDecoder.decode("");

    /**
     * Same payload as reportEvent plus one extra boolean entry carrying flag, and the parameter
     * comes from buildUrl(path) rather than RequestBuilder, so path is appended to the serial or
     * environment base.
     */
    public static void reportEventWithFlag(Context context, String path, boolean flag) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put(KEY_ENABLED, true);
            dataJson.put(KEY_CONTENT, "");
            dataJson.put(StringDecoder.decode(""), flag);
            dataJson.put(KEY_EVENT_PARAM, buildUrl(path));
            dataJson.put(KEY_FLAG, false);

            JSONObject json = new JSONObject();
            // KEY_TYPE is used here as the value of the switch entry, not as a key.
            json.put(KEY_SWITCH, KEY_TYPE);
            json.put(KEY_DATA, dataJson);

            // Reached only when every put succeeded; the outer object is serialized once and
            // passed with the context.
            AdCoreFacade.openLaunchPage(context, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * Thin wrapper that sends a fixed path through reportEvent, so it gets enabled true and empty
     * content.
     */
    public static void reportBasicEvent(Context context) {
        reportEvent(context, StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * Fixed defaults: enabled is true and content is empty; use reportEventDetailed to choose
     * them.
     */
    public static void reportEvent(Context context, String path) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put(KEY_ENABLED, true);
            dataJson.put(KEY_CONTENT, "");
            dataJson.put(KEY_EVENT_PARAM, RequestBuilder.buildApiUrlChecked(path));
            dataJson.put(KEY_FLAG, false);

            JSONObject json = new JSONObject();
            json.put(KEY_SWITCH, KEY_TYPE);
            json.put(KEY_DATA, dataJson);

            AdCoreFacade.openLaunchPage(context, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");

    }

    /**
     * Like reportEvent, but the caller chooses enabled and content; the KEY_FLAG entry is still
     * always false.
     */
    public static void reportEventDetailed(Context context, String path, boolean enabled, String content) {
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put(KEY_ENABLED, enabled);
            dataJson.put(KEY_CONTENT, content);
            dataJson.put(KEY_EVENT_PARAM, RequestBuilder.buildApiUrlChecked(path));
            dataJson.put(KEY_FLAG, false);

            JSONObject json = new JSONObject();
            json.put(KEY_SWITCH, KEY_TYPE);
            json.put(KEY_DATA, dataJson);
            AdCoreFacade.openLaunchPage(context, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
    }

    /**
     * Joins a base and deeplink with no separator, so deeplink must carry its own leading slash.
     * The order is: when AppContextProvider.isEnabled, a non-empty stored serial wins; otherwise
     * net mode 0 picks the test base and any other mode the prod base. For example, serial "abc"
     * and deeplink "/x" give "abc/x".
     */
    public static String buildUrl(String deeplink) {
        String url;
        if (AppContextProvider.isEnabled()) {
            String sn = DeviceStore.getStoredSerial();
            // An empty serial falls through to the network-mode choice below.
            if (!sn.isEmpty()) {
                url = sn + deeplink;
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");

                return url;
            }
            // Mode 0 selects the test base URL; every other value selects prod.
            if (RouterServiceManager.getInstance().getUnProvider().getNetMode() == 0) {
                url = RouterServiceManager.getInstance().getUnProvider().getTestUrl() + deeplink;
            } else {
                url = RouterServiceManager.getInstance().getUnProvider().getProdUrl() + deeplink;
            }
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

            return url;
        } else {
            // When not enabled, the prod base is used whatever the serial or net mode.
            url = RouterServiceManager.getInstance().getUnProvider().getProdUrl() + deeplink;
            if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");

            return url;
        }

    }

    /**
     * Same as reportBasicEvent in shape: a fixed path sent through reportEvent with its defaults.
     */
    public static void reportSimpleEvent(Context context) {
        reportEvent(context, StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }
}
