package dialogs

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.ui.binding.EnterPasswordBinding

/**
 * The password sheet's "show password" row (kind 5): ticks or unticks its box and shows or masks the password.
 */
class PasswordToggleAction(private val binding: EnterPasswordBinding, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.checkBox.isChecked = !binding.checkBox.isChecked
        binding.passwordField.transformationMethod = if (binding.checkBox.isChecked) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        binding.passwordField.setSelection(binding.passwordField.text?.length ?: 0)
    }
}
