/*
 * Reacts to the compress sheet's password switch. It shows the password section, and enables the
 * password field and its checkbox, only while the switch is on. Every change clears the typed
 * password, and switching off also unchecks the box.
 */
package app.files

import android.widget.CompoundButton
import androidx.viewbinding.ViewBinding
import app.media.util.AppUtils
import app.ui.binding.CompressFileBottomSheetBinding

/**
 * Both bindings are cast to CompressFileBottomSheetBinding inside onCheckedChanged, so any other
 * binding type throws ClassCastException on the first toggle.
 */
class BindingToggleListener(
    private val binding: ViewBinding,
    private val applyTarget: ViewBinding
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The password section is shown only while the switch is on.
        AppUtils.setPasswordSectionVisible(binding as CompressFileBottomSheetBinding, isChecked)

        val target = applyTarget as CompressFileBottomSheetBinding

        target.etPassword.apply {
            isEnabled = isChecked
        }

        target.checkBox.apply {
            isEnabled = isChecked
        }

        // This line reaches etPassword through the smart cast made above. Because it runs on both
        // on and off, a typed password never survives a toggle.
        binding.etPassword.apply {
            setText("")
        }

        if (!isChecked) {
            target.checkBox.apply {
                setChecked(false)
            }
            AppUtils.setPasswordVisible(target.etPassword, true)
        }
    }
}
