package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "cike", as ARouter's annotation processor writes them. A route whose class is not in the build
 * yet stays a comment; it joins by removing the comment marks once the class compiles.
 */
public class ARouter$$Group$$cike implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/cike/CikeHomeFragment", RouteMeta.build(RouteType.FRAGMENT, com.xm.trafficcike.CiKeHomeFragment.class, "/cike/cikehomefragment", "cike", null, -1, -2147483648));
    }
}
