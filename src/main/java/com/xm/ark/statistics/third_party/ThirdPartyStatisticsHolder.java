package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

public class ThirdPartyStatisticsHolder {

    private static volatile IThirdPartyStatistics instance = null;

    private static void initStatistics() {
        IModuleSceneAdService iModuleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        if(iModuleSceneAdService.isSceneAdParamEmpty() || iModuleSceneAdService.getThirdPartyStatisticsClass() == null) {
            instance = new DefaultStatistics();
            return;
        }
        Class<? extends IThirdPartyStatistics> clazz = iModuleSceneAdService.getThirdPartyStatisticsClass();

        try {
            instance = clazz.newInstance();
        } catch (Exception e) {
            instance = new DefaultStatistics();
        }
    }

    public static IThirdPartyStatistics getInstance() {
        if(instance == null) {
            synchronized (IThirdPartyStatistics.class) {
                if(instance == null) {
                    initStatistics();
                }
            }
        }

        return instance;
    }
}
