package unnamed;

import android.content.Context;

/** The app's package, as the signed report parameters ({@link ReportUtils}) carry it. */
public class PackageUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
