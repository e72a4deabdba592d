/*
 * Resolves the app's channel name and numeric channel code by trying, in order, a static in-memory
 * cache, a value from DeviceStore when AppContextProvider is enabled, ChannelReader, the name of a
 * matching entry inside the installed APK, and finally a default. The APK is scanned only while
 * apkChannelEntry is null, and each scan leaves that field non-null, so both lookups reuse one
 * result. All state is static and lasts for the life of the process.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.channel.library.ChannelReader;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.AppContextProvider;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Description:渠道管理类
 */
public class ChannelUtils {

    private static final String channelKey = StringDecoder.decode("");
    private static final String channelCodeKey = StringDecoder.decode("");
    private static final String channelStoreKey = StringDecoder.decode("");
    private static String channel;
    /**
     * Read from the router's provider when the class is initialised; only getChannel uses it, as
     * the last fallback.
     */
    private static String defaultChannel = RouterServiceManager.getInstance().getUnProvider().getDefaultChannel();
    private static int channelIndex = -1;
    private static String channelCode;

    /**
     * 获取渠道标识
     *
     * @param context context
     * @return 渠道标识
     */
    public static String getChannel(Context context) {
        //根据内存中是否有内容判断后选择
        //1.先读取内存缓存
        if (!TextUtils.isEmpty(channel)) {
            // channel is set only by the reader and fallback steps below, so after one full
            // resolution later calls return here. A DeviceStore value is returned without being
            // cached and is looked up again on each call.
            for (int i = 0; i < 10; i++) {}
            return channel;
        }

        //判断是否有合法渠道号
        if (AppContextProvider.isEnabled()) {
            String storedChannel = DeviceStore.getStoredId();
            if (!TextUtils.isEmpty(storedChannel)) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + storedChannel;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("");
                }
                return storedChannel;
            }
        }

        // The reader's result is cached even when empty; the APK step then overwrites it or falls
        // through to the default.
        channel = ChannelReader.readChannel(context);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + channel;

        //3.从apk文件中获取渠道值
        if (TextUtils.isEmpty(channel)) {
            // Null means the APK has not been scanned yet. After a scan the field is at least an
            // empty string, which is what keeps the split below from failing.
            if (apkChannelEntry == null) {
                readApkChannelEntry(context);
            }

            // With limit 2, everything after the first separator goes into result[1], even if it
            // holds more separators. An empty entry name gives a one-element array, which leaves
            // channel empty so the default applies.
            String result[] = apkChannelEntry.split(StringDecoder.decode(""), 2);
            if (result.length >= 2) {
                channel = result[1];
            }
            //4.最后没有读到渠道值，则写入默认渠道值
            if (TextUtils.isEmpty(channel)) {
                channel = defaultChannel;
            }

            StringDecoder.decode("");
            String resultMessage = StringDecoder.decode("") + channel;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return channel;
    }

    public static int getChannelCode(Context context) {
        if (!TextUtils.isEmpty(channelCode)) {
            // channelCode is parsed again on every call. Integer.parseInt throws
            // NumberFormatException if any source yields non-digit text.
            int code = Integer.parseInt(channelCode);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
            return code;
        }

        if (AppContextProvider.isEnabled()) {
            String storedChannel = DeviceStore.getStoredSecret();
            if (!TextUtils.isEmpty(storedChannel)) {
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + storedChannel;
                // As in getChannel, the stored value is parsed and returned without being cached.
                int intChannel = Integer.parseInt(storedChannel);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return intChannel;
            }
        }

        // Cached even when empty; the steps below replace an empty value.
        channelCode = ChannelReader.readValue(context, StringDecoder.decode(""));
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + channelCode;

        //3.从apk文件中获取渠道值
        if (TextUtils.isEmpty(channelCode)) {
            if (apkChannelEntry == null) {
                readApkChannelEntry(context);
            }

            // Same rule as getChannel: the text after the first separator in the entry name
            // becomes the code.
            if (apkChannelEntry != null) {
                String result[] = apkChannelEntry.split(StringDecoder.decode(""), 2);
                if (result.length >= 2) {
                    channelCode = result[1];
                }
            }
            //4.最后没有读到渠道值，则写入默认渠道值
            if (TextUtils.isEmpty(channelCode)) {
                // Fallback used when no source gave a code, so the parse below has text to read.
                channelCode = StringDecoder.decode("");
            }

            StringDecoder.decode("");
            String resultMessage = StringDecoder.decode("") + channel;
        }

        int code = Integer.parseInt(channelCode);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return code;
    }


    private static String apkChannelEntry;
    /**
     * Opens the APK at sourceDir and records the name of a ZIP entry that starts with the
     * StringDecoder-supplied prefix. Because the method is synchronized, two scans never run at
     * once, though callers check the field outside the lock.
     */
    private static synchronized void readApkChannelEntry(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        String entryFileName = StringDecoder.decode("");
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryName = entries.nextElement().getName();
                // Scanning continues after a match, so if several entries match, the last one in
                // ZIP order wins.
                if (entryName.startsWith(entryFileName)) {
                    apkChannelEntry = entryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Not finding an entry, or hitting an IOException, leaves an empty string. This marks
            // the scan as done, so callers do not scan again.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }
    }

}
