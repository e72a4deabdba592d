package com.rn.app.utils;

import com.obraren.tool.utils.PrefsUtils;

/**
 * 时间记录工具
 * 用于管理数据在本地的有效期
 */
public class TimeRecordUtil {

    /**
     * 保存时间记录
     * @param key - 时间记录 key
     */
    public static void saveTime(String key) {
        PrefsUtils.putLong(key, System.currentTimeMillis());
    }

    /**
     * 获取保存的时间记录
     * @param key - 时间记录 key
     * @return 保存的时间戳
     */
    public static long getSavedTime(String key) {
        return PrefsUtils.getLong(key);
    }

    /**
     * 检查数据是否已过期
     * @param key - 时间记录 key
     * @return true 表示已过期，false 表示仍在有效期内
     */
    public static boolean isExpired(String key) {
        long savedTime = getSavedTime(key);
        long currentTime = System.currentTimeMillis();
        long exp_time = 2 * 24 * 60 * 60 * 1000; //2天
        return (currentTime - savedTime) > exp_time;
    }
}
