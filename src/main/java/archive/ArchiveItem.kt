/*
 * Couples an ArchiveEntry2 with its own name, date and size.
 */
package archive

data class ArchiveItem(
    val entry: ArchiveEntry2,
    override val name: String,
    override val date: Long,
    val size: Long,
) : ArchiveEntry
