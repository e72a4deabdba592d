package com.xm.ark.adcore.ad.data;

import java.util.List;

/**
 * The server's preload config: how many positions load at a time and which positions to preload.
 */
public class PreLoadBean {
    public int adLoadQueueSize = 3;
    public List<AdConfigBean> positionList;

    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;
    }
}
