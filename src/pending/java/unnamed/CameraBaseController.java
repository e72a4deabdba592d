/*
 * Base for camera controllers: passes the access object and an optional listener to PendingResult,
 * and gives subclasses one logger tagged with this class's simple name.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class CameraBaseController extends PendingResult {

    protected final static CameraLogger LOG = CameraLogger.create(CameraBaseController.class.getSimpleName());


    public CameraBaseController(@NonNull com.otaliastudios.cameraview.o000oooo.oOOoooo0 access, @Nullable Listener2 listener) {
        super(access, listener);
    }

}
