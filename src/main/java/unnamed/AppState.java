package unnamed;

/** Whether an activity of the app has been started (ActivityTracker sets it). */
public final class AppState {
    private static volatile boolean active;

    private AppState() {
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
