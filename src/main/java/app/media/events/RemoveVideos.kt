/*
 * Value-compared action holding an untyped video list to remove, printed as Remove(videos=...).
 */
package app.media.events

data class RemoveVideos(val videos: List<Any>) : VideoAction() {
    override fun toString(): String = "Remove(videos=$videos)"
}
