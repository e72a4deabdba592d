/*
 * Sealed root type taken by ImageRequest.transform; its subclasses are fixed at compile time.
 */
package com.obraren.tool.image.transformation

sealed class TransformationHelper
