package app.media.events

/** The folder a storage list starts from; the ordinal picks the directory and the title. */
enum class StorageLocation {
    EXTRACTED,
    DOWNLOAD,
    INTERNAL,
    SD_CARD,
    OTHER,
}
