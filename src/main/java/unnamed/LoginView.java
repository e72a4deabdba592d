package unnamed;

/**
 * A sign-in screen, as the login presenter reports to it.
 */
public interface LoginView {
    void onLoginSuccess();

    void onLoginFailed(String message);
}
