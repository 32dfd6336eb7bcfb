package archive

/**
 * One entry as the native lister reports it through ArchiveItemsList.addItem: its path, its date as
 * "yyyy-MM-dd HH:mm:ss", its unpacked and packed sizes, and whether it is a folder.
 */
data class SevenZipItem(
    val itemPath: String,
    val itemDateTime: String,
    val itemSize: Long,
    val itemPackedSize: Long,
    val isFolder: Boolean,
)
