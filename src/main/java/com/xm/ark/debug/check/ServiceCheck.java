/*
 * Reports whether an ISupportService is provided through ModuleService. An
 * ISupportService.EmptyService instance counts as absent and is reported missing under getLabel().
 * Otherwise the registry name is reported as the value when findTargetInfo finds an entry, and
 * getKey() is marked checked either way. The service's presence alone is enough for the mark.
 */
package com.xm.ark.debug.check;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.obraren.step_obraren.StringDecoder;

final class ServiceCheck extends CheckItem {

    ServiceCheck(CheckItem parent) {
        super(parent);
    }

    @Override String getLabel() {
        String label = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return label;
    }

    String getKey() {
        String key = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return key;
    }

    @Override public void runCheck(Context context) {
        ISupportService service =
            ModuleService.getService(ISupportService.class);
        // EmptyService is the placeholder type that marks the service as unavailable.
        if (service instanceof ISupportService.EmptyService) {
            reportMissing(getLabel());
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            AdVersionRegistry.TargetInfo versionTargetInfo = findTargetInfo(StringDecoder.decode(""));
            // No version info only skips the value report; markChecked below still runs.
            if (versionTargetInfo != null){
                reportValue(getLabel(), versionTargetInfo.name);
            }
            markChecked(getKey());
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
