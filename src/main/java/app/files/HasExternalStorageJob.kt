/*
 * Reports whether any app-specific external files directory sits on non-emulated storage. Null
 * entries, which stand for unavailable volumes, are skipped, so one emulated directory plus one
 * non-emulated one gives true.
 */
package app.files

import android.content.Context
import android.os.Environment

class HasExternalStorageJob(val context: Context)  {

    suspend fun run() : Boolean {
        val externalFilesDirs  = context.getExternalFilesDirs(null)
        for (file in externalFilesDirs) {
            if (file != null && !Environment.isExternalStorageEmulated(file)) {
                return true
            }
        }
        return false
    }
}
