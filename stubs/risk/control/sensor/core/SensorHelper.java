/*
 * Stand-in for the in-house risk-control library's sensor part (risk.control.sensor.core), which no registry serves:
 * a gyroscope listener that sums the turn rates into angles and tells its handler when a whole degree changes. The
 * caller registers it with the sensor manager. Not the real library.
 */
package risk.control.sensor.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.lang.ref.WeakReference;

public class SensorHelper implements SensorEventListener {
    private static final float NS_TO_S = 1.0e-9f;

    public SensorManager sensorManager;
    public WeakReference<Context> contextRef;

    private final AuditModeHandler handler;
    private final float[] angles = new float[3];
    private final int[] reported = new int[3];
    private long lastTimestamp;

    private SensorHelper(Context context, AuditModeHandler handler) {
        this.contextRef = new WeakReference<>(context);
        this.handler = handler;
    }

    public static SensorHelper create(Context context, AuditModeHandler handler) {
        return new SensorHelper(context, handler);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_GYROSCOPE) {
            return;
        }
        if (lastTimestamp != 0) {
            float dt = (event.timestamp - lastTimestamp) * NS_TO_S;
            boolean changed = false;
            for (int i = 0; i < 3; i++) {
                angles[i] += (float) Math.toDegrees(event.values[i] * dt);
                int degrees = (int) angles[i];
                if (degrees != reported[i]) {
                    reported[i] = degrees;
                    changed = true;
                }
            }
            if (changed && handler != null) {
                handler.onAngleXChanged(reported[0], reported[1], reported[2]);
            }
        }
        lastTimestamp = event.timestamp;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
