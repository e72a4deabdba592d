package com.quavafen.stepaward.business.event;

/**
 * Posted on the event bus with an action of a web page and its parameters.
 */
public class ActionEvent {

    private String action;
    private org.json.JSONObject params;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public org.json.JSONObject getParams() {
        return params;
    }

    public void setParams(org.json.JSONObject params) {
        this.params = params;
    }
}
