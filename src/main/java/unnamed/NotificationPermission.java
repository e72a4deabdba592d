/*
 * Opens this app's notification settings screen and reports whether notifications are enabled for
 * it. openNotificationSettings builds one Intent whose action and extras are chosen by a
 * device-model check first and the SDK level second. areNotificationsEnabled2 picks its check by
 * SDK level: a fixed answer on the oldest versions, a reflective AppOpsManager query in the middle
 * range, and NotificationManagerCompat from N on. The decoded method and field names are read
 * once, when the class loads, and only the reflective path uses them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.obraren.step_obraren.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermission {

    /**
     * Name of the AppOpsManager method that the reflective path looks up with an (int, int,
     * String) signature.
     */
    private static final String opName = StringDecoder.decode("");
    /**
     * Name of the static AppOpsManager field whose int value is passed to that method as the op
     * code.
     */
    private static final String fieldName = StringDecoder.decode("");

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // startActivity from a Context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
        // and callers may pass any Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The model check comes before the SDK branches, so a matching device uses this intent on
        // every API level.
        if (isSpecialModel()) {
            intent.setAction(StringDecoder.decode(""));
            intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(""));
                intent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
            }
        }

        // No exception is caught here, so a device with no activity for the chosen action makes
        // this call throw to the caller.
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean isSpecialModel() {
        // An exact, case-sensitive comparison of the decoded string against Build.MODEL.
        boolean matches = StringDecoder.decode("").equals(Build.MODEL);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return matches;
    }

    @SuppressLint("NewApi")
    public static boolean areNotificationsEnabled2(Context context) {
        // Below KITKAT nothing is queried and the result is always true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            for (int i = 0; i < 10; i++) {}
            return true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;
            Class<?> appOpsClass;
            int mode;
            // Asks AppOpsManager through reflection for this app's notification op mode
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(opName, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(fieldName);

                // The field is static, so Field.get ignores the object passed in and returns the
                // op code.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // invoke returns a boxed Integer, which the cast unboxes into the op mode for this
                // uid and package.
                mode = (int) checkOpNoThrowMethod.invoke(manager, value, uid, pkg);

            } catch (Exception e) {
                e.printStackTrace();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // Any reflection failure, such as a missing method or field, is reported as
                // notifications disabled.
                return false;
            }
            // Only MODE_ALLOWED counts as enabled; any other mode gives false.
            boolean allowed = mode == AppOpsManager.MODE_ALLOWED;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return allowed;
        }
        // From N on, the support library answers directly and no reflection is used.
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return enabled;
    }
}
