package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Routes of the group "traffic", as ARouter's annotation processor writes them. A route whose class is not in the build
 * yet stays a comment; it joins by removing the comment marks once the class compiles.
 */
public class ARouter$$Group$$traffic implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/traffic/FiveGFragment", RouteMeta.build(RouteType.FRAGMENT, com.zensaza.traffic.fragment.FiveGFragment.class, "/traffic/fivegfragment", "traffic", null, -1, -2147483648));
        atlas.put("/traffic/TestFlowSpeedFragment", RouteMeta.build(RouteType.FRAGMENT, com.zensaza.traffic.fragment.TestFlowSpeedFragment.class, "/traffic/testflowspeedfragment", "traffic", null, -1, -2147483648));
        atlas.put("/traffic/TrafficKingControlFrg", RouteMeta.build(RouteType.FRAGMENT, com.zensaza.traffic.fragment.TrafficKingControlFrg.class, "/traffic/traffickingcontrolfrg", "traffic", null, -1, -2147483648));
        atlas.put("/traffic/TrafficMineFragment", RouteMeta.build(RouteType.FRAGMENT, com.zensaza.traffic.fragment.TrafficMineFragment.class, "/traffic/trafficminefragment", "traffic", null, -1, -2147483648));
    }
}
