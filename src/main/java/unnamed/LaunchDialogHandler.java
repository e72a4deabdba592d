/*
 * Handles a launch request given as a JSON string. The top-level action name must equal a fixed
 * decoded string and a nested object must be present. Its fields are read into a module action,
 * module data and an ad position key and name. These build a SceneAdPath and open a general dialog
 * through the ISupportService obtained from ModuleService. Returns true only after the dialog
 * call; any other path returns false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

public class LaunchDialogHandler extends ActionHandler {

    @Override
    public boolean handleLaunch(Context context, String jsonStr){
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString yields an empty string for a missing key, which the isEmpty check then
            // rejects.
            String actionName = jsonObject.optString(StringDecoder.decode(""));

            if (!TextUtils.isEmpty(actionName) && actionName.equals(StringDecoder.decode(""))) {
                JSONObject actionJson = jsonObject.optJSONObject(StringDecoder.decode(""));

                if (actionJson != null) {
                    // optInt falls back to 0 when the key is missing or not numeric; optString
                    // gives empty strings for the other fields, so a partial object still
                    // launches.
                    int moduleAction = actionJson.optInt(StringDecoder.decode(""));
                    String moduleData = actionJson.optString(StringDecoder.decode(""));
                    String adPosKey = actionJson.optString(StringDecoder.decode(""));
                    String adPosName = actionJson.optString(StringDecoder.decode(""));
                    SceneAdPath sceneAdPath = new SceneAdPath(adPosKey, adPosName);
                    ModuleService.getService(ISupportService.class).LaunchGeneralDialog(context, moduleAction, moduleData,sceneAdPath);

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("i am a java");
                    }

                    return true;
                }
            }
        } catch (Exception e) {
            // Malformed JSON and any exception from the dialog launch are printed and end in a
            // false result.
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        return false;
    }
}
