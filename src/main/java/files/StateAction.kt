/*
 * Handles small toggles on the compress and extract sheets, picking the behaviour by kind and
 * casting the binding to match it.
 */
package files

import android.view.View
import androidx.viewbinding.ViewBinding
import app.ui.binding.CompressFileBottomSheetBinding
import app.ui.binding.ExtractFileBinding
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText

/**
 * The sheets' small toggles: kind 0 the compress sheet's "show password" row, kind 1 the extract sheet's clear-name
 * icon, kind 2 the extract sheet's "show password" row.
 */
class StateAction(private val binding: ViewBinding, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // Any kind other than 0 and 1 takes the else branch; a binding of the wrong type for the
        // kind throws ClassCastException.
        when (kind) {
            0 -> (binding as CompressFileBottomSheetBinding).apply {
                // The tick flips first, so its new state decides whether the password shows.
                checkBox.isChecked = !checkBox.isChecked
                showPassword(etPassword, checkBox.isChecked)
            }
            1 -> (binding as ExtractFileBinding).etFilename.setText("")
            else -> (binding as ExtractFileBinding).apply {
                checkBox.isChecked = !checkBox.isChecked
                showPassword(passwordField, checkBox.isChecked)
            }
        }
    }

    private fun showPassword(field: EditText, shown: Boolean) {
        field.transformationMethod =
            if (shown) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        // Puts the cursor after the last character; empty or null text gives 0.
        field.setSelection(field.text?.length ?: 0)
    }
}
