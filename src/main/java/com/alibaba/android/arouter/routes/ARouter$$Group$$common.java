package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "common", as ARouter's annotation processor writes them. A route whose class is not in the build
 * yet stays a comment; it joins by removing the comment marks once the class compiles.
 */
public class ARouter$$Group$$common implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/common/CommonWebActivity", RouteMeta.build(RouteType.ACTIVITY, com.quavafen.stepaward.base.activity.CommonWebActivity.class, "/common/commonwebactivity", "common", new java.util.HashMap<String, Integer>(){{put("url", 8); put("fragmentPath", 8); put("showCloseButton", 0); put("statusBar", 0); }}, -1, -2147483648));
    }
}
