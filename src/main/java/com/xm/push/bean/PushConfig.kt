package com.xm.push.bean

/**
 * What a push message asks to show: its style (the image notification's height, "104", "96" or "88") and its image.
 */
class PushConfig(var style: String? = null, var imageUrl: String? = null)
