package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * What the report parameters ({@link ReportUtils}) tell of the app's resources: the screen density and the font scale
 * that the user set, "density/fontScale".
 */
public class ResourceUtils {
    private static final ResourceUtils INSTANCE = new ResourceUtils();

    public static ResourceUtils getInstance() {
        return INSTANCE;
    }

    public String getResourceInfo(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        return configuration.densityDpi + "/" + configuration.fontScale;
    }
}
