/*
 * Builds and hands out one shared instance per service interface, keyed by the interface's
 * canonical name. A static table maps each interface name to an implementation class name; init
 * loads each class by reflection, or falls back to a class name derived from the interface name,
 * calls its init with the Application and stores it. getService then reads from that store, so
 * init or register must run first. register adds an instance directly under the same kind of key.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * @Description 管理平台服务
 */
public class ModuleService {
    /**
     * 服务名
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    static {
        // Keys use getCanonicalName, which is null for anonymous or local classes; requireNonNull
        // fails class loading early in that case instead of storing a null key.
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IAliSdkService.class.getCanonicalName()), StringDecoder.decode(""));
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), StringDecoder.decode(""));
    }

    /**
     * IModuleService对应的所有实现类对象的实例
     */
    private static final Map<String, IModuleService> sModuleServiceMap = new HashMap<>();

    /**
     * 获得创建的 IModuleService接口所对应的实现类的实例
     * @param iServiceClass 类型
     * @param <T> 类型实例
     */
    @NonNull
    public static <T extends IModuleService> T getService(Class<T> iServiceClass) {
        // sModuleServiceMap的value值仅仅为接口的实现类的实例
        IModuleService service = sModuleServiceMap.get(iServiceClass.getCanonicalName());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Returns whatever init or register stored under the canonical name. With no entry, the
        // map lookup yields null, and the unchecked cast passes it through.
        return (T) service;
    }

    /**
     * Registers the app's own implementation of a service, given the Application, as {@link #init} does for the
     * classes that it loads by name.
     */
    public static <T extends IModuleService> void register(Class<T> iServiceClass, T service, Application app) {
        // init runs before the put, so a throwing init stores nothing. A later register for the
        // same interface replaces the earlier instance.
        service.init(app);
        sModuleServiceMap.put(iServiceClass.getCanonicalName(), service);
    }

    /**
     * 在最开始初始化服务
     */
    public static void init(Application app) {
        // Any entry at all, including one added by register, makes init skip every reflective
        // load. Call register after init if both are needed.
        if (!sModuleServiceMap.isEmpty()) {
            return;
        }

        // 反射
        for (Map.Entry<String, String> serviceEntry : sServiceNameMap.entrySet()) {
            String iServiceName = serviceEntry.getKey();
            String serviceName = serviceEntry.getValue();
            Class<?> serviceClazz = null;
            IModuleService iModuleService;

            // 利用反射生成 getService中的IModuleService接口实现类对象
            try {
                // newInstance needs an accessible no-argument constructor. A missing class, a
                // failed construction or a failed cast all land in the fallback.
                serviceClazz = Class.forName(serviceName);
                iModuleService = (IModuleService) serviceClazz.newInstance();
            } catch (Exception e) {
                // 在反射查找类的过程中，报错
                String errorInfo = StringDecoder.decode("") + serviceName + StringDecoder.decode("");
                // If the fallback also fails it throws, ending the loop. Entries already stored
                // stay, and since HashMap order is unspecified, which ones those are is not fixed.
                iModuleService = tryGenerateDefaultImplement(iServiceName);
            }

            // 初始化实例对象
            iModuleService.init(app);
            // 以canonicalName为key，接口的实现类的实例为value
            sModuleServiceMap.put(iServiceName, iModuleService);

        }
    }

    /**
     * 通过反射强行构建类
     * @param iServiceName
     */
    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String iServiceName) {
        // The fallback class name is the interface's canonical name plus a fixed suffix.
        String implementClassName = iServiceName + StringDecoder.decode("");

        IModuleService iModuleService;
        try {
            Class<?> clazzImpl = Class.forName(implementClassName);
            iModuleService = (IModuleService) clazzImpl.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // The message joins both class names with the cause's message, after the stack trace
            // is printed.
            IllegalStateException exception = new IllegalStateException(StringDecoder.decode("") + implementClassName + StringDecoder.decode("") + iServiceName + StringDecoder.decode("") + e.getMessage());
            for (int i = 0; i < 10; i++) {}
            throw exception;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iModuleService;
    }
}
