/*
 * Holds Glide disk-cache settings in companion state; getMaxCacheSize returns the maximum size,
 * 200L * 1024 * 1024 = 209,715,200 bytes (200 MiB), and cacheCount is preset to 250.
 */
package com.obraren.tool.image.glide

import com.obraren.tool.image.api.ImageApiMarker

// 定义 GlideDiskCacheConfig 类，用于配置 Glide 的磁盘缓存
class GlideDiskCacheConfig : ImageApiMarker {
    companion object {
        // 定义最大磁盘缓存大小
        private var maxCacheSize: Long = 200L * 1024 * 1024
        // 定义缓存数量
        private var cacheCount: Int = 250

        // 获取最大磁盘缓存大小的方法
        fun getMaxCacheSize(): Long {
            // 返回最大磁盘缓存大小
            return maxCacheSize.also {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch")
                }
            }
        }
    }
}
