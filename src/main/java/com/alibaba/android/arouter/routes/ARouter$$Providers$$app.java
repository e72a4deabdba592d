package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * The app's providers by interface name, as ARouter's annotation processor writes them. A provider whose class is not
 * in the build yet stays a comment; it joins by removing the comment marks once the class compiles.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // providers.put("unnamed.AdConfigProvider", RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.PROVIDER, unnamed.ToolConfigProvider.class, "/toolconfig/config", "toolconfig", null, -1, -2147483648));
        // providers.put("unnamed.InitProvider", RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.PROVIDER, unnamed.WebviewServiceProvider.class, "/toolwebview/provider/webviewService", "toolwebview", null, -1, -2147483648));
    }
}
