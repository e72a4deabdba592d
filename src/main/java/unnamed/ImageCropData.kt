/*
 * Pairs a cropped bitmap with its rectangle in the source image.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect

data class ImageCropData(val crop: Bitmap, val rectInSource: Rect)
