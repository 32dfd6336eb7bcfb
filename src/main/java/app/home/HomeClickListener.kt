/*
 * Click listener for the exit ad view, where mode picks the action. Both modes dismiss the view if
 * it exists. Mode 0 also marks the first open as done and, after 500 ms, posts HomeRunnable mode
 * 2, which finishes every activity and ends the process. Any exception is printed and not
 * rethrown.
 */
package app.home

import android.os.Handler
import android.os.Looper
import android.view.View
import app.files.setFirstOpenDone
import com.syneza.zip_extractor.ui.activities.main.HomeActivity

class HomeClickListener(private val homeActivity: HomeActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                try {
                    homeActivity.exitAdView?.dismiss()
                    homeActivity.setFirstOpenDone()
                    Handler(Looper.getMainLooper()).postDelayed(HomeRunnable(homeActivity,2), 500)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    homeActivity.exitAdView?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
