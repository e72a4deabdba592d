package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "business", as ARouter's annotation processor writes them. A route whose class is not in the build
 * yet stays a comment; it joins by removing the comment marks once the class compiles.
 */
public class ARouter$$Group$$business implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/business/NewFakeFragment", RouteMeta.build(RouteType.FRAGMENT, com.quavafen.stepaward.business.web.fake.NewFakeFragment.class, "/business/newfakefragment", "business", null, -1, -2147483648));
    }
}
