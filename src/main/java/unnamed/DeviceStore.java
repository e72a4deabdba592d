/*
 * Reads device values kept in plain files, where each value is the second field of a line that
 * starts with the product id. id, secret, address and serial each come from their own file under
 * StorePaths.baseDir, named by its key, matched against the router's product id. The product id
 * comes from a single file in external storage. Each getter returns an empty string when the
 * enabled flag is off, and otherwise keeps the first value it reads in a static field.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.obraren.step_obraren.IMessengerProcess;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.AppContextProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * description: 关于设备的持久化信息
 */
public class DeviceStore {

    private static String id;

    private static String secret;

    private static String productId;

    private static final String idKey = IMessengerProcess.decode("");

    private static final String secretKey = IMessengerProcess.decode("");

    private static String address;

    private static final String addressKey = IMessengerProcess.decode("");

    private static String serial;

    private static final String serialKey = IMessengerProcess.decode("");

    // 文件每行使用的分隔符
    private static final String separator = IMessengerProcess.decode("");

    // 外部存储中的文件地址
    private static final String filePath = Environment.getExternalStorageDirectory().toString() + IMessengerProcess.decode("");

    // 读取开关
    private static boolean enabled = AppContextProvider.isEnabled();

    public static String getStoredId() {
        if (!enabled) {
            return "";
        }
        // An empty cached value is read again on the next call, so a missing file is retried each
        // time.
        if (TextUtils.isEmpty(id)) {
            id = readStoredValue(idKey);
        }

        return id;
    }

    public static String getStoredSecret() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(secret)) {
            secret = readStoredValue(secretKey);
        }

        return secret;
    }

    public static String getStoredProductId() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(productId)) {
            productId = readValueByKey(RouterServiceManager.getInstance().getUnProvider().getPrdId());
        }

        return productId;
    }

    public static String getStoredAddress() {
        if (!enabled) {
            return "";
        }
        // Unlike the other getters this checks for null, so an empty result is cached and the file
        // is not read again.
        if (address == null) {
            address = readStoredValue(addressKey);
        }

        return address;
    }

    public static String getStoredSerial() {
        if (!enabled) {
            return "";
        }
        if (TextUtils.isEmpty(serial)) {
            serial = readStoredValue(serialKey);
        }

        return serial;
    }

    private static String readStoredValue(String key) {
        String value = "";

        File storedFile = new File(StorePaths.baseDir + key);
        // A missing file yields an empty string here, before readValueFromFile would create it.
        if (!storedFile.exists()) {
            return value;
        }
        value = readValueFromFile(storedFile, RouterServiceManager.getInstance().getUnProvider().getPrdId());

        return value;
    }

    // 读取文件中以指定前缀开头的行，取分隔符后的值
    private static String readValueFromFile(File storedFile, String productId) {
        String value = "";

        // Creates an empty file and its parent directories when absent; creation failures are
        // ignored, and the read below then fails into the catch.
        if (!storedFile.exists()) {
            storedFile.getParentFile().mkdirs();
            try {
                storedFile.createNewFile();
            } catch (IOException e) {
            }
        }

        try (BufferedReader br = new BufferedReader(new FileReader(storedFile))) {
            String line;
            while ((line = br.readLine()) != null) {
                // A prefix match, so the product id must lead the line; the loop keeps scanning,
                // so the last matching line wins. For a line made of the product id, the
                // separator, abc, the separator and xyz, the result is abc.
                if (line.startsWith(productId)) {
                    // split treats separator as a regular expression; a line without it gives one
                    // item and leaves value unchanged.
                    String[] items = line.split(separator);
                    if (items.length >= 2) {
                        value = items[1];
                    }
                }
            }
        } catch (Exception e) {
            // Read errors are printed, and whatever value was found so far is returned.
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Same scan as readValueFromFile, but always against the external-storage file at filePath,
     * using the given product id as the line prefix.
     */
    private static String readValueByKey(String productId) {
        String value = "";

        File storedFile = new File(filePath);
        if (!storedFile.exists()) {
            storedFile.getParentFile().mkdirs();
            try {
                storedFile.createNewFile();
            } catch (IOException e) {
            }
        }

        try (BufferedReader br = new BufferedReader(new FileReader(storedFile))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith(productId)) {
                    String[] items = line.split(separator);
                    if (items.length >= 2) {
                        value = items[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

}
