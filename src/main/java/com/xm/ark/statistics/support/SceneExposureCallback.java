package com.xm.ark.statistics.support;

import com.xm.ark.base.common.ad.SceneAdPath;

/**
 * 报告场景广告参数并决定什么时候报告曝光的接口
 *
 */
public interface SceneExposureCallback {

    /**
     * 页面被选中时回调
     *
     * @param path 当前的合作方参数
     * @param isNeedStatisticsExposure 当前参数与该页面上次记录的参数(没有记录时为默认参数)不同时为true
     */
    void onPathChanged(SceneAdPath path, boolean isNeedStatisticsExposure);
}
