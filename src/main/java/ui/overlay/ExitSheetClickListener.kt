/*
 * Handles the exit sheet's buttons. Action 0 closes the sheet and then finishes the activity along
 * with the activities below it in the same task. Any other action only closes the sheet.
 */
package ui.overlay

import android.view.View
import com.syneza.zip_extractor.ui.fragments.bottomSheet.ExitBottomSheet

/**
 * OnClickListener for the ExitBottomSheet buttons; action 0 also finishes the activity's task.
 */
class ExitSheetClickListener(val sheet: ExitBottomSheet, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> try {
                sheet.closeSheet()
                // If the sheet has no activity, only the sheet closes.
                sheet.activity?.finishAffinity()
            } catch (e: Exception) {
                // Errors are printed and not rethrown.
                e.printStackTrace()
            }

            else -> try {
                sheet.closeSheet()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
