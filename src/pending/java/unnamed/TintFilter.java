/*
 * Camera preview filter that turns each pixel gray by weighted brightness and blends it toward a
 * tint color, 80 percent gray and 20 percent tint. The tint is held as an opaque RGB int. onCreate
 * looks up the shader's tint uniform, onPreDraw uploads the color as three floats before each
 * draw, and onDestroy clears the handle. The single float parameter maps the color's RGB bits onto
 * the range 0 to 1 and back.
 */
package unnamed;

import android.graphics.Color;
import android.opengl.GLES20;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.BaseFilter;
import com.otaliastudios.cameraview.filter.OneParameterFilter;

public class TintFilter extends BaseFilter
        implements OneParameterFilter {

    private int tintColor = 0xFFFF0000;
    private int tintLocation = -1;

    @Override
    public float getParameter1() {
        // Alpha is zeroed so only the 24 RGB bits count. For example, the default 0xFFFF0000
        // becomes 0x00FF0000, and 0xFF0000 / 0xFFFFFF is about 0.996.
        int color = getTintColor();
        return Color.argb(0x00, Color.red(color),
                Color.green(color), Color.blue(color)) / (float) 0x00FFFFFF;
    }

    @Override
    public void onCreate(int programHandle) {
        super.onCreate(programHandle);
        // The location is looked up once per program. onPreDraw uses it on every frame, and it
        // returns to -1 in onDestroy.
        tintLocation = GLES20.glGetUniformLocation(programHandle, "tint");
        ShaderUtils.checkLocation(tintLocation, "tint");
    }

    // The tint color.
    @ColorInt
    public int getTintColor() {
        return tintColor;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tintLocation = -1;
    }

    @Override
    public void setParameter1(float value) {
        // Reverses getParameter1: 0.996 times 0xFFFFFF truncates back to about 0xFF0000, and
        // setTintColor then restores full alpha.
        setTintColor((int) (value * 0xFFFFFF));
    }

    // The tint color.
    public void setTintColor(@ColorInt int color) {
        // Color.rgb rebuilds the value with alpha 0xFF, so any alpha in the input is discarded.
        this.tintColor = Color.rgb(
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    @Override
    protected void onPreDraw(long timestampUs, @NonNull float[] transformMatrix) {
        super.onPreDraw(timestampUs, transformMatrix);
        // Channels are scaled from 0..255 to 0..1 for the vec3 uniform, so red 0xFF0000 becomes
        // (1, 0, 0).
        float[] color = new float[3];
        color[0] = Color.red(tintColor) / 255f;
        color[1] = Color.green(tintColor) / 255f;
        color[2] = Color.blue(tintColor) / 255f;
        GLES20.glUniform3fv(tintLocation, 1, color, 0);
        ShaderUtils.checkGlError("glUniform3fv");
    }

    @NonNull
    @Override
    public String getFragmentShader() {
        // The weights 0.21, 0.71 and 0.07 reduce a pixel to one brightness value, which is mixed
        // 0.8 with 0.2 of tint, clamped at 1.0, with source alpha kept. For a white pixel with a
        // red tint, brightness is 0.99, so red is 0.992 while green and blue are 0.792.
        return "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nuniform samplerExternalOES sTexture;\nuniform vec3 tint;\nvec3 color_ratio;\nvarying vec2 vTextureCoord;\nvoid main() {\n  color_ratio[0] = 0.21;\n  color_ratio[1] = 0.71;\n  color_ratio[2] = 0.07;\n  vec4 color = texture2D(sTexture, vTextureCoord);\n  float avg_color = dot(color_ratio, color.rgb);\n  vec3 new_color = min(0.8 * avg_color + 0.2 * tint, 1.0);\n  gl_FragColor = vec4(new_color.rgb, color.a);\n}\n";
    }

}
