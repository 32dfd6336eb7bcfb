/*
 * Builds and shows an options popup anchored to a view, with a select row, a refresh row and a
 * show-hidden-files row with a switch. Menu choices reach the caller only through the onMenuClick
 * callback. The hidden-file row and the switch both end, after a 300 ms delay, in
 * applyHiddenFileSetting. That method updates the view model's in-memory flag, starts an
 * asynchronous persisted write, notifies the caller and dismisses the popup.
 */
package popupmenu

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.viewModelScope
import app.files.AnalyticsEvent
import analytics.logEvent
import app.files.hide
import app.files.isFirstOpen
import app.files.runDelayed
import app.files.setClickListener
import app.media.config.writeBooleanSetting
import app.media.config.SettingsViewModel
import app.media.events.MenuClick
import kotlinx.coroutines.launch
import ui.base.BaseActivity
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

object PopupMenuHelper {

    fun showPopupMenu(
        anchorView: View,
        context: BaseActivity<*>,
        dataStoreViewModel: SettingsViewModel,
        hideHiddenFileItem: Boolean = false,
        onDismiss: (() -> Unit)? = null,
        onMenuClick: (MenuClick) -> Unit
    ) {
        val inflater = LayoutInflater.from(anchorView.context)
        val popupView = inflater.inflate(R.layout.layout_pop_menu, null)

        val popupTitle: View = popupView.findViewById(R.id.tv_select)
        val popupRefresh: View = popupView.findViewById(R.id.tv_refresh)
        val popupShowHiddenFile: View = popupView.findViewById(R.id.tv_show_hidden_file)
        val hiddenFileSwitch: SwitchCompat = popupView.findViewById(R.id.hidden_switch)

        // This runs before the change listener is attached below, so setting the initial state
        // does not trigger a save.
        hiddenFileSwitch.isChecked = dataStoreViewModel.showHiddenFiles

        if (hideHiddenFileItem) {
            popupShowHiddenFile.hide()
            hiddenFileSwitch.hide()
        }

        //  Create PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            true
        )

        popupTitle.setClickListener {
            onMenuClick(MenuClick.ListRefreshed)
            popupWindow.dismiss()
        }

        popupRefresh.setClickListener {
            onMenuClick(MenuClick.PermissionGranted)
            popupWindow.dismiss()
        }

        // Clicking the row applies the opposite of the switch state
        popupShowHiddenFile.setClickListener(

        ) {
            // The row click leaves the switch untouched and applies the inverted value directly,
            // so the switch listener does not fire and no analytics event is logged on this path.
            val showHidden = !hiddenFileSwitch.isChecked
            runDelayed(
                300,
                HiddenFileDisableAction(showHidden, dataStoreViewModel, onMenuClick, popupWindow)
            )
        }

        // Also listen to actual switch toggle
        hiddenFileSwitch.setOnCheckedChangeListener { _, isChecked ->
            runDelayed(300) {
                // The event is logged only when hidden files are turned on and isFirstOpen() is
                // false.
                if (isChecked && !context.isFirstOpen()) {
                    logEvent(
                        context,
                        AnalyticsEvent.ACTION_SHOW_HIDDEN_FILE
                    )
                }
                // The popup is dismissed inside applyHiddenFileSetting, once the 300 ms delay has
                // passed.
                applyHiddenFileSetting(isChecked, dataStoreViewModel, onMenuClick, popupWindow)
            }
        }

        // A touch outside the popup dismisses it, which runs the onDismiss callback below.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        popupWindow.setOnDismissListener {
            onDismiss?.invoke()
        }

        // Get anchor location on screen
        val location = IntArray(2)
        // Screen coordinates are used because showAtLocation with NO_GRAVITY positions the popup
        // from the screen origin.
        anchorView.getLocationOnScreen(location)
        val anchorX = location[0]
        val anchorY = location[1]
        val isRtlLayout =
            context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

        Log.d("TEST_TAG", "isRtlLayout: $isRtlLayout")
        val screenWidth = context.resources.displayMetrics.widthPixels
        val density = context.resources.displayMetrics.density

        // Calculate desired popup X based on LTR or RTL
        val popupX = if (isRtlLayout) {
            // RTL: offset from the anchor's left edge
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // The popup must be measured here because it has not been shown yet. Its right edge
            // lands 50 px left of the anchor's left edge, so anchorX 600 with width 300 gives x
            // 250. In LTR the left edge is 50 px inside the anchor's right edge, so anchorX 600
            // with anchor width 100 gives x 650. Both offsets are raw pixels.
            anchorX - popupView.measuredWidth - 50
        } else {
            // LTR: offset from the anchor's right edge
            anchorX + anchorView.width - 50
        }

        // Y offset below the anchor view

        val popupY = anchorY + anchorView.height + 20

        // Show popup
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY)

    }

    fun applyHiddenFileSetting(
        showHidden: Boolean,
        dataStoreViewModel: SettingsViewModel,
        onMenuClick: (MenuClick) -> Unit,
        popupWindow: PopupWindow
    ) {
        // Update the in-memory value
        if ("showHiddenFile" == "showHiddenFile") {
            // The flag is set synchronously so that reads right after this call, including the
            // caller's handling of HiddenFileClick, see the new value.
            dataStoreViewModel.showHiddenFiles = showHidden
        }
        // Persist to DataStore
        dataStoreViewModel.viewModelScope.launch {
            // The write runs in viewModelScope, so notification and dismissal happen before it
            // completes, and clearing the view model cancels a pending write.
            writeBooleanSetting(
                dataStoreViewModel,
                "showHiddenFile",
                showHidden
            )
        }
        // Notify listener
        onMenuClick(MenuClick.HiddenFileClick(showHidden))
        // Close popup
        popupWindow.dismiss()
    }
}
