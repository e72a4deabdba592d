/*
 * Fragment-shader filter that raises each RGB channel of the external texture to the power gamma
 * and leaves alpha unchanged. The uniform location is looked up when a program is created, set on
 * every draw and reset to -1 on destroy. A single 0..1 parameter maps linearly onto a gamma of
 * 0..2.
 */
package unnamed;

import android.opengl.GLES20;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.filter.o000oooo;
import com.otaliastudios.cameraview.filter.oOOoooo0;

/**
 * A filter that applies gamma correction.
 */
public class GammaFilter extends oOOoooo0 implements o000oooo {

    private float gamma = 2F;
    private int gammaLocation = -1;

    /**
     * Reports gamma scaled to 0..1, so gamma 1 (no correction) gives 0.5.
     */
    @Override
    public float o000oooo() {
        return getGamma() / 2F;
    }

    @Override
    public void oOO0O00o(int program) {
        super.oOO0O00o(program);
        gammaLocation = GLES20.glGetUniformLocation(program, "gamma");
        ShaderUtils.checkLocation(gammaLocation, "gamma");
    }

    public float getGamma() {
        return gamma;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gammaLocation = -1;
    }

    /**
     * Progress 0.5 gives gamma 1.0, and setGamma clamps results outside 0..2.
     */
    @Override
    public void ooO00O0O(float progress) {
        setGamma(progress * 2F);
    }

    /**
     * Gamma value. 1 means no correction. 0F-2F is a meaningful range.
     *
     * @param gamma gamma
     */
    public void setGamma(float gamma) {
        if (gamma < 0) gamma = 0f;
        if (gamma > 2) gamma = 2f;
        this.gamma = gamma;
    }

    @Override
    protected void oooO0OOO(long timestampUs, @NonNull float[] transformMatrix) {
        super.oooO0OOO(timestampUs, transformMatrix);
        GLES20.glUniform1f(gammaLocation, gamma);
        ShaderUtils.checkError("glUniform1f");
    }

    @NonNull
    @Override
    public String o0oo0o() {
        // Gamma below 1 brightens mid-tones and gamma above 1 darkens them. For example, a channel
        // value of 0.25 with gamma 2 becomes 0.0625.
        return "#extension GL_OES_EGL_image_external : require\n" +
                "precision mediump float;\n" +
                "varying vec2 vTextureCoord;\n" +
                "uniform samplerExternalOES sTexture;\n" +
                "uniform float gamma;\n" +
                "void main() {\n" +
                "  vec4 textureColor = texture2D(sTexture, vTextureCoord);\n" +
                "  gl_FragColor = vec4(pow(textureColor.rgb, vec3(gamma)), textureColor.w);\n" +
                "}\n";
    }
}
