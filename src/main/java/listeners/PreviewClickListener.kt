package listeners

import android.view.View
import app.ui.click.ZoomImageHolder

/** A tap on a viewer page's image: the page's listener hears result 0 with the image. */
class PreviewClickListener(private val holder: ZoomImageHolder, private val kind: Int, private val item: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemSelectedListener.onResult(0, item)
    }
}
