/*
 * Carries a single Android Context in a read-only public property.
 */
package app.archive

import android.content.Context

class AppContextHolderTwo(
    val context: Context
)
