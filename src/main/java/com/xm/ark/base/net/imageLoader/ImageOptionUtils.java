package com.xm.ark.base.net.imageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * The image loader's display options that the SDK's images share.
 */
public final class ImageOptionUtils {

    private ImageOptionUtils() {
    }

    public static DisplayImageOptions getDefaultOption() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }
}
