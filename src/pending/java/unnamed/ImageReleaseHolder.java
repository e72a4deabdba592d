package unnamed;

import android.media.Image;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * {@link ReusableHolder} which closes {@link Image} instances when they are released.
 */
@RequiresApi(Build.VERSION_CODES.KITKAT)
public class ImageReleaseHolder extends ReusableHolder<Image> {

    public ImageReleaseHolder(int poolSize) {
        super(poolSize, Image.class);
    }

    @Override
    protected void releaseImage(@NonNull Image instance, boolean isDirty) {
        try {
            instance.close();
        } catch (Exception e) {
            // Closing can throw; the exception is not propagated.
        }
    }
}
