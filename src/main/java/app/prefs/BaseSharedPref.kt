package app.prefs

import android.content.Context
import com.hm.admanagerx.utility.TinyDB

object BaseSharedPref {
    /** Writes the premium flag under "is_premium", the key app.files.isPremium reads. */
    @JvmStatic
    fun setPremium(context: Context, isPremium: Boolean) {
        TinyDB.getInstance(context).putBoolean("is_premium", isPremium)
    }
}
