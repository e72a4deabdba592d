/*
 * Stores and reads back a single string under one fixed key in a preference file opened on the
 * application object from AdCoreFacade. Each instance opens that file when constructed, and
 * setValue replaces whatever getValue returned before.
 */
package unnamed;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

public class PreferenceStore {
    private final SharePrefenceUtils prefs;

    public PreferenceStore() {
        this.prefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
    }

    public void setValue(String value) {
        prefs.putString(StringDecoder.decode(""), value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getValue() {
        String result = prefs.getString(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
