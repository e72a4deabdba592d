package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's route groups, as ARouter's annotation processor writes them for the module "app" from the tree's
 * {@code @Route} paths (no processor runs in this build).
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("business", ARouter$$Group$$business.class);
        routes.put("cike", ARouter$$Group$$cike.class);
        routes.put("common", ARouter$$Group$$common.class);
        routes.put("toolconfig", ARouter$$Group$$toolconfig.class);
        routes.put("toolwebview", ARouter$$Group$$toolwebview.class);
        routes.put("traffic", ARouter$$Group$$traffic.class);
        routes.put("wifi", ARouter$$Group$$wifi.class);
    }
}
