/*
 * Opens the receiver's file with zip4j using a null password, then sends each header as a
 * ZipArchiveEntry to ArchiveExtractor.sendEntry; a null header list sends nothing.
 */
package app.files

import archive.ZipArchiveEntry
import net.lingala.zip4j.ZipFile

class ArchiveScanCollector(
    val receiver: ArchiveExtractor,
) {

    suspend fun collect() {
        val zipArchive = ZipFile(receiver.archiveFile, null)
        val fileHeaders = zipArchive.fileHeaders ?: emptyList()
        fileHeaders.forEach {
            val archiveReadable = ZipArchiveEntry(it)
            ArchiveExtractor.sendEntry(archiveReadable, receiver)
        }
    }

}
