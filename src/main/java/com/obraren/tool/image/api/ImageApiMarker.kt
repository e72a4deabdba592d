package com.obraren.tool.image.api

/**
 * 标记作用
 *
 */
interface ImageApiMarker
