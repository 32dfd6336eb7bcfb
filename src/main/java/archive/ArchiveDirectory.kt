/*
 * A directory node in an archive tree: named subdirectories keyed by string, plus a list of items.
 */
package archive

data class ArchiveDirectory private constructor(
    override val name: String,
    val subdirectories: MutableMap<String, ArchiveDirectory>,
    val items: MutableList<ArchiveItem>,
    override val date: Long,
) : ArchiveEntry {
    constructor(name: String, date: Long) : this(name, mutableMapOf(), mutableListOf(), date)
}
