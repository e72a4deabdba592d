package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "wifi", as ARouter's annotation processor writes them. A route whose class is not in the build
 * yet stays a comment; it joins by removing the comment marks once the class compiles.
 */
public class ARouter$$Group$$wifi implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/wifi/SafetyDetectFragment", RouteMeta.build(RouteType.FRAGMENT, com.xm.wifi.safedetect.SafeDetectFragment.class, "/wifi/safetydetectfragment", "wifi", null, -1, -2147483648));
        atlas.put("/wifi/CommonWebViewFragment", RouteMeta.build(RouteType.FRAGMENT, com.xm.wifi.web.component.ClientCommonWebFragment.class, "/wifi/commonwebviewfragment", "wifi", new java.util.HashMap<String, Integer>(){{put("htmlUrl", 8); }}, -1, -2147483648));
        atlas.put("/wifi/CommonWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, com.xm.wifi.web.component.ClientCommonWebActivity.class, "/wifi/commonwebviewactivity", "wifi", null, -1, -2147483648));
    }
}
