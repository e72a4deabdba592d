package com.xm.ark.adcore.core;

import org.json.JSONObject;

/**
 * Implementations supply the JSON object used as request header data.
 */
public interface RequestHeaderProvider {

    /**
     * @return Json data
     */
    JSONObject getRequestHeader();
}
