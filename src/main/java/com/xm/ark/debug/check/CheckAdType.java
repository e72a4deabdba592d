package com.xm.ark.debug.check;

import com.xm.ark.adcore.ad.loader.AdVersion;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;

import java.util.Map;

/**
 * The ad networks of this app whose SDK version the self-check reads, each with the version it needs at least.
 */
enum CheckAdType {
    CSJ(AdVersion.CSJ),
    GDT(AdVersion.GDT),
    KUAISHOU(AdVersion.KuaiShou),
    BAIDU(AdVersion.BAIDU);

    private final AdVersion adVersion;

    CheckAdType(AdVersion adVersion) {
        this.adVersion = adVersion;
    }

    /** The name under which {@link AdVersionRegistry} keeps the network, or null when it keeps none. */
    String getFileName() {
        for (Map.Entry<String, AdVersion> entry : AdVersionRegistry.versions.entrySet()) {
            if (entry.getValue() == adVersion) {
                return entry.getKey();
            }
        }
        return null;
    }

    String getName() {
        return adVersion.name();
    }

    String getVersion() {
        return adVersion.getTargetName();
    }

    int getMinVersionCode() {
        return adVersion.getTargetCode();
    }
}
