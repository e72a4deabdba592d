package com.xm.ark.statistics.support;

import org.json.JSONObject;

/**
 * json事件过滤接口
 *
 */
public interface JsonEventFilter {

    /**
     * @param event 事件名称
     * @param json json数据
     */
    boolean accept(String event, JSONObject json);
}
