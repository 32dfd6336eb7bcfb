/*
 * Runnable that cancels a Toast for type 0, or, for any other type, tells the HomeFragment's
 * recent list adapter that all its data changed.
 */
package app.files

import android.widget.Toast
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment

class UiTask(private val source: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> (source as Toast).cancel()
            else -> {
                (source as HomeFragment).recentListAdapter.notifyDataSetChanged()
            }
        }
    }
}
