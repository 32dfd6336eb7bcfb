package ni

import android.view.View
import com.google.android.material.snackbar.Snackbar
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/** View helpers of the in-app update check. */
object ViewFinder {
    /** Tells that the update has downloaded and offers [onRestart], which installs it; stays until acted on. */
    fun showSnackbar(view: View, onRestart: View.OnClickListener) {
        Snackbar.make(view, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.update_restart, onRestart)
            .show()
    }
}
