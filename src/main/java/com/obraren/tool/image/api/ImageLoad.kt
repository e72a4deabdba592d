/*
 * Configures a fresh ImageApiBuilder through block, then builds it and loads the result into this
 * ImageView.
 */
package com.obraren.tool.image.api

import android.widget.ImageView
import unnamed.ResultCallback

fun ImageView.load(block: ResultCallback<ImageApiBuilder, Unit>) {
    ImageApiBuilder()
        .apply {
            block.invoke(this)
        }
        .build()
        .into(this)
}
