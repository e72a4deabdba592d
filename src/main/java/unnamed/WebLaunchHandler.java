/*
 * Launches one of two web-view activities from a JSON launch description and reports true only
 * when the activity was started. handleLaunch parses the string, checks a top-level type string
 * against one expected value and requires a nested object. It then copies that object's values
 * into Intent extras, builds the page URL with scene parameters added, and picks the target
 * activity from an integer style value. Malformed JSON, a non-matching type, a missing nested
 * object or a failed start all return false instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.web.CommonWebViewActivity;
import com.xm.ark.adcore.web.CommonWebViewStyle1Activity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.statistics.UrlParamUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class WebLaunchHandler extends ActionHandler {
    @Override
    public boolean handleLaunch(Context resp, String ingredientTax) {
        try {
            JSONObject resR = new JSONObject(ingredientTax);
            // optString gives an empty string and optJSONObject gives null when the key is
            // missing, which the check below turns into a false result.
            String modPathCode = resR.optString(StringDecoder.decode(""));
            JSONObject resourceC = resR.optJSONObject(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(modPathCode) && modPathCode.equals(StringDecoder.decode("")) && resourceC != null) {
                // optInt falls back to 0 when the key is missing, so such input takes the
                // CommonWebViewActivity branch.
                int termObj = resourceC.optInt(StringDecoder.decode(""));
                Intent redirList = new Intent();
                redirList.putExtra(StringDecoder.decode(""), termObj);
                redirList.putExtra(StringDecoder.decode(""), resourceC.optString(StringDecoder.decode("")));
                // Kept in a variable because the same URL is sent raw here, fed to
                // appendSceneParams below and passed again to putStringExtras.
                String serSeed = resourceC.optString(StringDecoder.decode(""));
                redirList.putExtra(StringDecoder.decode(""), serSeed);
                // The second optBoolean argument is the value used when the key is absent, so some
                // flags default to on and others to off.
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), true));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), false));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), false));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optString(StringDecoder.decode("")));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), false));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), false));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), false));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), true));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optString(StringDecoder.decode("")));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), false));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optString(StringDecoder.decode("")));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optString(StringDecoder.decode("")));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optString(StringDecoder.decode("")));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optString(StringDecoder.decode("")));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optString(StringDecoder.decode("")));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optString(StringDecoder.decode("")));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), true));
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode(""), true));
                // These two values are stored as extras and also combined into the SceneAdPath
                // whose parameters are added to the URL.
                String pdMapId = resourceC.optString(StringDecoder.decode(""));
                String triggerType = resourceC.optString(StringDecoder.decode(""));
                redirList.putExtra(StringDecoder.decode(""), pdMapId);
                redirList.putExtra(StringDecoder.decode(""), triggerType);
                // The URL with scene parameters goes into its own extra, while the raw URL stays
                // in the extra set earlier.
                String dataOfview = UrlParamUtils.appendSceneParams(serSeed, new SceneAdPath(pdMapId, triggerType));
                redirList.putExtra(StringDecoder.decode(""), dataOfview);
                // Intent.FLAG_ACTIVITY_NEW_TASK
                redirList.setFlags(268435456);
                // This optBoolean has no explicit default, so a missing key yields false.
                redirList.putExtra(StringDecoder.decode(""), resourceC.optBoolean(StringDecoder.decode("")));
                // The whole nested object is handed to LaunchRouter next to the individual extras
                // above.
                LaunchRouter.putJsonExtra(redirList, resourceC);
                LaunchRouter.putStringExtras(redirList, StringDecoder.decode(""), serSeed);
                // Example: a style value of 1 opens CommonWebViewStyle1Activity and forces two
                // extras to false. Values such as 0 or 2 open CommonWebViewActivity with the
                // extras as read.
                if (termObj == 1) {
                    redirList.setClass(resp, CommonWebViewStyle1Activity.class);
                    redirList.putExtra(StringDecoder.decode(""), false);
                    redirList.putExtra(StringDecoder.decode(""), false);
                } else {
                    redirList.setClass(resp, CommonWebViewActivity.class);
                }

                // Any exception here, such as the activity not being found, is caught below, so
                // the method returns false rather than throwing.
                resp.startActivity(redirList);
            } else {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }

        } catch (Exception e) {
            // The catch also covers a JSONException from the constructor when the input is not a
            // valid JSON object.
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Reached only after startActivity has returned normally.
        return true;
    }
}
