package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON text for the logs.
 */
public final class JSONUtils {
    private JSONUtils() {
    }

    /** The JSON text indented, or the text as it is when it is no JSON. */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            String trimmed = json.trim();
            return trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (JSONException e) {
            return json;
        }
    }
}
