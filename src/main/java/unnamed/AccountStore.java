package unnamed;

import android.text.TextUtils;

import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.utils.PrefsUtils;

/**
 * The signed-in account: its token (which requests carry) and the name and password it signed in with.
 */
public class AccountStore {
    private static final String KEY_ACCOUNT = "account_name";
    private static final String KEY_PASSWORD = "account_password";

    public static void saveLoginInfo(String token, String account, String password) {
        if (!TextUtils.isEmpty(token)) {
            saveToken(token);
        }
        PrefsUtils.putString(KEY_ACCOUNT, account);
        PrefsUtils.putString(KEY_PASSWORD, password);
    }

    public static void saveToken(String token) {
        RequestBuilder.setToken(token);
    }

    public static void clear() {
        PrefsUtils.putString(KEY_ACCOUNT, "");
        PrefsUtils.putString(KEY_PASSWORD, "");
    }
}
