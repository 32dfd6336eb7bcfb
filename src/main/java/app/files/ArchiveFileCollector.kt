/*
 * Lists the receiver's archive with ExtractEngine and sends each listed entry, wrapped as a
 * SevenZipArchiveEntry, to ArchiveExtractor.sendEntry in listing order.
 */
package app.files

import archive.SevenZipArchiveEntry
import extract.ExtractEngine

class ArchiveFileCollector(
    val receiver: ArchiveExtractor,
) {

    suspend fun collect() {
        val checkStandardSupport = ExtractEngine.getListFileInArchive(receiver.archiveFile.absolutePath, "")
        val fileHeaders = checkStandardSupport.list
        fileHeaders.forEach {
            val archiveReadable = SevenZipArchiveEntry(it)
            ArchiveExtractor.sendEntry(archiveReadable, receiver)
        }
    }

}
