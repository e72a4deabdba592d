/*
 * Downloads an APK over HTTP into the external cache directory, continuing a partial file when the
 * server answers 206, then launches the system installer on it and shares version numbers with
 * observers. init must run before downloadFile or installApk, because both read the static context
 * and download directory it sets. downloadFile reports through a DownloadListener2 from OkHttp's
 * callback thread, and the file passed to onDownloaded is what installApk takes. postVersionCode
 * stores a version in a static field read by getSavedVersionCode and posts it on LiveBus under the
 * same key that observeVersionCode subscribes to.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.core.bus.LiveBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <pre>
 *     desc   : APK下载器
 * </pre>
 */
public class AppDownloader {
    public static final String TAG = AppDownloader.class.getSimpleName();
    private static final String busKey = StringDecoder.decode("");
    private static Context appContext;
    private static String downloadDir;
    private static int appVersionCode = -1;
    private static int savedVersionCode = 0;

    /**
     * 获取当前app的版本号
     */
    public static int getAppVersionCode() {
        // appVersionCode starts at -1 as a not-yet-read marker, so AppUtils is queried once and
        // later calls return the cached value.
        if (appVersionCode < 0) {
            appVersionCode = AppUtils.getAppVersionCode();
        }
        int result = appVersionCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 获取APK安装文件的版本号
     */
    public static int getApkVersionCode(String apkPath) {
        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(apkPath);
        // Returns -1 when AppUtils cannot read the APK at apkPath, so callers can tell an
        // unreadable file from a real version.
        if (apkInfo == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return -1;
        }
        int result = apkInfo.getVersionCode();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 获取缓存的版本号
     */
    public static int getSavedVersionCode() {
        // The value is 0 until postVersionCode runs, and it lives only in a static field, so it
        // resets when the process restarts.
        int result = savedVersionCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Both fields are static, so calling init again replaces them for every later download and
        // install.
        appContext = context;
        downloadDir = context.getExternalCacheDir().getAbsolutePath();
    }

    /**
     * 下载APK
     */
    public static void downloadFile(String url, DownloadListener2 listener) {
        // 解析文件名
        String filereName = url.substring(url.lastIndexOf(StringDecoder.decode("")) + 1);
        // The file name is the URL text after the last separator; if none is found, lastIndexOf
        // gives -1 and the whole URL is used. A leftover file with the same name is picked up: its
        // length is formatted into the request header. A new HTTP/1.1 client with 60-second
        // connect and read timeouts is built for each call.
        File targetFile = new File(downloadDir, filereName);

        // OkHttp配置
        OkHttpClient client = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .build();

        // 是否断点续传
        String range = String.format(Locale.CHINESE, StringDecoder.decode(""), targetFile.length());

        // 构建请求
        Request request = new Request.Builder().url(url).header(StringDecoder.decode(""), range).build();

        // 下载异步请求
        client.newCall(request).enqueue(new Callback() {
            // OkHttp runs both callbacks on its own worker thread, so a listener that touches
            // views has to switch to the main thread itself.
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (listener != null) listener.onError(e);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                InputStream is = null;
                RandomAccessFile file = null;
                try {
                    // A non-2xx status becomes an IOException whose message is the code, e.g.
                    // "404", so it takes the catch path and deletes the target file.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException(String.valueOf(response.code()));
                    }
                    file = new RandomAccessFile(targetFile, StringDecoder.decode(""));
                    ResponseBody responseBody = response.body();

                    // 设置下载起点: a server that ignores the range sends the whole file (not 206), which starts it anew
                    if (response.code() != 206) file.setLength(0);
                    // After setLength(0) this seeks to 0; on a 206 reply it seeks to the end, so
                    // new bytes go after those already saved.
                    file.seek(targetFile.length());

                    // 取数据
                    is = responseBody.byteStream();
                    // This is the length of this response body only, and OkHttp reports -1 when
                    // the server gives none.
                    long total = response.body().contentLength();
                    byte[] b = new byte[1024];

                    // 写入文件并回调进度
                    int len;
                    long sum = 0;
                    while ((len = is.read(b)) != -1) {
                        file.write(b, 0, len);
                        sum += len;
                        // sum counts only this response's bytes, so with total 2048 a first read
                        // of 1024 bytes reports (int)(1024 / 2048 * 100) = 50.
                        int progress = (int) (sum * 1.0f / total * 100);
                        if (listener != null) listener.onProgress(progress);
                    }

                    // 下载完成
                    if (listener != null) listener.onDownloaded(targetFile);

                } catch (Exception e) {
                    // Any failure after the request, including write errors and non-success codes,
                    // reports onError and deletes the file, so the next call starts from an empty
                    // file.
                    if (listener != null) listener.onError(e);
                    if (targetFile.exists()) //noinspection ResultOfMethodCallIgnored
                        targetFile.delete();
                } finally {
                    try {
                        // Closing happens in finally on success and failure alike, after
                        // onDownloaded has already been called; a close failure is only printed.
                        if (is != null) is.close();
                        if (file != null) file.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        for (int i = 0; i < 10; i++) {
        }

    }

    /**
     * 安装APK
     */
    public static boolean installApk(File apkFile) {
        // Null, missing, or non-regular files such as directories return false before any intent
        // is built.
        if (apkFile == null) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        if (!apkFile.exists()) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        if (!apkFile.isFile()) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        try {
            Intent intent = new Intent(StringDecoder.decode(""));
            // The new-task flag is needed because the activity is started from the stored
            // application context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + StringDecoder.decode(""), apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, StringDecoder.decode(""));
            // true only means the installer activity was started, not that installation finished;
            // any exception here returns false.
            appContext.startActivity(intent);
        } catch (Exception e) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        for (int i = 0; i < 10; i++) {
        }
        return true;

    }

    /**
     * 获取APK安装文件的包名
     */
    public static String getApkPackageName(String apkPath) {
        AppUtils.AppInfo apkInfo = AppUtils.getApkInfo(apkPath);
        // An unreadable APK yields an empty string, not null.
        if (apkInfo == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return "";
        }
        String result = apkInfo.getPackageName();
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * 发送版本号至LiveBus
     */
    public static void postVersionCode(int versionCode) {
        String tag = AppUpgrader.TAG;
        String message = StringDecoder.decode("") + versionCode;
        // The field is set before posting, so any reader running after the post already sees the
        // new value.
        savedVersionCode = versionCode;
        LiveBus.post(busKey, versionCode);

        for (int i = 0; i < 10; i++) {
        }

    }

    /**
     * 从LiveBus中订阅最新的版本号
     */
    public static void observeVersionCode(@NonNull LifecycleOwner owner, Observer<Integer> observer) {
        // Subscribes under the same busKey that postVersionCode posts to, passing owner so the
        // subscription can follow its lifecycle.
        LiveBus.observe(busKey, owner, observer);

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 下载APK的回调
     */
    public interface DownloadListener2 {
        /**
         * 发生异常
         */
        void onError(Throwable t);

        /**
         * 下载进度
         */
        void onProgress(int progress);

        /**
         * 下载完成
         */
        void onDownloaded(File file);
    }
}
