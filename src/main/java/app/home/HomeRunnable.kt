/*
 * Deferred home action chosen by mode. Modes 0 and 2 finish every activity in the task and
 * terminate the process. Mode 1 clears exitPrompted, and any other mode schedules ActionHandler
 * mode 3 after 150 ms.
 */
package app.home

import app.documents.ActionHandler
import app.files.runDelayed
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import kotlin.system.exitProcess

class HomeRunnable(private val homeActivity: HomeActivity, private val mode: Int) : Runnable {

    override fun run() {
        when(mode) {
            0 -> {
                homeActivity.finishAffinity()
                exitProcess(0)
            }
            1 -> {
                homeActivity.exitPrompted = false
            }
            2 -> {
                homeActivity.finishAffinity()
                exitProcess(0)
            }
            else -> runDelayed(150L, ActionHandler(3, this.homeActivity, true))
        }
    }
}
