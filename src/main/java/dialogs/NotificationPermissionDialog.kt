package dialogs

import android.app.Activity
import android.app.AlertDialog
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Shown instead of the system prompt after the notification permission was denied twice; its
 * positive button runs [onPositiveAction].
 */
class NotificationPermissionDialog(activity: Activity) {
    var onPositiveAction: (() -> Unit)? = null

    val dialog: AlertDialog? = AlertDialog.Builder(activity)
        .setMessage(R.string.notification_permission_text)
        .setPositiveButton(R.string.allow) { _, _ -> onPositiveAction?.invoke() }
        .setNegativeButton(R.string.cancel, null)
        .create()
}
