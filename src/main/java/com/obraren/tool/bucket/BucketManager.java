package com.obraren.tool.bucket;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.router.UnProvider;

/**
 * The app's channel bucket: its key and the channel that the host reports.
 */
public class BucketManager {
    private static final BucketManager INSTANCE = new BucketManager();

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public static String getBucketKey() {
        return StringDecoder.decode("");
    }

    public String getChannel() {
        UnProvider provider = RouterServiceManager.getInstance().getUnProvider();
        return provider == null ? null : provider.getChannelId();
    }
}
