package archive

import java.text.SimpleDateFormat
import java.util.Locale

data class SevenZipArchiveEntry(private val entry: SevenZipItem) : ArchiveEntry2 {
    override val path = entry.itemPath
    override val isDirectory = entry.isFolder
    /**
     * Reports the unpacked size, as the zip and tar entries do.
     */
    override val size = entry.itemSize
    /**
     * Parsed in the default locale; a null or failed parse falls back to the current time.
     */
    override val date = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(entry.itemDateTime)?.time ?: System.currentTimeMillis()
    } catch (_: Exception) {
        System.currentTimeMillis()
    }
}
