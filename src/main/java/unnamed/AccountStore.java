package unnamed;

import android.text.TextUtils;

import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.utils.PrefsUtils;

/**
 * The signed-in account: its token (which requests carry) and the name it signed in with. The password is not kept.
 */
public class AccountStore {
    private static final String KEY_ACCOUNT = "account_name";
    private static final String KEY_PASSWORD = "account_password";

    public static void saveLoginInfo(String token, String account, String password) {
        if (!TextUtils.isEmpty(token)) {
            saveToken(token);
        }
        PrefsUtils.putString(KEY_ACCOUNT, account);
    }

    public static void saveToken(String token) {
        RequestBuilder.setToken(token);
    }

    public static void clear() {
        PrefsUtils.putString(KEY_ACCOUNT, "");
        PrefsUtils.putString(KEY_PASSWORD, "");
    }
}
