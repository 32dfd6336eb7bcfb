package archive

/**
 * A row of an archive's folder listing: a folder (ArchiveDirectory) or an entry (ArchiveItem).
 */
interface ArchiveEntry {
    val name: String
    val date: Long
}
