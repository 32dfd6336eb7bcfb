/*
 * Shows a loading dialog that is built on the first show and reused afterwards, so later calls
 * only change its message. hide dismisses the dialog but keeps it for the next show.
 */
package app.files

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import app.media.util.visible
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class LoadingDialog(private val context: Context) {
    private var dialog: Dialog? = null
    private var loadingText: TextView? = null

    @JvmOverloads fun show(
        message: String = context.getString(R.string.extracting_files),
        showProgress: Boolean = true
    ) {
        // showProgress is read only while the dialog is being built, so show("A", false) followed
        // by show("B", true) keeps the progress bar hidden.
        if (dialog == null) {
            dialog = Dialog(context).apply {
                // Back presses cannot close the dialog; only hide does.
                setCancelable(false)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            val dialogView = LayoutInflater.from(context).inflate(R.layout.loading_layout, null)
            val progressBar = dialogView.findViewById<ProgressBar>(R.id.loading_progress)
            loadingText = dialogView.findViewById(R.id.loading_text)

            if (!showProgress) {
                progressBar.visible(false)
            }

            dialog?.setContentView(dialogView)
        }
        loadingText?.text = message
        dialog?.show()
    }

    fun hide() {
        dialog?.dismiss()
    }
}
