package archive

import java.text.SimpleDateFormat
import java.util.Locale
import ui.SevenZipItem

data class SevenZipArchiveEntry(private val entry: SevenZipItem) : ArchiveEntry2 {
    override val path = entry.itemPath
    override val isDirectory = entry.isFolder
    /**
     * Reports itemPackedSize.
     */
    override val size = entry.itemPackedSize
    /**
     * Parsed in the default locale; a null or failed parse falls back to the current time.
     */
    override val date = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(entry.itemDateTime)?.time ?: System.currentTimeMillis()
    } catch (_: Exception) {
        System.currentTimeMillis()
    }
}
