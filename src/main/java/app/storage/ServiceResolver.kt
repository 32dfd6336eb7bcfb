/*
 * Resolves an object from the owner's Koin scope by an integer kind and returns it as Any, so
 * callers must cast the result. Kind 3 gives ImagesViewModel and kind 4 gives
 * VideoFoldersViewModel. Every other kind resolves SettingsViewModel, including values outside 0
 * to 9.
 */
package app.storage

import android.content.ComponentCallbacks
import app.media.config.SettingsViewModel
import app.media.scan.VideoFoldersViewModel
import app.media.viewmodel.ImagesViewModel
import org.koin.android.ext.android.getKoinScope

// Looks up a dependency for the owner; kind selects the requested type.
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ServiceResolver(
    private val owner: ComponentCallbacks,
    private val kind: Int,
) : () -> Any {
    override operator fun invoke(): Any {
        return when (kind) {
            // Kinds 0 to 2 and 5 to 9 resolve the same class as the else branch, so only a kind
            // that needs a different type requires its own branch.
            0 -> owner.getKoinScope().get<Any>(SettingsViewModel::class)
            1 -> owner.getKoinScope().get<Any>(SettingsViewModel::class)
            2 -> owner.getKoinScope().get<Any>(SettingsViewModel::class)
            3 -> owner.getKoinScope().get<Any>(ImagesViewModel::class)
            4 -> owner.getKoinScope().get<Any>(VideoFoldersViewModel::class)
            5 -> owner.getKoinScope().get<Any>(SettingsViewModel::class)
            6 -> owner.getKoinScope().get<Any>(SettingsViewModel::class)
            7 -> owner.getKoinScope().get<Any>(SettingsViewModel::class)
            8 -> owner.getKoinScope().get<Any>(SettingsViewModel::class)
            9 -> owner.getKoinScope().get<Any>(SettingsViewModel::class)
            else -> owner.getKoinScope().get<Any>(SettingsViewModel::class)
        }
    }
}
