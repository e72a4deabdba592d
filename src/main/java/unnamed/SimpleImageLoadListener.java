package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * An image-load listener that ignores the events it does not override.
 */
public class SimpleImageLoadListener extends SimpleImageLoadingListener implements ImageLoadListener {
}
