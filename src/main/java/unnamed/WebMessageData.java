package unnamed;

/**
 * The message of a {@link WebMessageEvent}: the page callback it answers and its parameters (JSON), or a type and
 * content.
 */
public class WebMessageData {

    private final String callbackId;

    private final String params;

    private final String type;

    private final String content;

    public WebMessageData(String callbackId, String params, String type, String content) {
        this.callbackId = callbackId;
        this.params = params;
        this.type = type;
        this.content = content;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public String getParams() {
        return params;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
