package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * An image-loading listener whose callers override only what they need (the callers' other names for it:
 * ImageLoadCallback, ImageLoadCompleteListener, ImageLoadingCallback).
 */
public class ImageLoadingAdapter extends SimpleImageLoadingListener {
}
