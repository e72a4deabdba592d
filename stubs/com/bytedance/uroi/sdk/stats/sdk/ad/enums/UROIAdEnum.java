package com.bytedance.uroi.sdk.stats.sdk.ad.enums;

/**
 * Stand-in for the ByteDance UROI ad-statistics SDK's enums (not served by any registry): the values that
 * {@code StatisticsManager} and {@code AdLoader} read.
 */
public final class UROIAdEnum {

    private UROIAdEnum() {
    }

    /** Ad network. */
    public enum ADN { bytedance_pangle, gdt, baidu, other }

    /** What happened to the ad. */
    public enum Operate { ad_request, ad_fill, ad_show, ad_click }

    /** How the ad was priced. */
    public enum UnionType { unknown_price, waterfall_target }
}
