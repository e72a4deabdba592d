package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public final class ImageViewDisplayer implements BitmapDisplayer {
    /**
     * Sets the loaded bitmap on the target.
     *
     * @param loadedBitmap Previously loaded {@link Bitmap} to display
     * @param imageAware   target which should display image
     * @param loadedFrom   {@link LoadedFrom Source} of loaded image
     */
    @Override
    public void display(Bitmap loadedBitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(loadedBitmap);

    }
}
