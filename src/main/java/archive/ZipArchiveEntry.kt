/*
 * Adapts a zip4j file header to ArchiveEntry2 and also exposes the raw header, so callers can
 * reach zip-specific data.
 */
package archive

import net.lingala.zip4j.model.FileHeader as ZipFileHeader
import net.lingala.zip4j.util.Zip4jUtil

data class ZipArchiveEntry(private val fileHeader: ZipFileHeader) : ArchiveEntry2 {
    val entryHeader: ZipFileHeader = fileHeader
    override val path = fileHeader.fileName
    override val isDirectory = fileHeader.isDirectory
    override val size = fileHeader.uncompressedSize
    /**
     * The header stores a DOS-format timestamp; Zip4jUtil converts it to epoch milliseconds.
     */
    override val date = Zip4jUtil.dosToExtendedEpochTme(fileHeader.lastModifiedTime)

    override fun toString(): String = "_ZipArchiveEntry(fileHeader=$fileHeader)"
}
