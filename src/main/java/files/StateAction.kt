package files

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.CompressFileBottomSheetBinding
import app.ui.binding.ExtractFileBinding
import util.setPasswordMasked

/**
 * The sheets' small toggles: kind 0 the compress sheet's "show password" row, kind 1 the extract sheet's clear-name
 * icon, kind 2 the extract sheet's "show password" row.
 */
class StateAction(private val binding: ViewBinding, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> (binding as CompressFileBottomSheetBinding).apply {
                checkBox.isChecked = !checkBox.isChecked
                etPassword.setPasswordMasked(!checkBox.isChecked)
            }
            1 -> (binding as ExtractFileBinding).etFilename.setText("")
            else -> (binding as ExtractFileBinding).apply {
                checkBox.isChecked = !checkBox.isChecked
                passwordField.setPasswordMasked(!checkBox.isChecked)
            }
        }
    }
}
