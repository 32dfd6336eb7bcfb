/*
 * Streams a tar archive one entry at a time, wraps each entry as a TarArchiveEntry and passes it
 * to ArchiveExtractor.sendEntry, waiting for each to finish before reading the next. If the tar
 * reader fails, the archive is listed again through ListArchiveEntriesJob instead. An error in
 * that fallback is printed and rethrown.
 */
package app.files

import java.io.FileInputStream
import archive.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream as TarReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExtractTarJob(private val extractor: ArchiveExtractor) {

    suspend fun run() {
        try {
            TarReader(FileInputStream(extractor.archiveFile)).use { tarReader ->
                var entry = tarReader.nextEntry

                // nextEntry returns null after the last entry, which ends the loop; an empty tar
                // sends nothing.
                while (entry != null) {
                    ArchiveExtractor.sendEntry(TarArchiveEntry(entry), extractor)
                    entry = tarReader.nextEntry
                }
            }
        } catch (error: NoClassDefFoundError) {
            // The tar reader is unavailable, so read the archive another way.
            error.printStackTrace()
            try {
                // A failure in the fallback is printed and reaches the caller.
                withContext(Dispatchers.IO) { ListArchiveEntriesJob(extractor).run() }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        } catch (exceptionInfo: Exception) {
            // Any other exception from reading takes the same fallback. NoClassDefFoundError needs
            // its own catch above because it is an Error, not an Exception.
            exceptionInfo.printStackTrace()
            try {
                withContext(Dispatchers.IO) { ListArchiveEntriesJob(extractor).run() }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
        }
    }
}
