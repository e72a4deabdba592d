package unnamed;

import com.quavafen.stepaward.base.badge.BadgeHelper;
import com.quavafen.stepaward.base.utils.CommonApp;

/**
 * The services that start with the main screen: the launcher badge is taken down once the app is open.
 */
public class AppInitializer {
    public static void init() {
        BadgeHelper.INSTANCE.tryDismissBadge(CommonApp.getInstance().getContext());
    }
}
