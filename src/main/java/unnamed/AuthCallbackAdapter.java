package unnamed;

import com.obraren.tool.auth.AuthCode;

import org.json.JSONObject;

/**
 * Hands an authorisation's result code on to the caller's callback (success, failure or cancel).
 */
public class AuthCallbackAdapter implements ResultCallback<AuthCode, Void> {

    private final AuthResultCallback<JSONObject> callback;

    public AuthCallbackAdapter(AuthResultCallback<JSONObject> callback) {
        this.callback = callback;
    }

    @Override
    public Void invoke(AuthCode result) {
        return AuthHelper.handleAuthResult(callback, result);
    }
}
