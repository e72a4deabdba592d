/*
 * Base for camera2 actions that can attach a metering region. Its final applyMetering runs the
 * parent step first, then builds either a full-sensor MeteringRectangle or null, and hands that to
 * the subclass through applyMeteringRectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 属性 metering 参数相关的处理
 */
@RequiresApi(21)
public abstract class AbstractMeteringAction extends FilterGroup {

    // 是否使用 metering 参数
    private boolean useMeteringRegion;

    protected AbstractMeteringAction(boolean useMeteringRegion) {
        this.useMeteringRegion = useMeteringRegion;
    }

    @Override
    protected final void applyMetering(@NonNull ActionHolder builder) {
        super.applyMetering(builder);
        MeteringRectangle rectangle = null;
        if (useMeteringRegion) {
            // The rectangle covers the whole sensor active array, and weight 0 is
            // METERING_WEIGHT_DONT_CARE in the camera2 API. When useMeteringRegion is false, the
            // subclass receives null.
            Rect region = readCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect());
            rectangle = new MeteringRectangle(region, 0);
        }
        applyMeteringRectangle(builder, rectangle);
    }

    /**
     * 事件转换为参数信息
     */
    protected abstract void applyMeteringRectangle(@NonNull ActionHolder builder, @Nullable MeteringRectangle rectangle);
}
