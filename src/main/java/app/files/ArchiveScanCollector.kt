package app.files

import archive.ZipArchiveEntry

class ArchiveScanCollector(
    val receiver: ArchiveExtractor,
) {

    suspend fun collect() {
        val zipArchive = fh.a_2(receiver.archiveFile, null).apply { g() }
        // If either nullable step is missing, this yields no entries instead of failing.
        val fileHeaders = zipArchive.C?.C?.let { it.B as List<mh.f_2> } ?: emptyList()
        fileHeaders.forEach {
            val archiveReadable = ZipArchiveEntry(it)
            ArchiveExtractor.send(archiveReadable, receiver)
        }
    }

}
