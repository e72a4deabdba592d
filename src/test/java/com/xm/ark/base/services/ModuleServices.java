package com.xm.ark.base.services;

import android.app.Application;

import com.xm.ark.adcore.core.SceneAdModuleService;
import com.xm.ark.adcore.core.SdkConfigService;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.common.UserService;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.aliapi.AliSdkService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Registers the SDK's module services under their interfaces as {@link ModuleService#init} would, had its hidden class
 * names been readable: the program's own class of each service, created and given the Application.
 */
public final class ModuleServices {
    private ModuleServices() {
    }

    @SuppressWarnings("unchecked")
    public static void register(Application app) throws Exception {
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        Map<String, IModuleService> services = (Map<String, IModuleService>) field.get(null);
        services.clear();
        IModuleService[] own = {new SceneAdModuleService(), new UserService(), new WeChatService(),
                new AliSdkService(), new InnerBuyService(), new SupportService(), new SdkConfigService()};
        Class<?>[] types = {IModuleSceneAdService.class, IUserService.class, IWeChatService.class,
                IAliSdkService.class, IInnerBuyService.class, ISupportService.class, ISdkConfigService.class};
        for (int i = 0; i < own.length; i++) {
            own[i].init(app);
            services.put(types[i].getCanonicalName(), own[i]);
        }
    }

    /** The TuiA service that ModuleService's fallback creates (its EmptyService) opens no page, so a show goes on. */
    @SuppressWarnings("unchecked")
    public static void useTuiaServiceThatOpensNoPage() throws Exception {
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        ((Map<String, IModuleService>) field.get(null)).put(ITuiaAdService.class.getCanonicalName(),
                new ITuiaAdService.EmptyService());
    }
}
