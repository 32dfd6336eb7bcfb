/*
 * Adapts a Commons Compress tar entry to ArchiveEntry2, copying its name, directory flag, size and
 * modification time in epoch milliseconds.
 */
package archive

import java.util.Date
import org.apache.commons.compress.archivers.tar.TarArchiveEntry as TarEntry

data class TarArchiveEntry(private val tarEntry: TarEntry) : ArchiveEntry2 {
    override val path = tarEntry.name
    override val isDirectory = tarEntry.isDirectory()
    override val size = tarEntry.getSize()
    override val date = Date(tarEntry.lastModifiedTime.toMillis()).time

    /**
     * The wrapped tar entry is private, so this string is its only outside view.
     */
    override fun toString(): String = "_TarArchiveEntry(entry=$tarEntry)"
}
