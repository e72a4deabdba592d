package unnamed;

/**
 * Told each tick of a countdown.
 */
public interface LaunchController {
    void onCountdownTick(int progress);
}
