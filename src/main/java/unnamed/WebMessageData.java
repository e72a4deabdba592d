package unnamed;

/**
 * The message of a {@link WebMessageEvent}: the page callback that it answers and its parameters (JSON).
 */
public class WebMessageData {

    private final String callbackId;

    private final String params;

    public WebMessageData(String callbackId, String params) {
        this.callbackId = callbackId;
        this.params = params;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getParams() {
        return params;
    }
}
