/*
 * Declares a fluent image request: each configuration method returns an ImageRequest so calls
 * chain, and into(view) ends the chain by targeting an ImageView.
 */
package com.obraren.tool.image.api

import android.widget.ImageView
import com.obraren.tool.image.transformation.TransformationHelper

/**
 * 通用图片加载请求
 *
 */
interface ImageRequest {

    fun load(model: Any?): ImageRequest

    fun placeholder(resId: Int): ImageRequest

    fun error(model: Any?): ImageRequest

    fun override(width: Int, height: Int): ImageRequest

    fun thumbnail(thumb: Any?): ImageRequest

    // 转换图片
    fun transform(transformation: TransformationHelper): ImageRequest

    fun into(view: ImageView)
}
