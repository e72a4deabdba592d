/*
 * Fills the capability collections inherited from oo0Oo00o from the camera2 CameraCharacteristics
 * of one camera id. CameraValueMapper maps raw camera2 constants to cameraview enums, and values
 * it cannot map are dropped. The flip flag swaps width and height for every picture and video size
 * before it is stored. Construction throws when the stream configuration map is missing or the
 * requested output format is not offered.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Hdr;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.WhiteBalance;
import com.otaliastudios.cameraview.oo0Oo00o;

import java.util.Set;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2Capabilities extends oo0Oo00o {

    /**
     * outputClass is compared with the int values from getOutputFormats, so it must be an
     * ImageFormat constant.
     */
    @SuppressWarnings("ConstantConditions")
    public Camera2Capabilities(@NonNull CameraManager manager, @NonNull String cameraId,
                        boolean flip, int outputClass) throws CameraAccessException {
        CameraValueMapper mapper = CameraValueMapper.getInstance();
        CameraCharacteristics cameraCharacteristics = manager.getCameraCharacteristics(cameraId);
        String[] cameraIds = manager.getCameraIdList();
        // Facings are gathered from every camera id on the device, not just cameraId, so they
        // describe which lenses exist.
        for (String cameraId2 : cameraIds) {
            Integer facing = manager.getCameraCharacteristics(cameraId2).get(CameraCharacteristics.LENS_FACING);
            if (facing != null) {
                Facing facing2 = mapper.toFacing(facing);
                if (facing2 != null) {
                    this.oo0Oo00o.add(facing2);
                }
            }
        }
        int[] whiteBalance = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        for (int balance : whiteBalance) {
            WhiteBalance value = mapper.toWhiteBalance(balance);
            if (value != null) this.oOOoooo0_4.add(value);
        }
        // Flash.OFF is always offered. Other modes are added only when the unit reports a flash,
        // and one AE mode may map to several Flash values, hence addAll.
        this.o00ooO0.add(Flash.OFF);
        Boolean hasFlash = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (hasFlash != null && hasFlash) {
            int[] availableFlash = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
            for (int flash : availableFlash) {
                Set<Flash> modes = mapper.toFlashModes(flash);
                this.o00ooO0.addAll(modes);
            }
        }
        // Hdr.OFF is always present; other HDR values come from scene modes the mapper recognises.
        this.o0oo0o.add(Hdr.OFF);
        int[] sceneModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        for (int sceneMode : sceneModes) {
            Hdr value = mapper.toHdr(sceneMode);
            if (value != null) this.o0oo0o.add(value);
        }
        Float maxZoom = cameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxZoom != null) {
            // Zoom counts as supported only when the maximum digital zoom exceeds 1.0; if the key
            // is absent the field keeps its prior value.
            this.oo0Ooo0o = maxZoom > 1.0F;
        }
        Integer maxF3A = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Integer maxA3E = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
        Integer maxW3B = cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
        // True when any one of AF, AE or AWB allows at least one metering region.
        this.oO0O0O0 = (maxF3A != null && maxF3A > 0) || (maxA3E != null && maxA3E > 0) || (maxW3B != null && maxW3B > 0);
        Range<Integer> range = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
        Rational step = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        // Bounds are the compensation index range divided by the step. Example: range [-2, 2] with
        // step 1/2 gives -4 and 4. A zero step is skipped, so the division cannot divide by zero.
        if (range != null && step != null && step.floatValue() != 0.0F) {
            this.o0ooOOoo = range.getLower() / step.floatValue();
            this.OO0O0O0 = range.getUpper() / step.floatValue();
        }
        // Exposure correction is reported only when both bounds are non-zero.
        this.OoooO0 = this.o0ooOOoo != 0
                && this.OO0O0O0 != 0;
        StreamConfigurationMap streamMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamMap == null) {
            throw new RuntimeException("StreamConfigurationMap is null. Should not happen.");
        }
        boolean found = false;
        // The requested format must appear among the map's output formats; otherwise construction
        // ends with IllegalStateException naming the format.
        for (int format : streamMap.getOutputFormats()) {
            if (format == outputClass) {
                found = true;
                break;
            }
        }
        if (!found) {
            throw new IllegalStateException("Picture format not supported: " + outputClass);
        }
        for (Size size : streamMap.getOutputSizes(outputClass)) {
            // Example: a 4000x3000 output with flip set is stored as 3000x4000, and its aspect
            // ratio is built from the swapped pair.
            int width = flip ? size.getHeight() : size.getWidth();
            int height = flip ? size.getWidth() : size.getHeight();
            o000oooo.add(new Dimensions(width, height));
            oOoOOoOO.add(AspectRatios.of(width, height));
        }
        // The CamcorderProfile obtained for cameraId with an Integer.MAX_VALUE target supplies the
        // frame width and height that cap the video sizes below.
        CamcorderProfile profile = com.otaliastudios.cameraview.internal.oOOoooo0.oo0Oo00o(cameraId,
                new Dimensions(Integer.MAX_VALUE, Integer.MAX_VALUE));
        Dimensions maxVideoSize = new Dimensions(
                profile.videoFrameWidth,
                profile.videoFrameHeight
        );
        for (Size videoSize : streamMap.getOutputSizes(MediaRecorder.class)) {
            // Filtering uses the unswapped sizes and swapping happens after. Example: with a
            // 1920x1080 profile, 3840x2160 is skipped and 1280x720 is kept, stored as 720x1280
            // when flip is set.
            if (videoSize.getWidth() <= maxVideoSize.getWidth()
                    && videoSize.getHeight() <= maxVideoSize.getHeight()) {
                int width = flip ? videoSize.getHeight() : videoSize.getWidth();
                int height = flip ? videoSize.getWidth() : videoSize.getHeight();
                oOO0O00o.add(new Dimensions(width, height));
                ooO0Oo0O.add(AspectRatios.of(width, height));
            }
        }
        Range<Integer>[] fpsTargetRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        if (fpsTargetRanges != null) {
            // Starting from extreme values, the loop keeps the lowest lower bound and the highest
            // upper bound. Example: ranges [15,30], [30,30] and [7,60] give 7 and 60. Without
            // ranges both are 0.
            this.o0Oo0o0O = Float.MAX_VALUE;
            this.o00oOoo = -Float.MAX_VALUE;
            for (Range<Integer> fpsRange : fpsTargetRanges) {
                o0Oo0o0O = Math.min(o0Oo0o0O, fpsRange.getLower());
                o00oOoo = Math.max(o00oOoo, fpsRange.getUpper());
            }
        } else {
            o0Oo0o0O = o00oOoo = 0F;
        }
        // JPEG is always listed; DNG is added only when the RAW capability is reported.
        ooO00O0O.add(PictureFormat.JPEG);
        int[] capabilities = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            for (int capability : capabilities) {
                if (capability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW) {
                    ooO00O0O.add(PictureFormat.DNG);
                }
            }
        }
        // YUV_420_888 is always listed; other output formats are added only when
        // ImageFormat.getBitsPerPixel returns a positive value.
        o0O0o00O.add(ImageFormat.YUV_420_888);
        for (int format : streamMap.getOutputFormats()) {
            int bitsPerPixel = ImageFormat.getBitsPerPixel(format);
            if (bitsPerPixel > 0) {
                o0O0o00O.add(format);
            }
        }
    }
}
