/*
 * Holds the options of one image load, set through chained calls that each return this same
 * builder, and hands them to Glide in into. Options left at their defaults are skipped: a null
 * model, a zero resource or a non-positive size. So load(model).into(view) on its own is a plain
 * Glide load. transform stores nothing.
 */
package com.obraren.tool.image.api

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obraren.tool.image.transformation.TransformationHelper

/**
 * Collects what an image load needs and loads it with Glide into a view.
 */
class ImageApiBuilder : ImageRequest, ImageApiMarker {

    private var model: Any? = null
    private var placeholderRes = 0
    private var errorModel: Any? = null
    private var width = 0
    private var height = 0
    private var thumb: Any? = null

    override fun load(model: Any?): ImageRequest = apply { this.model = model }

    override fun placeholder(resId: Int): ImageRequest = apply { placeholderRes = resId }

    override fun error(model: Any?): ImageRequest = apply { errorModel = model }

    override fun override(width: Int, height: Int): ImageRequest = apply { this.width = width; this.height = height }

    override fun thumbnail(thumb: Any?): ImageRequest = apply { this.thumb = thumb }

    /** No transformation is defined yet ([TransformationHelper] has no subclass). */
    override fun transform(transformation: TransformationHelper): ImageRequest = this

    fun build(): ImageRequest = this

    override fun into(view: ImageView) {
        val manager = Glide.with(view)
        var request = manager.load(model)
        if (placeholderRes != 0) request = request.placeholder(placeholderRes)
        // The error and thumbnail models each become their own request from the same manager, so
        // they load like the main model.
        if (errorModel != null) request = request.error(manager.load(errorModel))
        // Both sides must be positive: override(100, 0) leaves sizing to Glide.
        if (width > 0 && height > 0) request = request.override(width, height)
        if (thumb != null) request = request.thumbnail(manager.load(thumb))
        request.into(view)
    }
}
