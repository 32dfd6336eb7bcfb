package archive

/**
 * One entry as an engine reports it, under its full path inside the archive; the date is in epoch milliseconds.
 */
interface ArchiveEntry2 {
    val path: String
    val isDirectory: Boolean
    val size: Long
    val date: Long
}
