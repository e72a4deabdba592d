package com.xm.ark.base.common.statistics;

/**
 * A third-party statistics plug-in that the host names in {@code SceneAdParams.thirdPartyStatisticsClass}.
 */
public interface IThirdPartyStatistics {
}
