package com.quavafen.stepaward.business.fake

/**
 * 测速结果
 */
data class SpeedResult(
        /**
         * 上传速度
         */
        val uploadSpeed: String,

        /**
         * 上传速度单位
         */
        val uploadUnit: String,

        /**
         * 下载速度
         */
        val downloadSpeed: String,

        /**
         * 下载速度单位
         */
        val downloadUnit: String
)
