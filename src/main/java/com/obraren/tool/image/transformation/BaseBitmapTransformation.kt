package com.obraren.tool.image.transformation

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

// 定义一个基础位图转换类，用于处理对位图的转换操作
abstract class BaseBitmapTransformation : BitmapTransformation()
