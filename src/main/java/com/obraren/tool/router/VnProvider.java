package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the host app knows about the device's location being simulated.
 */
public interface VnProvider extends IProvider {

    boolean isVirtualLocation();

    boolean isFakeLocation();
}
