/*
 * Handles a launch request whose scheme string is a JSON object. When its action field equals the
 * expected value, the host's main activity class from AdCoreFacade's ad params is started in a new
 * task and the request counts as handled. Any other action, or any exception, returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * 启动 MainActivity 的场景
 */
public class MainActivityLauncher extends ActionHandler {

    @Override
    public boolean handleLaunch(Context context, String scheme) {
        try {
            // A scheme that is not a JSON object throws a JSONException, which is caught below and
            // makes the method return false. An exception thrown by startActivity ends the same
            // way.
            JSONObject jsonObject = new JSONObject(scheme);
            String action = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(action) && action.equals(StringDecoder.decode(""))) {
                // When the ad params or the main activity class are missing, nothing is started,
                // but the method still returns true.
                if (AdCoreFacade.getAdParams() != null && AdCoreFacade.getAdParams().getMainActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreFacade.getAdParams().getMainActivityClass());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the context is not an
                    // Activity, such as the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return true;
            }
        } catch (Exception e) {
            // not handled here; fall through to false
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }
}
