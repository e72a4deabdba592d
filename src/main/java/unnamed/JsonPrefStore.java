/*
 * Persists one JSON object as text in a shared-preferences store and reads it back; saveJson
 * serialises the object under a fixed key, and loadJson reads and parses that same key.
 */
package unnamed;

import android.text.TextUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPrefStore {
    /**
     * The store name is decoded at construction, and the store is bound to the application context
     * from the ad core.
     */
    private final SharePrefenceUtils sharedPrefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));

    public JsonPrefStore() {}

    /**
     * 缓存对象数据
     */
    public void saveJson(JSONObject preDataJsonObj) {
        sharedPrefs.putString(StringDecoder.decode(""), preDataJsonObj.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * 从缓存中获取数据，解析失败时返回 null
     * @return JSONObject
     */
    public JSONObject loadJson() {
        JSONObject result;
        String initData = sharedPrefs.getString(StringDecoder.decode(""));
        // When nothing is stored yet, an empty object comes back rather than null, so callers get
        // null only when stored text fails to parse.
        if(TextUtils.isEmpty(initData)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(initData);
            } catch (JSONException e) {
                e.printStackTrace();
                result = null;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return result;
    }


}
