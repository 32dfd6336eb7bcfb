package app.callbacks

import android.graphics.Bitmap

/** Told when a video's thumbnail has been made. */
interface ThumbnailCallback {
    fun onSuccess(bitmap: Bitmap)
}
