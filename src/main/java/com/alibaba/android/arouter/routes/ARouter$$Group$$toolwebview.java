package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "toolwebview", as ARouter's annotation processor writes them. A route whose class is not in the build
 * yet stays a comment; it joins by removing the comment marks once the class compiles.
 */
public class ARouter$$Group$$toolwebview implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // atlas.put("/toolwebview/provider/webviewService", RouteMeta.build(RouteType.PROVIDER, unnamed.WebviewServiceProvider.class, "/toolwebview/provider/webviewservice", "toolwebview", null, -1, -2147483648));
    }
}
