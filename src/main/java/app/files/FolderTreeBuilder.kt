package app.files

import archive.ArchiveDirectory
import archive.ArchiveEntry2
import archive.ArchiveItem

/**
 * Puts one entry into the extractor's folder tree: each segment of its path but the last is a folder
 * (ArchiveDirectory, made when first seen), and a file becomes an ArchiveItem in its folder's items.
 */
class FolderTreeBuilder(private val entry: ArchiveEntry2, private val extractor: ArchiveExtractor) {

    fun run() {
        val segments = entry.path.split("/").filter { it.isNotEmpty() }
        if (segments.isEmpty()) return
        var folder = extractor.entryIndex
        for (segment in if (entry.isDirectory) segments else segments.dropLast(1)) {
            folder = folder.subdirectories.getOrPut(segment) { ArchiveDirectory(segment, entry.date) }
        }
        if (!entry.isDirectory) {
            folder.items.add(ArchiveItem(entry, segments.last(), entry.date, entry.size))
        }
    }
}
