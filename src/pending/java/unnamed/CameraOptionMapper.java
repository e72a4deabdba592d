/*
 * Translates cameraview option enums to and from the string and int values of the legacy
 * android.hardware.Camera API. Four static maps, filled in static blocks when the class loads,
 * hold one entry per supported constant. The get...Value methods read a map forward, and the
 * get...FromValue methods scan it backward through findKeyByValue. A single instance, created on
 * the first getInstance call, serves all lookups, and it holds no state of its own.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.controls.Control;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.WhiteBalance;

import java.util.HashMap;
import java.util.Map;

public class CameraOptionMapper {

    private static final Map<Flash, String> flashValues = new HashMap<>();
    private static final Map<WhiteBalance, String> whiteBalanceValues = new HashMap<>();
    /**
     * Maps facing to Camera.CameraInfo-style ints: back is 0 and front is 1.
     */
    private static final Map<Facing, Integer> facingValues = new HashMap<>();
    private static final Map<Hdr, String> hdrValues = new HashMap<>();

    /**
     * Stays null until getInstance first runs.
     */
    private static CameraOptionMapper instance;

    static {
        flashValues.put(Flash.OFF, "off");
        flashValues.put(Flash.ON, "on");
        flashValues.put(Flash.AUTO, "auto");
        flashValues.put(Flash.TORCH, "torch");
    }

    static {
        facingValues.put(Facing.BACK, 0);
        facingValues.put(Facing.FRONT, 1);
    }

    static {
        whiteBalanceValues.put(WhiteBalance.AUTO, "auto");
        whiteBalanceValues.put(WhiteBalance.INCANDESCENT, "incandescent");
        whiteBalanceValues.put(WhiteBalance.FLUORESCENT, "fluorescent");
        whiteBalanceValues.put(WhiteBalance.DAYLIGHT, "daylight");
        whiteBalanceValues.put(WhiteBalance.CLOUDY, "cloudy-daylight");
    }

    static {
        // Hdr.OFF maps to "auto", so getHdrFromValue("auto") gives Hdr.OFF.
        hdrValues.put(Hdr.OFF, "auto");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            hdrValues.put(Hdr.ON, Camera.Parameters.SCENE_MODE_HDR);
        } else {
            hdrValues.put(Hdr.ON, Camera.Parameters.SCENE_MODE_HDR);
        }
    }

    private CameraOptionMapper() {
    }

    @Nullable
    private <C extends Control, T> C findKeyByValue(@NonNull Map<C, T> map, @NonNull T value) {
        for (C key : map.keySet()) {
            if (value.equals(map.get(key))) {
                return key;
            }
        }

        return null;
    }

    @NonNull
    public static CameraOptionMapper getInstance() {
        if (null == instance) {
            instance = new CameraOptionMapper();
        }

        return instance;
    }

    @NonNull
    public String getWhiteBalanceValue(@NonNull WhiteBalance whiteBalance) {
        // A constant that was never put in the map comes back as null.
        return whiteBalanceValues.get(whiteBalance);
    }

    @NonNull
    public String getFlashValue(@NonNull Flash flash) {
        return flashValues.get(flash);
    }

    @Nullable
    public WhiteBalance getWhiteBalanceFromValue(@NonNull String value) {
        return findKeyByValue(whiteBalanceValues, value);
    }

    @NonNull
    public String getHdrValue(@NonNull Hdr hdr) {
        return hdrValues.get(hdr);
    }

    @Nullable
    public Facing getFacingFromValue(int value) {
        // The int is autoboxed, and Integer.equals compares by value, so 1 gives Facing.FRONT and
        // 2 gives null.
        return findKeyByValue(facingValues, value);
    }

    public int getFacingValue(@NonNull Facing facing) {
        // The Integer from the map is auto-unboxed, so a facing absent from the map would throw
        // NullPointerException.
        return facingValues.get(facing);
    }

    @Nullable
    public Hdr getHdrFromValue(@NonNull String value) {
        return findKeyByValue(hdrValues, value);
    }

    @Nullable
    public Flash getFlashFromValue(@NonNull String value) {
        return findKeyByValue(flashValues, value);
    }
}
