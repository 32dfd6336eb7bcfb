/*
 * Packages a hidden-file choice together with its view model, callback and popup as a no-argument
 * function, so it can be passed to runDelayed and later forward everything to
 * PopupMenuHelper.applyHiddenFileSetting.
 */
package popupmenu

import android.widget.PopupWindow
import app.media.config.SettingsViewModel
import app.media.events.MenuClick

class HiddenFileDisableAction(
    val showHidden: Boolean,
    val dataStoreViewModel: SettingsViewModel,
    val onMenuClick: (MenuClick) -> Unit,
    val popupWindow: PopupWindow,
) : () -> Unit {
    override fun invoke(): Unit = PopupMenuHelper.applyHiddenFileSetting(
        showHidden,
        dataStoreViewModel,
        onMenuClick,
        popupWindow
    )
}
