package app.files

/**
 * The file categories of the home tiles and the list screens. The ordinal picks the MediaStore
 * selection (StorageHelper.getCategorySize) and the loader (AudioCompressAndAPKFilesActivity),
 * so the order is fixed. The list adapter names three of them by the rows it shows.
 */
enum class FileCategory {
    IMAGE,
    VEDIO,
    DOCS,
    COMPRESS,
    EXTRACTOR,
    APK,
    MEDIA,
    AUDIO;

    companion object {
        val FINANCE get() = COMPRESS
        val ALL_FILE get() = APK
        val AUDIO_FILE get() = AUDIO
        val DOCUMENTS get() = DOCS
    }
}

/** The adapters' name for the same categories. */
typealias MediaCategory = FileCategory
