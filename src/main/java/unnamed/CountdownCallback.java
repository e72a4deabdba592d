package unnamed;

/** Shows the seconds left of a countdown; a negative time means it has ended. */
public interface CountdownCallback {
    void render(int countdownTime);
}
