package app.files

import android.content.Context
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * The text shown for an operation's error message: the engines' and the repository's known messages in the
 * user's language (a wrong password, a name that is taken, the share limit), any other message as it is. label is
 * the name the operation was about: put before "already exist", and shown alone when there is no message.
 */
fun getStatusMessage(context: Context, message: String?, label: String): String = when {
    message == null -> label
    message.contains("Wrong Password", ignoreCase = true) -> context.getString(R.string.wrong_password)
    message == "same" || message.contains("already exists") ->
        "$label ${context.getString(R.string.already_exist)}".trim()
    message.startsWith("Limit for sharing files") -> context.getString(R.string.share_file_limit)
    else -> message
}
