package app.media.events

/** An overflow-menu choice: select (ListRefreshed), refresh (PermissionGranted), the hidden-files switch. */
sealed class MenuClick {
    object ListRefreshed : MenuClick()

    object PermissionGranted : MenuClick()

    data class HiddenFileClick(val show: Boolean) : MenuClick()
}
