/*
 * Relays Glide load results either to a boolean callback in mode 0 or to a ZoomImageHolder in any
 * other mode. On success it passes true or hides ivFolderImage; on failure it passes false or
 * shows it.
 */
package app.files

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.ui.click.ZoomImageHolder

/**
 * target must match mode, because the unchecked casts throw ClassCastException otherwise.
 */
class GlideListener(val target: Any, val mode: Int) : RequestListener<Drawable> {

    fun handleResource(resource: Drawable, model: Any, dataSource: DataSource) {
        when (mode) {
            0 -> (target as (Any?) -> Any?)(true)
            else -> (target as ZoomImageHolder).binding.ivFolderImage.visibility = View.GONE
        }
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (mode) {
            0 -> { (this.target as (Any?) -> Any?)(false); return false }
            else -> (this.target as ZoomImageHolder).binding.ivFolderImage.visibility = View.VISIBLE
        }
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        handleResource(resource, model, dataSource)
        // Both callbacks return false, so Glide still applies the drawable or error result to its
        // target as usual.
        return false
    }
}
