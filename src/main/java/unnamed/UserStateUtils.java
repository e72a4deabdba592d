package unnamed;

import android.text.TextUtils;

import com.obraren.tool.network.RequestBuilder;

/**
 * The user's sign-in state, for the features that need a signed-in user.
 */
public class UserStateUtils {
    /** No user token: nobody has signed in. */
    public static boolean isNotLogin() {
        return TextUtils.isEmpty(RequestBuilder.getAccessToken());
    }

    /** 1 when a user has signed in, else 0. */
    public static int getUserState() {
        return isNotLogin() ? 0 : 1;
    }

    /** Whether the sign-in screen is up instead of the feature: the app has no sign-in screen of its own. */
    public static boolean showLoginView() {
        return false;
    }
}
