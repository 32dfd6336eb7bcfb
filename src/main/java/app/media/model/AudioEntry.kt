package app.media.model

/** A video folder: its name, the media files in it and the selection flag of the folder row. */
data class AudioEntry(
    val name: String,
    val items: MutableList<MediaItem>,
    var isChecked: Boolean = false,
) {
    val title: String get() = name
    val mediaItems: MutableList<MediaItem> get() = items
    @set:JvmName("setCheckedAlias")
    var checked: Boolean
        get() = isChecked
        set(value) { isChecked = value }
}
