package app.files

import app.gallery.ImageMetaData
import app.media.model.MediaItem
import app.model.FileModel
import java.io.File

/**
 * State shared between screens for the life of the process: the selection mode, the lists the
 * viewers and the player page through, and the archive the archive screen opens.
 */
object AppState {
    /** True while a list is in selection mode (long press until the selection is left). */
    @JvmStatic
    var isAdsEnabled: Boolean = false

    @JvmStatic
    @set:JvmName("setAdsEnabledAlias")
    var adsEnabled: Boolean
        get() = isAdsEnabled
        set(value) { isAdsEnabled = value }

    @JvmStatic
    var isSelectionMode: Boolean
        get() = isAdsEnabled
        set(value) { isAdsEnabled = value }

    @JvmStatic
    var isActionEnabled: Boolean
        get() = isAdsEnabled
        set(value) { isAdsEnabled = value }

    /** The images the image viewer pages through. */
    @JvmStatic
    val filesList: MutableList<ImageMetaData> = mutableListOf()

    /** The videos the video viewer and the playlist page through. */
    @JvmStatic
    val selectedFiles: MutableList<MediaItem> = mutableListOf()

    /** The audio files the audio player plays. */
    @JvmStatic
    var pendingFiles: List<FileModel> = emptyList()

    /** The archive the archive screen lists. */
    @JvmStatic
    var outputDirectory: File? = null

    /** The title the archive screen shows for an archive opened from inside another. */
    @JvmStatic
    var currentPath: String? = null

    /** The folder a storage list of the fifth kind (StorageLocation.OTHER) shows. */
    @JvmStatic
    var emptyFile: File = File("")

    @JvmStatic
    var isPremium: Boolean = false

    @JvmStatic
    var isSubscribe: Boolean = false

    @JvmStatic
    var isTaskRunning: Boolean = false

    @JvmStatic
    var isLoaded: Boolean = false

    @JvmStatic
    var isRefreshed: Boolean = false

    @JvmStatic
    var isFirstLaunch: Boolean = true

    @JvmStatic
    val files: MutableList<FileModel> = mutableListOf()

    @JvmStatic
    val folders: MutableList<FileModel> = mutableListOf()
}
