/*
 * After FilterGroup processes the input, this step calls start only when canStart allows it and
 * isReady reports no data yet; otherwise it finishes with Integer.MAX_VALUE.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public abstract class SchedulableTask extends FilterGroup {


    /**
     * Final, so subclasses can change the checks and the work but not this decision.
     */
    @Override
    protected final void onProcess(@NonNull TaskInput buffer) {
        super.onProcess(buffer);
        boolean hasData = isReady(buffer);
        if (canStart(buffer) && !hasData) {
            start(buffer);
        } else {
            // Otherwise finish with the largest possible value.
            finish(Integer.MAX_VALUE);
        }
    }

    protected abstract boolean isReady(@NonNull TaskInput source);

    protected abstract boolean canStart(@NonNull TaskInput source);

    protected abstract void start(@NonNull TaskInput source);

}
