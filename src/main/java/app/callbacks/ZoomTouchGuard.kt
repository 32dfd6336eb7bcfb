package app.callbacks

import android.view.View
import inappupdate.InAppUpdateHelper

/** Kept by an image page's holder with the adapter that made it (kind 4); kind 5 is the snackbar's restart, which installs a downloaded update. */
class ZoomTouchGuard(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 5) InAppUpdateHelper.appUpdateManager?.completeUpdate()
    }
}
