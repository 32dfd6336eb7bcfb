/*
 * Keeps a Context and a precompiled pattern matching text with an inner dot.
 */
package app.archive

import android.content.Context
import java.util.regex.Pattern

class FileExtensionChecker(
    val context: Context
) {
    private val extensionPattern = Pattern.compile(".+\\..+")
    
}
