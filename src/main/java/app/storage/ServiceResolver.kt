package app.storage

import android.content.ComponentCallbacks
import app.media.config.SettingsViewModel
import app.media.scan.VideoFoldersViewModel
import app.media.viewmodel.ImagesViewModel
import app.platform.ZipDateUtils

// Looks up a dependency for the owner; kind selects the requested type.
class ServiceResolver(
    private val owner: ComponentCallbacks,
    private val kind: Int,
) : () -> Any {
    override operator fun invoke(): Any {
        // Only kind 3 yields ImagesViewModel and kind 4 VideoFoldersViewModel. Every other kind,
        // including negatives and values above 9, yields SettingsViewModel. Each call looks the
        // scope up again from owner.
        return when (kind) {
            0 -> ZipDateUtils.scopeOf(owner).get(null, SettingsViewModel::class, null)
            1 -> ZipDateUtils.scopeOf(owner).get(null, SettingsViewModel::class, null)
            2 -> ZipDateUtils.scopeOf(owner).get(null, SettingsViewModel::class, null)
            3 -> ZipDateUtils.scopeOf(owner).get(null, ImagesViewModel::class, null)
            4 -> ZipDateUtils.scopeOf(owner).get(null, VideoFoldersViewModel::class, null)
            5 -> ZipDateUtils.scopeOf(owner).get(null, SettingsViewModel::class, null)
            6 -> ZipDateUtils.scopeOf(owner).get(null, SettingsViewModel::class, null)
            7 -> ZipDateUtils.scopeOf(owner).get(null, SettingsViewModel::class, null)
            8 -> ZipDateUtils.scopeOf(owner).get(null, SettingsViewModel::class, null)
            9 -> ZipDateUtils.scopeOf(owner).get(null, SettingsViewModel::class, null)
            else -> ZipDateUtils.scopeOf(owner).get(null, SettingsViewModel::class, null)
        }
    }
}
