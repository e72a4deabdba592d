/*
 * Abstract PendingResult base that passes its camera config and listener straight to the
 * superclass and gives every subclass one shared CameraLogger tagged with this class's simple
 * name.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class LoggingEngine extends PendingResult {
    protected static final CameraLogger logger = CameraLogger.create(LoggingEngine.class.getSimpleName());

    public LoggingEngine(@NonNull com.otaliastudios.cameraview.o000oooo.oOOoooo0 cameraConfig, @Nullable Listener2 listener) {
        super(cameraConfig, listener);
    }
}
