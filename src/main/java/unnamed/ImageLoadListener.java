package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Listens to one image load of the image loader.
 */
public interface ImageLoadListener extends ImageLoadingListener {
}
