/*
 * Value-compared action holding an untyped video list, printed as Add(videos=...).
 */
package app.media.events

data class AddVideos(val videos: List<Any>) : VideoAction() {
    override fun toString(): String = "Add(videos=$videos)"
}
