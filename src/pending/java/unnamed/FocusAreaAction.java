/*
 * Camera2 metering step that points autofocus at a rectangle and clears a pending focus trigger.
 * applyMeteringRectangle writes the AF regions to the session's request builder only when the
 * camera reports at least one AF region. It cancels the trigger when the last capture result shows
 * a trigger start. The builder is applied only if either change was made, and the state is then
 * set to Integer.MAX_VALUE.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.CameraLogger;

/**
 * 设置对焦区域并触发自动对焦
 */
@RequiresApi(21)
public class FocusAreaAction extends AbstractMeteringAction {

    private final static CameraLogger logger = CameraLogger.oOOoooo0(FocusAreaAction.class.getSimpleName());

    public FocusAreaAction() {
        super(true);
    }
    
    @Override
    protected void applyMeteringRectangle(@NonNull CameraSession session, @Nullable MeteringRectangle rectangle) {
        boolean applied = false;

        // Set the AF regions only if the device supports them.
        int maxRegions = readCharacteristic(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 0);
        // A null rectangle, or a camera reporting zero AF regions (the default used when the
        // characteristic is absent), leaves the regions unchanged.
        if (rectangle != null && maxRegions > 0) {
            session.getBuilder(this).set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{rectangle});
            applied = true;
        }

        // If the last frame started an AF trigger, cancel it.
        CaptureResult lastResult = session.getLastResult(this);
        // With no last result the trigger counts as null, and nothing is cancelled.
        Integer trigger = lastResult == null ? null : lastResult.get(CaptureResult.CONTROL_AF_TRIGGER);
        logger.ooO0Oo0O("onStarted:", "last focus trigger is", trigger);
        if (trigger != null && trigger == CaptureResult.CONTROL_AF_TRIGGER_START) {
            session.getBuilder(this).set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            applied = true;
        }

        // Both changes go into the same builder, so one apply call carries whichever of them were
        // made.
        if (applied) session.applyBuilder(this);
        // The state is set whether or not anything was applied.
        setState(Integer.MAX_VALUE);
    }
}
