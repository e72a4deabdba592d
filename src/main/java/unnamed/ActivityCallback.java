/*
 * Callback handed a ready Activity plus a typed result callback.
 */
package unnamed;

import android.app.Activity;

public interface ActivityCallback<T> {
    void onActivityReady(Activity activity, ResultCallback3<T> callback);
}
