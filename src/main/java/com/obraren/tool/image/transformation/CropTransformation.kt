/*
 * Defines a Glide bitmap transformation whose disk cache key comes from one fixed StringDecoder
 * string encoded with Key.CHARSET, so every instance adds identical bytes.
 */
package com.obraren.tool.image.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.obraren.step_obraren.StringDecoder
import java.security.MessageDigest

// 定义一个位图裁剪转换类，继承自基础位图转换类
class CropTransformation : BaseBitmapTransformation() {
    companion object {
        // 定义转换操作的关键字
        private val transformationKey = StringDecoder.decode("")

        // 获取转换操作中的缩放比例
        @JvmStatic
        fun CropTransformation.getScale(): Float {
            throw NullPointerException()
        }

        // 获取转换操作中的图像质量
        @JvmStatic
        fun CropTransformation.getQuality(): Int {
            throw NullPointerException()
        }

        // 定义转换操作的唯一标识字节数组
        private val idBytes = transformationKey.toByteArray(Key.CHARSET)
    }

    // 进行位图转换操作
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        throw AbstractMethodError()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Only the fixed bytes are fed, so the key never varies with outWidth, outHeight or
        // instance state.
        messageDigest.update(idBytes)
    }

}
