/*
 * Merges a map of query parameters into a URL. Keys already present with a non-empty value are
 * rewritten in place by a regex replacement. All other keys are collected and appended afterwards
 * through Uri.Builder.
 */
package com.xm.ark.adcore.utils.common;

import android.net.Uri;
import android.text.TextUtils;

import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public class UrlParamUtils {

    public static String appendParams(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Map<String, String> newParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = uri.getQueryParameter(key);
            // A key present with an empty value, such as "a=", is treated as absent, so it is
            // appended and then appears twice.
            if (TextUtils.isEmpty(value)) {
                // 不存在参数
                newParams.put(key, entry.getValue());
            } else {
                // 存在参数，直接替换
                url = replaceQueryValue(url, key, entry.getValue());
            }
        }

        if (newParams.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : newParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }

        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return url;
    }

    private static String replaceQueryValue(String url, String paramName, String paramValue) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(paramName)) {
            // The pattern joins decoded fragments with the raw parameter name and is applied as a
            // regex. Special characters in the name, or a '$' in the value, alter the match or
            // replacement, and the value is inserted without the encoding appendQueryParameter
            // applies.
            url = url.replaceAll(StringDecoder.decode("") + paramName + StringDecoder.decode(""), paramName + StringDecoder.decode("") + paramValue);
        }
        if (0x4000000 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return url;
    }
}
