package unnamed;

import android.util.Pair;

import com.xm.ark.base.common.BaseWebInterface;

/**
 * What the app registers at run time for the SDK's web containers: one more bridge class (with the name the page
 * reaches it by), which each container creates with itself as the container, and a callback told when one closes.
 */
public final class JsInterfaceRegistry {

    private static final JsInterfaceRegistry INSTANCE = new JsInterfaceRegistry();

    private Pair<String, Class<? extends BaseWebInterface>> customInterface;

    private CloseCallback closeCallback;

    private JsInterfaceRegistry() {
    }

    public static JsInterfaceRegistry getInstance() {
        return INSTANCE;
    }

    public Pair<String, Class<? extends BaseWebInterface>> getCustomInterface() {
        return customInterface;
    }

    public void setCustomInterface(String name, Class<? extends BaseWebInterface> type) {
        customInterface = type == null ? null : new Pair<>(name, type);
    }

    public CloseCallback getCloseCallback() {
        return closeCallback;
    }

    public void setCloseCallback(CloseCallback callback) {
        closeCallback = callback;
    }
}
