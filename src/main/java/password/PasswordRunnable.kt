package password

import android.app.Activity
import app.files.getStatusMessage
import app.media.util.AppUtils
import app.ui.binding.EnterPasswordBinding
import archive.ArchiveItem
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity

/**
 * A wrong or missing password while opening an entry (kind 1): hides the loading layer, says why, and asks for
 * the password again.
 */
class PasswordRunnable(
    private val activity: Activity,
    private val message: String?,
    private val item: ArchiveItem,
    private val binding: EnterPasswordBinding,
    private val kind: Int
) : Runnable {
    override fun run() {
        val screen = activity as ReadCompressFilesActivity
        screen.loadingLayer.hide()
        AppUtils.showCustomToast(screen, getStatusMessage(screen, message, ""))
        binding.passwordField.text?.clear()
        // The sheet that took the password stays open for another try; when none was shown, one opens.
        if (!binding.root.isAttachedToWindow) {
            screen.showEnterPasswordSheet(item).show(screen.supportFragmentManager, "EnterPasswordSheet")
        }
    }
}
