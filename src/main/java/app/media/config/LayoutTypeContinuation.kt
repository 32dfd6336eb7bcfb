/*
 * Reads the stored LayoutManagerType integer, falling back to 0 when absent.
 */
package app.media.config

suspend fun readLayoutType(baseViewModel: SettingsViewModel): Int {
    val value = baseViewModel.repository.readInt("LayoutManagerType")
    return value ?: 0
}
