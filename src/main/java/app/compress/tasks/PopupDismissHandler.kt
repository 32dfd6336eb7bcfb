/*
 * Reacts to a popup window closing, according to mode. In mode 0 the target must be the storage
 * activity: the dismissal is logged, and flAd is shown when pendingPaths holds at least one entry,
 * the same check as ActivityAction modes 5 and 6. Any other mode treats the target as an optional
 * () -> Unit and runs it when it is not null.
 */
package app.compress.tasks

import android.widget.PopupWindow
import app.ui.binding.ActivityBinding
import app.files.show
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

class PopupDismissHandler(val target: Any?, val mode: Int) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        when (mode) {
            0 -> {
                val activity = target as AudioCompressAndAPKFilesActivity
                timber.log.Timber.tag("PopupWindow")
                timber.log.Timber.d("dismissed")
                activity.let {
                    val paths = it.pendingPaths
                    if (paths != null) {
                        when {
                            paths.isNotEmpty() -> {
                                val messageView = (it.binding as ActivityBinding).flAd
                                messageView.show()
                            }
                        }
                    }
                }

            }
            else -> {
                val callback = target as (() -> Unit)?
                callback?.let {
                    it()
                }
            }

        }

    }
}
