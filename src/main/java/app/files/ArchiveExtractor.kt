/*
 * Chooses a reader for an archive from its file extension and runs it on the IO dispatcher, so a
 * reader's failure reaches the caller. The tar reader, and its fallback, pass each entry to
 * sendEntry. sendEntry builds a FolderTreeBuilder for that entry and this extractor and runs it on
 * the IO dispatcher. entryIndex is a root directory made from an empty name and the archive's
 * last-modified time, and getEntries reads it as it stands when called.
 */
package app.files

import archive.ArchiveDirectory
import archive.ArchiveEntry
import archive.ArchiveEntry2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ArchiveExtractor(val archiveFile: File) {

    /**
     * Built when the extractor is created, so the last-modified value is read once, at
     * construction.
     */
    val entryIndex = ArchiveDirectory("", archiveFile.lastModified())

    /**
     * Returns the root's direct items, followed by its subdirectories when it has any.
     */
    fun getEntries(): List<ArchiveEntry> {
        return if (entryIndex.subdirectories.keys.isEmpty()) {
            entryIndex.items
        } else {
            entryIndex.items + entryIndex.subdirectories.values.toList()
        }
    }

    suspend fun extractArchive() {
        val name: String = archiveFile.name
        // Extensions match without regard to case, so "DATA.ZIP" takes the zip branch; any other
        // extension, or none, throws IllegalArgumentException.
        when {
            name.endsWith(".zip", true) -> {
                withContext(Dispatchers.IO) {
                    // Errors from every format reach the caller; rar and 7z errors are also
                    // printed.
                    ArchiveScanCollector(this@ArchiveExtractor).collect()
                }
            }
            name.endsWith(".rar", true) -> {
                try {
                    withContext(Dispatchers.IO) {
                        ArchiveListCollector(this@ArchiveExtractor).collect()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
            name.endsWith(".7z", true) -> {
                try {
                    withContext(Dispatchers.IO) {
                        ArchiveFileCollector(this@ArchiveExtractor).collect()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
            name.endsWith(".tar", true) -> {
                withContext(Dispatchers.IO) {
                    ExtractTarJob(this@ArchiveExtractor).run()
                }
            }
            else ->  throw IllegalArgumentException("Unsupported file format.")
        }
    }

    companion object {
        suspend fun sendEntry(entry: ArchiveEntry2, extractor: ArchiveExtractor) {
            withContext(Dispatchers.IO) { FolderTreeBuilder(entry, extractor).run() }
        }
    }
}
