/*
 * Lazily created singleton that opens MMKV instances, either the default one or one named by an
 * id, always in MULTI_PROCESS_MODE. When importSharedPrefs is set, opening also copies the
 * matching SharedPreferences file into MMKV and then clears that file. The long and contains
 * helpers all go through the instance named by defaultId.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.obraren.step_obraren.StringDecoder;

public class MmkvStorage {
    public static final String defaultId = StringDecoder.decode("");

    private volatile static MmkvStorage mInstance = null;

    private MmkvStorage() {
    }

    /**
     * Double-checked locking on a volatile field, so concurrent first calls create only one
     * instance and no thread sees a half-built one.
     */
    public static MmkvStorage getInstance() {
        if (mInstance == null) {
            synchronized (MmkvStorage.class) {
                if (mInstance == null) {
                    mInstance = new MmkvStorage();
                }
            }
        }
        return mInstance;
    }

    private String processName;
    private boolean multiProcess;
    private Application application;
    private boolean importSharedPrefs;


    public MMKV openMmkv(String mmkvId) {
        MMKV mmkv;
        // An empty id picks MMKV's default instance. multiProcess only decides whether processName
        // is passed along, since both branches use multi-process mode.
        if (TextUtils.isEmpty(mmkvId)) {
            if (multiProcess) {
                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, processName);
            } else {
                mmkv = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            }
        } else {
            if (multiProcess) {
                mmkv = MMKV.mmkvWithID(mmkvId, MMKV.MULTI_PROCESS_MODE, processName);
            } else {
                mmkv = MMKV.mmkvWithID(mmkvId, MMKV.MULTI_PROCESS_MODE);
            }
        }

        //判断是否需要把已有的sp替换为MMKV
        if (importSharedPrefs) {
            SharedPreferences spVersions;
            // An empty id maps to the app's default preferences file, and any other id to the
            // preferences file with that name. After the import the file is cleared, so later
            // opens find nothing left to copy.
            if (TextUtils.isEmpty(mmkvId)) {
                spVersions = PreferenceManager.getDefaultSharedPreferences(application);
            } else {
                spVersions = application.getSharedPreferences(mmkvId, Context.MODE_PRIVATE);
            }
            if (mmkv != null) {
                mmkv.importFromSharedPreferences(spVersions);
                spVersions.edit().clear().apply();
            }
        }
        return mmkv;
    }

    public MMKV getDefaultMmkv() {
        // Each call reopens through openMmkv, so the helpers below also run the import step
        // whenever it is enabled.
        return openMmkv(MmkvStorage.defaultId);
    }

    public long getLong2(String key, long def) {
        return getDefaultMmkv().getLong(key, def);
    }

    public void putLong2(String key, long def) {
        getDefaultMmkv().putLong(key, def);
    }

    public boolean contains2(String key) {
        return getDefaultMmkv().contains(key);
    }
}
