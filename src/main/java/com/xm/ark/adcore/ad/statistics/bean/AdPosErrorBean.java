/*
 * Error report serialized by fastjson, adding the ad position id to the error type and result
 * info.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AdPosErrorBean extends StatisticsBaseBean{

    /**
     * 错误码
     *
     */
    @JSONField(name = "error_type")
    public String errorType;
    /**
     * Written to JSON under the key adpos_id.
     */
    @JSONField(name = "adpos_id")
    public String  adposId;
    /**
     * ERROR_INFO
     */
    @JSONField(name = "result_info")
    public String resultInfo;


}
