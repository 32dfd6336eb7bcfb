package app.files

import android.content.Context
import com.syneza.zip_extractor.utils.TinyDB

object TinyDbProvider {
    /**
     * Every call builds a new TinyDB; nothing is cached here.
     */
    @JvmStatic
    fun create(context: Context): TinyDB = TinyDB(context)
}
