/*
 * Keeps one process-wide registry of ad sources keyed by source type, built from the scene
 * parameters given to the first getOrCreateInstance call. The constructor checks each source's
 * configured ids and keys and, when none is empty, creates it through the component loader
 * factory, storing a NamedAdSource placeholder when loading yields nothing. The upper-cased names
 * of sources that got a real instance go into registeredNames. initAllSources then runs init on
 * the types listed in sourceNames, at construction when attribution settings allow it or later on
 * demand. initSourcesFromConfig adds sources from remote id configuration that are not registered
 * yet.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;
import com.xm.ark.adcore.ad.source.EnabledAdSource;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

/**
 * 广告资源管理
 *
 */
public class AdSourceManager {
    /**
     * Set once by getOrCreateInstance; getInstance throws until then.
     */
    private static AdSourceManager instance;

    /**
     * Later registrations under the same key replace earlier ones, including placeholders.
     */
    private Map<String, AdSource> sourceMap;
    /**
     * Filled with upper-cased names, while initSourcesFromConfig checks config keys exactly as
     * given, so a match needs an already upper-case key.
     */
    private Set<String> registeredNames;
    /**
     * Set after the first pass of initAllSources so later calls return at once.
     */
    private boolean initialized = false;

    private SceneAdParams params;

    /**
     * initSourceByClass throws IllegalArgumentException for a type with no entry here.
     */
    private static final Map<String, Class<? extends AdSource>> sourceClasses = new HashMap<>();

    /**
     * Types initAllSources walks in order; a type missing from sourceMap is skipped.
     */
    private final String[] sourceNames = new String[]{
            StringDecoder.decode(""),
    };

    /**
     * Never creates the instance, so getOrCreateInstance must have run first.
     */
    public static AdSourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(StringDecoder.decode(""));
        }
        return instance;
    }

    /**
     * Double-checked under the class lock so only one instance is built; params passed after
     * creation are ignored.
     */
    public static AdSourceManager getOrCreateInstance(SceneAdParams params) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(params);
                }
            }
        }
        return instance;
    }

    /**
     * params and registeredNames must be set before initSourceAppIds, which reads both.
     */
    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        registeredNames = new HashSet<>();
        initSourceAppIds();
    }

    /**
     * 注册广告源
     *
     * @param name 广告源名称
     * @return 是否创建了实际的广告源（非NamedAdSource）
     */
    private boolean registerSource(String name) {
        // The placeholder is stored too, so getSource returns non-null for any name that reached
        // here.
        AdSource source = createSource(name);
        sourceMap.put(name, source);
        // True means the factory produced a real source rather than the fallback.
        boolean pluginNeverLoad = !(source instanceof NamedAdSource);
        return pluginNeverLoad;
    }

    /**
     * 获取广告源
     *
     * @param sourceType 广告源类型
     * @return 广告源
     */
    public AdSource getSource(String sourceType) {
        // Returns null for types never registered.
        return sourceMap.get(sourceType);
    }

    /**
     * 创建广告源，加载失败时返回NamedAdSource
     *
     * @param name 广告源名称
     * @return 广告源实例
     */
    public AdSource createSource(String name) {
        // A null result from the factory is replaced by a placeholder, so this never returns null.
        AdSource adSource = AdComponentLoaderFactory.tryCreateAdSource(name);
        if (adSource == null) {
            adSource = new NamedAdSource(name);
        }
        return adSource;
    }

    /**
     * 是否需要初始化所有广告源
     */
    private boolean shouldInitSources() {
        // Without global params the constructor skips initAllSources.
        if (AdCoreFacade.getAdParams() == null) {
            return false;
        }
        // With inner attribution on, init happens only for devices not reported as natural;
        // otherwise unless the force-natural flag is set. Example: attribution off and
        // force-natural false gives true.
        return AdCoreFacade.getAdParams().isEnableInnerAttribution() ?
                !DeviceActivateManager.getInstance().isNature() :
                !AdCoreFacade.getAdParams().isForceNatureUser();
    }

    /**
     * 初始化所有广告Source对象
     */
    public void initAllSources() {
        if (initialized) {
            return;
        }
        for (String name : sourceNames) {
            AdSource source = getSource(name);
            // Checked outside the lock first so ready sources cost no synchronization.
            if (source == null || source.isReady()) {
                continue;
            }
            // Locks on the name string and checks readiness again, so two threads cannot both init
            // the same source.
            synchronized (name) {
                if (!source.isReady()) {
                    // Uses the facade's application and params, not the params field.
                    source.init(AdCoreFacade.getApplication(), AdCoreFacade.getAdParams());
                }
            }
        }
        // Set even when sources were skipped, so a later call does not retry them.
        initialized = true;
    }

    /**
     * 判断数组中是否有空字符串
     *
     * @param values values
     * @return 是否有空字符串
     */
    private boolean hasEmptyKey(String... values) {
        // No values counts as configured: hasEmptyKey() is false, while hasEmptyKey(id, null) is
        // true.
        if (values == null || values.length == 0) {
            return false;
        }
        boolean hasEmpty = false;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                hasEmpty = true;
                break;
            }
        }
        return hasEmpty;
    }
    /**
     * Map key comes from the instance's getSourceType, while registeredNames gets the upper-cased
     * name passed in; a failed construction is printed and nothing is registered.
     */
    private void instantiateSource(String name, Class<? extends AdSource> clazz) {
        AdSource adSource = null;
        try {
            adSource = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adSource != null) {
            String sourceType = adSource.getSourceType();
            sourceMap.put(sourceType, adSource);
            registeredNames.add(name.toUpperCase());
        }
    }
    private boolean checkSourceVersion(String sourceType) {
        // Only in debug builds: throws when the loaded target's code is lower than the one
        // registered for the type.
        if (AdCoreFacade.isDebug()) {
            AdVersionRegistry.TargetInfo realInfo = AdVersionRegistry.loadTargetInfo(sourceType);
            AdVersionRegistry.TargetInfo sourceInfo = AdVersionRegistry.getTargetInfo(sourceType);
            // A target that cannot be loaded skips the check.
            if (realInfo != null && realInfo.getCode() < sourceInfo.getCode()) {
                throw new RuntimeException(StringDecoder.decode("") + sourceType
                        + StringDecoder.decode("") + sourceInfo.getName());
            }
        }
        return true;
    }

    /**
     * Returns true only when all keys are non-empty and a real source was created; a placeholder
     * is stored in the map but not in registeredNames.
     */
    private boolean initSourceIfConfigured(String sourceType, String... keys) {
        if (!hasEmptyKey(keys)) {
            // 如果配置正常，则实例化
            boolean isNeverLoad = registerSource(sourceType);
            // The version check runs only for real sources.
            if (isNeverLoad && checkSourceVersion(sourceType)) {
                registeredNames.add(sourceType.toUpperCase());
            }
            return isNeverLoad;
        }
        return false;
    }

    /**
     * Like instantiateSource, but construction is gated on the keys, and the map key is the
     * instance's own type.
     */
    private void initSourceByClass(String sourceType, String... keys) {
        Class<? extends AdSource> clazz = sourceClasses.get(sourceType);
        if (clazz == null) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        if (!hasEmptyKey(keys)) {
            // 如果配置正常，则实例化
            AdSource adSource = null;
            try {
                adSource = clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (adSource != null) {
                sourceMap.put(adSource.getSourceType(), adSource);
                registeredNames.add(sourceType.toUpperCase());
            }
        }
    }

    /**
     * 初始化所有source对应的appIds，创建初始的AdSource列表
     */
    private void initSourceAppIds() {
        // Clearing lets a rebuild start from an empty map.
        if (sourceMap == null) {
            sourceMap = new HashMap<>();
        }else {
            sourceMap.clear();
        }
        // A source with two keys registers only when both are non-empty.
        initSourceIfConfigured(StringDecoder.decode(""), params.getGdtAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getCsjAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getCsjMediationAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getMobvistaAppId(), params.getMobvistaAppKey());
        initSourceIfConfigured(StringDecoder.decode(""), params.getTongWanAppKey());
        initSourceIfConfigured(StringDecoder.decode(""), params.getAdTalkAppKey());
        initSourceIfConfigured(StringDecoder.decode(""), params.getKuaiShouAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getSigmobAppId(), params.getSigmobAppKey());
        initSourceIfConfigured(StringDecoder.decode(""), params.getPlbAppKey());
        initSourceIfConfigured(StringDecoder.decode(""), params.getVloveplayerAppId(), params.getVloveplayerApiKey());
        initSourceIfConfigured(StringDecoder.decode(""), params.getHongYiAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getMercuryMediaId(), params.getMercuryMediaKey());
        initSourceIfConfigured(StringDecoder.decode(""), params.getOneWayAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getTuiaAppKey());
        initSourceIfConfigured(StringDecoder.decode(""), params.getBaiduAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getWangMaiAppKey(), params.getWangMaiApptoken());
        initSourceIfConfigured(StringDecoder.decode(""), params.getKleinAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getMustangAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getInmobiAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getBingomobiAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getIqiyiAppId());
        // This call passes a decoded constant rather than a parameter, so the result depends only
        // on that constant.
        initSourceIfConfigured(StringDecoder.decode(""), StringDecoder.decode(""));
        initSourceIfConfigured(StringDecoder.decode(""), params.getUmAppKey(), params.getUmAppSecret());
        // Registered regardless of configured keys.
        instantiateSource(StringDecoder.decode(""), EnabledAdSource.class);
        initSourceIfConfigured(StringDecoder.decode(""), params.getMobTechAppKey(), params.getMobTechAppSecret());

        initSourceIfConfigured(StringDecoder.decode(""), params.getOppoAppId());
        initSourceIfConfigured(StringDecoder.decode(""), params.getVivoAppId());
        initSourceIfConfigured(StringDecoder.decode(""), StringDecoder.decode(""));
        initSourceIfConfigured(StringDecoder.decode(""), StringDecoder.decode(""));
        initSourceIfConfigured(StringDecoder.decode(""), params.getTuiaAppId());

        // Runs last so every source is in the map before init.
        if (shouldInitSources()) {
           initAllSources();
        }
    }

    /**
     * 根据广告源ID配置初始化尚未注册的广告源
     */
    public void initSourcesFromConfig() {
        // Registers sources the local parameters did not.
        Map<String, AdSourceIDConfig> idConfigMap = AdConfigManager.getInstance().getAdSourceIdConfigs();
        for (String sourceType : idConfigMap.keySet()) {
            AdSourceIDConfig config = idConfigMap.get(sourceType);
            // Skips registered names and null configs; placeholder entries are not in
            // registeredNames, so they are tried again.
            if (!registeredNames.contains(sourceType) && config != null) {
                // Only non-empty appId, appKey and appSecret are collected, so hasEmptyKey never
                // fails here; a config with just an appId gives one key.
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(config.appId)) {
                    list.add(config.appId);
                }
                if (!TextUtils.isEmpty(config.appKey)) {
                    list.add(config.appKey);
                }
                if (!TextUtils.isEmpty(config.appSecret)) {
                    list.add(config.appSecret);
                }
                String[] keys = list.toArray(new String[]{});

                // The lookup uses the map key, but registration uses config.platform.
                if (sourceClasses.containsKey(sourceType)) {
                    initSourceByClass(config.platform, keys);
                } else {
                    initSourceIfConfigured(config.platform, keys);
                }
            }
        }
    }
}
