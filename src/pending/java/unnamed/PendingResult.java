package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

/**
 * An operation on a source whose results are reported to a listener.
 */
public abstract class PendingResult {

    @VisibleForTesting
    Listener2 listener;

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    com.otaliastudios.cameraview.o000oooo.oOOoooo0 source;

    /**
     * Holds the Exception that has occurred during execute(),
     * if any. It is passed to the listener on completion.
     */
    protected Exception error;

    /**
     * Creates a new PendingResult.
     *
     * @param source the source we were elaborating.
     * @param listener the listener, may be null
     */
    public PendingResult(@NonNull com.otaliastudios.cameraview.o000oooo.oOOoooo0 source, @Nullable Listener2 listener) {
        this.source = source;
        this.listener = listener;
    }

    /**
     * Performs the operation.
     */
    public abstract void execute();

    /**
     * Notifies the listener that a (partial) result is available.
     */
    protected void notifyListener(boolean resultForSource) {
        if (listener != null) listener.onResult(resultForSource);
    }

    /**
     * Notifies the listener of completion, then releases the listener and the source.
     */
    protected void complete() {
        if (listener != null) {
            listener.onComplete(source, error);
            listener = null;
            source = null;
        }
    }

    /**
     * Listener on this operation. The onResult method may be called with multiple
     * results, while onComplete is called once at the end.
     */
    public interface Listener2 {

        /**
         * Called as soon as a single, individual result is ready.
         *
         * @param resultForSource whether this result is for the source
         */
        void onResult(boolean resultForSource);

        /**
         * Called when the operation has completed.
         *
         * @param source the source
         * @param error the error that occurred here, or null
         */
        void onComplete(@Nullable com.otaliastudios.cameraview.o000oooo.oOOoooo0 source, @Nullable Exception error);
    }
}
