package unnamed;

import android.app.Activity;

/**
 * Tells which activities a feature leaves alone.
 */
public interface ActivityFilter {

    boolean shouldIgnore(Activity activity);
}
