package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the host app tells the tool SDK about the product and its servers: ids and keys for the request headers, the
 * user, the channel, and the staging/release addresses (netMode 0 is staging).
 */
public interface UnProvider extends IProvider {

    String getPrdId();

    String getAppKey();

    String getAppSecret();

    String getOaid();

    String getUserId();

    String getUserToken();

    String getChannelId();

    int getNetMode();

    String getStagingBaseUrl();

    String getReleaseBaseUrl();

    String getStagingHost();

    String getReleaseHost();

    String getLanguage();

    String getTestUrl();

    String getProdUrl();

    String getDefaultChannel();
}
