/*
 * Stores key/value strings in a java.util.Properties file on external storage. It does this only
 * when AdCoreFacade.isDebug() is true and a permission checked through PermissionUtils is granted.
 * saveProperty creates the directory and file if absent and then calls writeProperty, which loads
 * every entry, sets one and rewrites the whole file; getProperty reloads the file on every call.
 * Both public methods append AdCoreFacade.getPrdid() to the caller's key, so entries saved under
 * one product id are not found under another. Both are synchronized on the single instance, and
 * writeProperty is only reached through saveProperty, so reads and writes through this class never
 * interleave.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class PropertyStorage {
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile PropertyStorage instance;

    /**
     * Both paths are fixed when the instance is built; saveProperty creates storageDir with mkdir,
     * which makes only the last directory level.
     */
    private String storageDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
    private String propertyFile = storageDir + File.separator + StringDecoder.decode("");

    private PropertyStorage() {
    }

    /**
     * Repeats the debug and permission guard, so a direct call does nothing when either fails. Any
     * IOException, such as a missing file, is swallowed and the value is silently not written.
     */
    private void writeProperty(String file, String key, String value) {
        if (!AdCoreFacade.isDebug() || !PermissionUtils.isGranted(StringDecoder.decode(""))) {
            return;
        }
        Properties prop = new Properties();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(file);
            prop.load(in);
            // Must come after prop.load: opening a FileOutputStream truncates the file, so opening
            // it earlier would lose every existing entry.
            out = new FileOutputStream(file);
            prop.setProperty(key, value);
            // store writes every loaded entry plus the new one, not just the changed key.
            prop.store(out, StringDecoder.decode("") + key + StringDecoder.decode(""));
        } catch (IOException e) {
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static PropertyStorage getInstance() {
        if (null == instance) {
            synchronized (PropertyStorage.class) {
                if (null == instance) {
                    instance = new PropertyStorage();
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    public synchronized void saveProperty(String key, String value) {
        if (AdCoreFacade.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            File file = new File(storageDir);
            if (!file.exists()) {
                file.mkdir();
            }
            file = new File(propertyFile);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }
            // The stored key is key plus the product id; if getPrdid() returns "42", key "mode" is
            // saved as "mode42", and getProperty must apply the same suffix to find it.
            writeProperty(propertyFile, key + AdCoreFacade.getPrdid(), value);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns defaultValue when the guard fails, when the file is missing or unreadable, or when
     * the suffixed key is absent; otherwise it returns the stored string.
     */
    public synchronized String getProperty(String key, String defaultValue) {
        if (AdCoreFacade.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            String result;
            Properties properties = new Properties();
            try (FileInputStream stream = new FileInputStream(propertyFile)) {
                properties.load(stream);
                result = properties.getProperty(key + AdCoreFacade.getPrdid(), defaultValue);
            } catch (Exception e) {
                return defaultValue;
            }
            for (int i = 0; i < 10; i++) {
            }
            return result;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return defaultValue;
    }

}
