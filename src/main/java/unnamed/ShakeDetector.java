/*
 * Detects shakes from the accelerometer and answers each one by posting an event and vibrating.
 * One lazily created instance owns the sensor manager, listener and vibrator. Callers toggle
 * detection through setEnabled, which counts enables so the listener is registered on the first
 * and removed when the count returns to zero. The listener handles at most one sample per 100 ms,
 * turns the change in acceleration into a scaled rate, and fires when that rate reaches the static
 * threshold, at most once per 1500 ms.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.utils.Logger;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;

public class ShakeDetector {

    private static final String TAG = StringDecoder.decode("");


    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private final Vibrator vibrator;

    private float lastX, lastY, lastZ;

    /**
     * Starts at zero, so the first sample's time gap is huge and its rate is near zero; this keeps
     * the jump from the zeroed lastX/Y/Z values from firing.
     */
    private long lastSensorTime = 0;

    private static ShakeDetector instance;

    /**
     * Scaled rate needed to fire; with the formula in onSensorChanged, 1500 at a 100 ms gap needs
     * a change vector of length 15.
     */
    private static int threshold = 1500;

    private static long lastTriggerTime = 0;
    private static final long DEBOUNCE_MS = 1500;

    private static boolean registered = false;
    /**
     * Number of outstanding enables; the sensor listener stays registered only while this is above
     * zero.
     */
    private static int activeCount = 0;

    private ShakeDetector(Context context) {
        initSensors(context);
        vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(""));
    }

    public static void ensureInstance() {
        if (instance == null) {
            instance = new ShakeDetector(Utils.getApp());
        }
    }

    /**
     * Zero or negative values are ignored, so the previous threshold stays.
     */
    public static void  setThreshold(int threshold) {
        if (threshold <= 0) {
            return;
        }
        ShakeDetector.threshold = threshold;
    }

    private void registerSensor() {
        if (registered) {
            return;
        }
        if (sensorListener != null && sensorManager != null) {
            registered = true;
            sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }

    }

    /**
     * Each true should be matched by a false; a false at a count of zero is ignored, so the count
     * never goes negative.
     */
    public static void setEnabled(boolean enabled) {
        if (instance == null) {
            ensureInstance();
        }
        if (enabled) {
            if (activeCount == 0) {
                instance.registerSensor();
            }
            activeCount++;
            Logger.debug(TAG, StringDecoder.decode("") + activeCount);
        } else {
            if (activeCount > 0) {
                activeCount--;
                if (activeCount == 0) {
                    instance.unregisterSensor();
                }
                Logger.debug(TAG, StringDecoder.decode("") + activeCount);
            }
        }
    }


    private void initSensors(Context context) {
        //1.获取传感器管理的实例
        sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(""));

        //2.实现传感器事件监听器
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                long currentTime = System.currentTimeMillis();
                long timeDiff = currentTime - lastSensorTime;
                // Drops events under 100 ms after the last handled one, which also keeps the
                // divisor below at no less than 100.
                if (timeDiff < 100) {
                    return;
                }
                lastSensorTime = currentTime;

                // 获取加速度值
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];

                //计算加速度变化
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                float deltaZ = z - lastZ;

                lastX = x;
                lastY = y;
                lastZ = z;

                //计算加速度
                double acceleration = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeDiff * 10000.0;

                // 检测是否达到摇动阈值
                if (acceleration >= threshold) {
                    long now = System.currentTimeMillis();
                    // Shakes within 1500 ms of the last trigger are swallowed; lastTriggerTime
                    // moves only after a shake is acted on.
                    if (now - lastTriggerTime < DEBOUNCE_MS) {
                        return;
                    }
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));

                    AdCoreFacade.postStringEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                    vibrate();
                    lastTriggerTime = now;
                }

            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };

    }

    private void unregisterSensor() {
        if (!registered) {
            return;
        }
        if (sensorListener != null && sensorManager != null) {
            registered = false;
            sensorManager.unregisterListener(sensorListener);
        }
    }

    private void vibrate() {
        if (vibrator == null) {
            return;
        }

        // API 26 and up play a 75, 150, 75 ms waveform at low, full, then low amplitude, with -1
        // meaning no repeat; older devices get one 300 ms pulse.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            long[] pattern = {75, 150, 75};
            int[] amplitudes = {64, 255, 64};

            vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1));
        } else {
            vibrator.vibrate(300);
        }
    }
}
