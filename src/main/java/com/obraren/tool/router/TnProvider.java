package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the host app tells the statistics setup: the analytics server (release and test) and the product's name.
 */
public interface TnProvider extends IProvider {

    String getServerUrl();

    String getTestServerUrl();

    String getProductName();

    String getTnId();
}
