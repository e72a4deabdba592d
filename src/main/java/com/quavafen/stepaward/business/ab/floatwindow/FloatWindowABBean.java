/*
 * Holds the float-window test's group and show count, and moves it to and from JSON text with
 * fastjson through its getters and setters.
 */
package com.quavafen.stepaward.business.ab.floatwindow;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * The float-window A/B test answer: the user's group and how many times the float window shows.
 */
public class FloatWindowABBean {

    private String group;
    /**
     * If the count is missing from the JSON, it stays 0.
     */
    private int times;

    public static FloatWindowABBean parse(String json) {
        // Empty text, or JSON that fails to parse, gives null, so callers must check for it.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, FloatWindowABBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public String toJsonString() {
        return JSON.toJSONString(this);
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
