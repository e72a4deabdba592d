package unnamed;

/**
 * EventBus event: the signed-in user changed (what 1: signed in); web containers reload their page if it asked to.
 */
public class UserIdChangeEvent {

    private final int what;

    private final Object data;

    public UserIdChangeEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
