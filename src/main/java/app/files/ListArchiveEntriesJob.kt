/*
 * Lists an archive through ExtractEngine by its absolute path, wraps each listed item as a
 * SevenZipArchiveEntry, and sends the items to ArchiveExtractor.sendEntry one at a time, in list
 * order.
 */
package app.files

import archive.SevenZipArchiveEntry
import extract.ExtractEngine

class ListArchiveEntriesJob(private val extractor: ArchiveExtractor)  {

    suspend fun run() {
        val items = ExtractEngine.getListFileInArchive(extractor.archiveFile.absolutePath, "").list
        for (item in items) {
            ArchiveExtractor.sendEntry(SevenZipArchiveEntry(item), extractor)
        }
    }
}
