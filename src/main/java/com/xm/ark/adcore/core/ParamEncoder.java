package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

public interface ParamEncoder {

    /**
     * 对输入的参数进行编码，得到字符串
     *
     * @param params 参数
     * @return 编码后的字符串
     */
    String encode(@NonNull Map<String, String> params);
}
