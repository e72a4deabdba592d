package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * The resources a screen reads its sizes from: the custom ones keep text at its designed size whatever font size the
 * user set in the system (font scale 1); the default ones follow the system.
 */
public class ResourceHelper {
    private static final ResourceHelper INSTANCE = new ResourceHelper();

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public Resources getCustomResources(Resources resources) {
        if (resources != null && resources.getConfiguration().fontScale != 1f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public Resources getDefaultResources(Resources resources) {
        return resources;
    }
}
