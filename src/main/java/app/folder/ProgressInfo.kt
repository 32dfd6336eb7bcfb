package app.folder

/** Space of a volume in bytes: its total, the part in use and that part in percent. */
data class ProgressInfo(val totalSize: Long, val processedSize: Long, val percent: Double)
