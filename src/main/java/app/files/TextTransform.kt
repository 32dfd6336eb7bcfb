/*
 * A function object whose kind picks its job. Kinds 0 to 2 format strings for selection clauses,
 * kind 3 inflates DoialogSdCardPermissionBinding, and any other kind logs, resets analytics,
 * updates SplashAdController and returns Unit. The companion holds one shared instance per kind.
 */
package app.files

import analytics.AnalyticsHelper
import analytics.AnalyticsLogger
import android.view.LayoutInflater
import android.webkit.MimeTypeMap
import app.ui.binding.DoialogSdCardPermissionBinding

class TextTransform(val kind: Int) : (Any?) -> Any? {

    fun format(s: String): CharSequence {
        return when (kind) {
            0 -> "?"
            // An extension with no known MIME type yields 'null', because the string template
            // prints null.
            1 -> "'${MimeTypeMap.getSingleton().getMimeTypeFromExtension(s)}'"
            else -> "'$s'"
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> format(p1 as String)
            1 -> format(p1 as String)
            2 -> format(p1 as String)
            // The binding is inflated with no parent and is not attached.
            3 -> DoialogSdCardPermissionBinding.inflate(p1 as LayoutInflater, null, false)
            else -> {
                p1 as String
                AnalyticsLogger.logE("SPLASH_NATIVE_TAG")
                AnalyticsHelper.reset()
                SplashAdController.update(false)
                Unit
            }
        }
    }

    companion object {
        val questionMarkFormatter: TextTransform = TextTransform(0)
        val quotedMimeFormatter: TextTransform = TextTransform(1)
        val quotedFormatter: TextTransform = TextTransform(2)
        val inflateDialog: TextTransform = TextTransform(3)
        val splashNative: TextTransform = TextTransform(4)
    }
}
