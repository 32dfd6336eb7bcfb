/*
 * Turns a bottom sheet into a no-argument callback that dismisses it; every mode value leads to
 * dismiss.
 */
package app.archive.tasks

import app.dialog.BindingBottomSheetFragment

class ActionLambda(
    private val callback: BindingBottomSheetFragment<*>,
    private val mode: Int
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 -> callback.dismiss()
            else -> callback.dismiss()
        }
    }
}
