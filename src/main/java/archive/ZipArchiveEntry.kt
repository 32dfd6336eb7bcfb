package archive

import app.platform.ZipDateUtils
import zip.ZipFileHeader

data class ZipArchiveEntry(private val fileHeader: ZipFileHeader) : ArchiveEntry2 {
    /**
     * Exposes the header publicly because fileHeader itself is private.
     */
    val header: ZipFileHeader = fileHeader
    override val path = fileHeader.fileName
    override val isDirectory = fileHeader.isDirectory
    override val size = fileHeader.size
    /**
     * Converts the DOS timestamp to epoch milliseconds.
     */
    override val date = ZipDateUtils.dosToEpochTime(fileHeader.lastModifiedTime)

    override fun toString(): String = "_ZipArchiveEntry(fileHeader=$fileHeader)"
}
