package app.actions

import android.view.View
import app.dialog.BindingBottomSheetFragment
import app.files.runDelayed
import com.syneza.zip_extractor.ui.activities.search.SearchActivity

class ClickHandlerLambda(
    val dialog: BindingBottomSheetFragment<*>,
    val activity: SearchActivity,
    val index: Int
) : (View) -> Unit {

    /**
     * Both branches call dialog.dismiss() and then queue two actions 100 ms later. Index 0 closes search
     * and opens extract (13, 14). Any other index closes search and opens compress (15, 16).
     */
    override fun invoke(p1: View) {
        when (index) {
            0 -> {
                dialog.dismiss()
                runDelayed(100L, SearchActionLambda(activity, 13))
                runDelayed(100L, SearchActionLambda(activity, 14))
            }
            else -> {
                dialog.dismiss()
                runDelayed(100L, SearchActionLambda(activity, 15))
                runDelayed(100L, SearchActionLambda(activity, 16))
            }
        }
    }
}
