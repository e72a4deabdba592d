package unnamed;

import android.graphics.Color;
import android.opengl.GLES20;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.oOO0O00o;
import com.otaliastudios.cameraview.filter.oOOoooo0;

/**
 * A duotone filter. Recolors the original image by mixing two colors according to
 * the brightness of each pixel.
 */
public class DuoToneFilter extends oOOoooo0 implements oOO0O00o {

    private int firstColor = 0xffff00ff;
    private int secondColor = 0xffffff00;

    private int firstColorLocation = -1;
    private int secondColorLocation = -1;

    /**
     * Returns the first color, without alpha, packed into a single float
     * scaled in the [0, 1] range.
     *
     * @return rgb value
     */
    @Override
    public float o000oooo() {
        int c = getFirstColor();
        return Color.argb(0, Color.red(c), Color.green(c), Color.blue(c)) / (float) 0xffffff;
    }

    /**
     * Returns the second color, without alpha, packed into a single float
     * scaled in the [0, 1] range.
     *
     * @return rgb value
     */
    @Override
    public float o00ooO0() {
        int c = getSecondColor();
        return Color.argb(0, Color.red(c), Color.green(c), Color.blue(c)) / (float) 0xffffff;
    }

    /**
     * Sets the first color.
     * The alpha value is discarded.
     *
     * @param color RGB color
     */
    public void setFirstColor(@ColorInt int color) {
        this.firstColor = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Sets the second color.
     * The alpha value is discarded.
     *
     * @param color RGB color
     */
    public void setSecondColor(@ColorInt int color) {
        this.secondColor = Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public void oOO0O00o(int programHandle) {
        super.oOO0O00o(programHandle);
        this.firstColorLocation = GLES20.glGetUniformLocation(programHandle, "first");
        ShaderUtils.checkLocation(this.firstColorLocation, "first");
        this.secondColorLocation = GLES20.glGetUniformLocation(programHandle, "second");
        ShaderUtils.checkLocation(this.secondColorLocation, "second");
    }

    @ColorInt
    public int getFirstColor() {
        return firstColor;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        firstColorLocation = -1;
        secondColorLocation = -1;
    }

    @Override
    public void ooO00O0O(float value) {
        setFirstColor((int) (value * 0xffffff));
    }

    @Override
    public void ooO0Oo0O(float value) {
        setSecondColor((int) (value * 0xffffff));
    }

    @ColorInt
    public int getSecondColor() {
        return secondColor;
    }

    @Override
    protected void oooO0OOO(long timestampUs, @NonNull float[] transformMatrix) {
        super.oooO0OOO(timestampUs, transformMatrix);

        float firstColor[] = new float[3];
        firstColor[0] = Color.red(this.firstColor) / 255f;
        firstColor[1] = Color.green(this.firstColor) / 255f;
        firstColor[2] = Color.blue(this.firstColor) / 255f;

        float secondColor[] = new float[3];
        secondColor[0] = Color.red(this.secondColor) / 255f;
        secondColor[1] = Color.green(this.secondColor) / 255f;
        secondColor[2] = Color.blue(this.secondColor) / 255f;

        GLES20.glUniform3fv(firstColorLocation, 1, firstColor, 0);
        ShaderUtils.checkError("glUniform3fv");
        GLES20.glUniform3fv(secondColorLocation, 1, secondColor, 0);
        ShaderUtils.checkError("glUniform3fv");
    }

    @NonNull
    @Override
    public String o0oo0o() {
        return "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "uniform vec3 first;\n"
                + "uniform vec3 second;\n"
                + "varying vec2 vTextureCoord;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(sTexture, vTextureCoord);\n"
                + "  float energy = (color.r + color.g + color.b) * 0.3333;\n"
                + "  vec3 new_color = (1.0 - energy) * first + energy * second;\n"
                + "  gl_FragColor = vec4(new_color.rgb, color.a);\n"
                + "}\n";
    }
}
