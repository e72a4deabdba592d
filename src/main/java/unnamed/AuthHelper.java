/*
 * Starts a login through AuthManager's default authentication and turns the integer result code
 * into one of three callback outcomes, using a JSON object that carries the code.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.auth.AuthManager;
import com.obraren.tool.auth.AuthCode;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthHelper {

    /**
     * Code -1 means cancel, 0 means success and any other code means failure; for example, code 3
     * calls only onFailed. Only the success path adds a second field and passes the JSON on. If a
     * put throws JSONException, it is printed and no callback runs.
     */
    static Void handleAuthResult(AuthResultCallback callback, AuthCode result) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + result.getCode();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(""), result.getCode());
            int code = result.getCode();
            if (code != -1) {
                if (code != 0) {
                    callback.onFailed();
                } else {
                    object.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    callback.onSuccess(object);
                }
            } else {
                callback.onCancel();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        return null;
    }

    public void login(AuthResultCallback<JSONObject> callback) {
        AuthManager.INSTANCE.authenticateWithDefault(StringDecoder.decode(""), new AuthCallbackAdapter(callback));
        for (int i = 0; i < 10; i++) {}
    }
}
