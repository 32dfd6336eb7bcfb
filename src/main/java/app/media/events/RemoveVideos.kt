package app.media.events

data class RemoveVideos(val videoMetaData: List<Any>) : VideoAction() {
    /**
     * Prints as "Remove(...)", the same prefix several image event types use.
     */
    override fun toString(): String = "Remove(videoMetaData=$videoMetaData)"
}
