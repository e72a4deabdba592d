/*
 * Resolves service providers by route path through ARouter and caches each result in a map keyed
 * by that path, so later lookups for the same path skip navigation. The typed getters each pass a
 * decoded path to getProvider and then return the result as it is, fall back to a no-op
 * implementation, or fall back to a provider the host supplied through setHostProviders. The
 * manager is one lazily created shared instance. The host fallbacks only exist after
 * setHostProviders has run; before that those getters return null when the router finds nothing.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

import unnamed.ActivityFilter;
import unnamed.ActivityLifecycleProvider;
import unnamed.AdConfigProvider;
import unnamed.AdModuleProvider;
import unnamed.AppServiceProvider;
import unnamed.ContextInitProvider;
import unnamed.MainServiceProvider;
import unnamed.InitProvider;
import unnamed.PackageManagerProvider;
import unnamed.StringConfigProvider;

public class RouterServiceManager {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built instance.
     */
    private volatile static RouterServiceManager instance;

    /**
     * A path whose navigation throws is never stored, so it is tried again on the next call; a
     * null returned without an exception is stored and then returned from the cache.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both passed the outer check from each creating one.
     */
    public static RouterServiceManager getInstance() {
        if (instance == null) {
            synchronized (RouterServiceManager.class) {
                if (instance == null) {
                    instance = new RouterServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null or empty path. The cast to T is unchecked, so a provider of the
     * wrong type fails with ClassCastException where the caller assigns it.
     */
    public <T extends IProvider> T getProvider(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (providers.containsKey(path)) {
            return (T) providers.get(path);
        }

        IProvider provider = null;
        try {
            // If navigation yields an object that is not an IProvider, the cast throws here, the
            // catch below prints it, and null is returned.
            provider = (IProvider) ARouter.getInstance().build(path).navigation();
            providers.put(path, provider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) provider;
    }


    @Nullable
    public ActivityLifecycleProvider getActivityLifecycleProvider() {
        ActivityLifecycleProvider provider = getProvider(StringDecoder.decode(""));
        return provider;
    }

    /**
     * Never actually returns null, because a missing provider is replaced by a no-op one.
     */
    @Nullable
    public InitProvider getInitProvider() {
        InitProvider provider = getProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        }
        // 未找到实现时返回空实现
        return new InitProvider() {
            @Override
            public void init(Context context) {

            }

            @Override
            public void init2(Context context) {

            }
        };
    }

    @Nullable
    public AdModuleProvider getAdModuleProvider() {
        AdModuleProvider provider = getProvider(StringDecoder.decode(""));
        if (provider != null) {
            return provider;
        }
        // 未找到实现时返回空实现
        return new AdModuleProvider() {
            @Override
            public void release() {

            }

            @Override
            public void init(Context context) {

            }

            @Override
            public void initWithCallback(Context context, ActivityFilter filter) {

            }
        };
    }

    @Nullable
    public AdConfigProvider getAdConfigProvider() {
        AdConfigProvider provider = getProvider(StringDecoder.decode(""));
        return provider;
    }

    @Nullable
    public AppServiceProvider getAppServiceProvider() {
        AppServiceProvider provider = getProvider(StringDecoder.decode(""));
        return provider;
    }

    @Nullable
    public PackageManagerProvider getPackageManagerProvider() {
        PackageManagerProvider provider = getProvider(StringDecoder.decode(""));
        return provider;
    }

    @Nullable
    public StringConfigProvider getStringConfigProvider() {
        StringConfigProvider provider = (StringConfigProvider) getProvider(StringDecoder.decode(""));
        return provider;
    }

    @Nullable
    public MainServiceProvider getMainService() {
        MainServiceProvider provider = getProvider(StringDecoder.decode(""));
        // The router result wins; mainService is used only when it is null, and null comes back if
        // neither exists.
        return provider != null ? provider : mainService;
    }

    @Nullable
    public ContextInitProvider getContextInitProvider() {
        ContextInitProvider provider = (ContextInitProvider) getProvider(StringDecoder.decode(""));
        return provider;
    }

    /**
     * Host-supplied fallbacks, kept outside the cache and null until setHostProviders is called.
     */
    private UnProvider unProvider;
    private TnProvider tnProvider;
    private VnProvider vnProvider;
    private MainServiceProvider mainService;

    /** The host app hands in its providers here; a provider found through the router comes first. */
    public void setHostProviders(UnProvider un, TnProvider tn, VnProvider vn, MainServiceProvider main) {
        unProvider = un;
        tnProvider = tn;
        vnProvider = vn;
        mainService = main;
    }

    /**
     * Same order as getMainService: the router is asked first on every call, and the host's object
     * is the fallback.
     */
    public UnProvider getUnProvider() {
        UnProvider provider = getProvider(StringDecoder.decode(""));
        return provider != null ? provider : unProvider;
    }

    public TnProvider getTnProvider() {
        TnProvider provider = getProvider(StringDecoder.decode(""));
        return provider != null ? provider : tnProvider;
    }

    public VnProvider getVnProvider() {
        VnProvider provider = getProvider(StringDecoder.decode(""));
        return provider != null ? provider : vnProvider;
    }
}
