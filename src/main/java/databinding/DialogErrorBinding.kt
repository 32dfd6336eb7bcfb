package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/** The player's error dialog (dialog_error): a message and its one button. */
class DialogErrorBinding(private val rootView: View) : ViewBinding {
    val actionButton: View = rootView.findViewById(R.id.actionButton)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = DialogErrorBinding(inflater.inflate(R.layout.dialog_error, null, false))
    }
}
