package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for DSBridge's DWebView (DSBridge is not served by any registry): a WebView whose page calls
 * {@code @JavascriptInterface} methods of registered Java objects by name and gets their answers back.
 *
 * <p>The page calls {@code window._dsbridge.call("namespace.method", argsJson)}, where {@code argsJson} is
 * {@code {"data": <argument>, "_dscbstub": "<name of a global function>"}}. The method is looked up among the objects
 * registered under that namespace (no namespace: the default one) and called with the argument (a JSONObject, a
 * String or as it is) and, when it takes two parameters, a {@link CompletionHandler}. {@code call} returns
 * {@code {"code":0,"data":<return value>}}, or {@code {"code":-1,"data":"<reason>"}}. What the handler is given is
 * handed to the page's callback as {@code callback(value, finished)} through {@link #evaluateJavascript(String)}; an
 * answer completed during the call itself with no callback given comes back as the return value.
 */
public class DWebView extends WebView {

    private static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, List<Object>> namespaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object mainInterface;

    public DWebView(Context context) {
        super(context);
        setUp();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Registers an object whose {@code @JavascriptInterface} methods the page may call under the namespace. */
    public void addJavascriptObject(Object object, String namespace) {
        if (object == null) {
            return;
        }
        namespaces.computeIfAbsent(namespace == null ? "" : namespace, key -> new ArrayList<>()).add(object);
    }

    /** Sets the main object of the default namespace, in place of the one set before; it is searched first. */
    public void setJavascriptInterface(Object object) {
        List<Object> objects = namespaces.computeIfAbsent("", key -> new ArrayList<>());
        if (mainInterface != null) {
            objects.remove(mainInterface);
        }
        mainInterface = object;
        if (object != null) {
            objects.add(0, object);
        }
    }

    /** Adds an object to the default namespace. */
    public void addJavascriptInterface(Object object) {
        addJavascriptObject(object, "");
    }

    /** Registers the object with the WebView under the name, and with the bridge as the namespace of that name. */
    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        addJavascriptObject(object, name);
    }

    /** Whether the page may call "namespace.method" (or "method" of the default namespace). */
    public boolean checkMethod(String method) {
        return method != null && findMethod(method) != null;
    }

    /** Runs the script in the page, on the main thread. */
    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    private Object[] findMethod(String fullName) {
        int dot = fullName.lastIndexOf('.');
        String namespace = dot < 0 ? "" : fullName.substring(0, dot);
        String name = fullName.substring(dot + 1);
        List<Object> objects = namespaces.get(namespace);
        if (objects == null) {
            return null;
        }
        for (Object object : objects) {
            for (Method method : object.getClass().getMethods()) {
                if (method.getName().equals(name) && method.isAnnotationPresent(JavascriptInterface.class)
                        && fits(method.getParameterTypes())) {
                    return new Object[]{object, method};
                }
            }
        }
        return null;
    }

    private static boolean fits(Class<?>[] types) {
        return types.length < 2 || (types.length == 2 && types[1] == CompletionHandler.class);
    }

    private static Object argument(Object data, Class<?> type) throws JSONException {
        if (type == JSONObject.class) {
            if (data instanceof JSONObject) {
                return data;
            }
            return data instanceof String ? new JSONObject((String) data) : new JSONObject();
        }
        if (type == String.class) {
            return data == null || data == JSONObject.NULL ? null : data.toString();
        }
        return data == JSONObject.NULL ? null : data;
    }

    private static String answer(int code, Object data) {
        try {
            return new JSONObject().put("code", code).put("data", data == null ? JSONObject.NULL : data).toString();
        } catch (JSONException e) {
            return "{\"code\":-1}";
        }
    }

    private static String toJs(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
                || value instanceof Boolean) {
            return value.toString();
        }
        return JSONObject.quote(value.toString());
    }

    /** The entry object that the page reaches as {@code window._dsbridge}. */
    private final class Bridge {

        @JavascriptInterface
        public String call(String method, String argsJson) {
            Object[] found = method == null ? null : findMethod(method);
            if (found == null) {
                return answer(-1, "no method " + method);
            }
            Method target = (Method) found[1];
            Reply reply = null;
            try {
                JSONObject args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
                Object data = args.opt("data");
                Class<?>[] types = target.getParameterTypes();
                Object[] values = new Object[types.length];
                if (types.length > 0) {
                    values[0] = argument(data, types[0]);
                }
                if (types.length == 2) {
                    reply = new Reply(args.optString("_dscbstub", null));
                    values[1] = reply;
                }
                Object result = target.invoke(found[0], values);
                if (reply != null) {
                    reply.inCall = false;
                    if (reply.callback == null && reply.finished) {
                        result = reply.syncValue;
                    }
                }
                return answer(0, result);
            } catch (InvocationTargetException e) {
                return answer(-1, String.valueOf(e.getCause()));
            } catch (Exception e) {
                return answer(-1, String.valueOf(e));
            }
        }
    }

    /** The handler that a two-parameter bridge method gets: it hands what it is given to the page's callback. */
    private final class Reply implements CompletionHandler {
        final String callback;
        boolean inCall = true;
        boolean finished;
        Object syncValue;

        Reply(String callback) {
            this.callback = callback == null || callback.isEmpty() ? null : callback;
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        private synchronized void send(Object value, boolean last) {
            if (finished) {
                return;
            }
            finished = last;
            if (callback == null) {
                if (inCall && last) {
                    syncValue = value;
                }
                return;
            }
            String name = JSONObject.quote(callback);
            evaluateJavascript("(function(){var f=window[" + name + "];if(f){f(" + toJs(value) + "," + last + ");}"
                    + (last ? "delete window[" + name + "];" : "") + "})();");
        }
    }
}
