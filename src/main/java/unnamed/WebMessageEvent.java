package unnamed;

/**
 * EventBus event: a message for the open H5 pages (what 0), which each container hands to its page's callback.
 */
public class WebMessageEvent {

    private final int what;

    private final WebMessageData data;

    public WebMessageEvent(int what, WebMessageData data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public WebMessageData getData() {
        return data;
    }
}
