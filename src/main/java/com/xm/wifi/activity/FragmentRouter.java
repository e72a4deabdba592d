/*
 * Turns a uri string into an AbstractFragment through ARouter. A static table from uri path to
 * route is filled once when the class loads. createFragment routes uris that contain certain
 * markers directly, and otherwise looks up the uri's path in the table. isRegisteredPath uses the
 * same path parsing, plus two marker overrides, to tell whether a uri is known.
 */
package com.xm.wifi.activity;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

public class FragmentRouter {

    /**
     * Public, mutable and static, keyed by the path part returned by Uri.getPath; a key repeated
     * in the static block keeps its last value.
     */
    public static HashMap<String, String> pathMap = new HashMap<>();

    static {
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        pathMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * 是否已注册的path
     */
    public static boolean isRegisteredPath(String uri) {
        // A null uri throws NullPointerException at contains. The parsed path is replaced when the
        // uri contains either marker, and the marker checks run in order, so the first match wins.
        String path = parsePath(uri);
        if (uri.contains(StringDecoder.decode(""))) {
            path = StringDecoder.decode("");
        } else if (uri.contains(StringDecoder.decode(""))) {
            path = StringDecoder.decode("");
        }
        if (pathMap.containsKey(path)) {
            return true;
        }
        return false;
    }

    /**
     * 解析uri的path
     */
    private static String parsePath(String uri) {
        Uri tempUri = Uri.parse(uri);
        String path = tempUri.getPath();
        return path;
    }

    /**
     * 通过uri创建Fragment
     */
    public static AbstractFragment createFragment(String uri) {
        // A null or empty uri yields null, which ARouterShellActivity treats as nothing to show.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        // Router 路径
        if (uri.toLowerCase().contains(StringDecoder.decode(""))) {
            // The cast throws ClassCastException if the route resolves to something that is not an
            // AbstractFragment.
            return (AbstractFragment) ARouter.getInstance().build(uri).navigation();
        }
        String path = parsePath(uri);
        // clazz is null when the path is not in pathMap, and only the last two branches use it.
        String clazz = pathMap.get(path);

        // These two checks run before the map-based ones, so a uri containing either marker
        // ignores the route looked up above.
        if (uri.contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }

        if(uri.contains(StringDecoder.decode(""))) {
            return (AbstractFragment) ARouter.getInstance().build(StringDecoder.decode("")).navigation();
        }

        if (uri.contains(StringDecoder.decode(""))) {
            // The added boolean arrives in the fragment's arguments, which ARouterShellActivity
            // later reuses rather than replaces.
            return (AbstractFragment) ARouter.getInstance().build(clazz).withBoolean(StringDecoder.decode(""), true).navigation();
        }
        return (AbstractFragment) ARouter.getInstance().build(clazz).navigation();
    }

}
