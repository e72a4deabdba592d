/*
 * Base for countdown callbacks that holds its TextView only through a weak reference; getTextView
 * returns null if none was given or it was cleared.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class CountdownTextHolder implements CountdownCallback {

    private WeakReference<TextView> mCountdownTvRef;


    public CountdownTextHolder( TextView tv){
        if (tv != null) {
            mCountdownTvRef = new WeakReference<>(tv);
        }
    }

    protected TextView getTextView() {
        return mCountdownTvRef == null ? null : mCountdownTvRef.get();
    }
}
