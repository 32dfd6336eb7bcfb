/*
 * Creates a new TinyDB for the given context on every call.
 */
package app.files

import android.content.Context
import com.hm.admanagerx.utility.TinyDB

object TinyDbProvider {
    @JvmStatic
    fun create(context: Context): TinyDB = TinyDB(context)
}
