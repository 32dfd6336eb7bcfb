/*
 * A view click handler that dismisses its bottom sheet; every action value, listed or not, leads
 * to the same dismiss call.
 */
package app.archive.tasks

import android.view.View
import app.dialog.BindingBottomSheetFragment

class ViewClickLambda(
    private val context: BindingBottomSheetFragment<*>,
    private val action: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (action) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 -> context.dismiss()
            else -> context.dismiss()
        }
    }
}
