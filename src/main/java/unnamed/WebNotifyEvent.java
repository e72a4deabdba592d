package unnamed;

/**
 * EventBus event: a web container paused (what 0), with the unique flag of its page's bridge.
 */
public class WebNotifyEvent {

    private final int what;

    private final String data;

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
