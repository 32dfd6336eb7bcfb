/*
 * Value-compared action holding an untyped list of long-pressed videos, printed as
 * LongPress(videos=...).
 */
package app.media.events

data class LongPressVideos(val videos: List<Any>) : VideoAction() {
    override fun toString(): String = "LongPress(videos=$videos)"
}
