package app.callbacks

/** Kept by an image page's holder with the adapter that made it (kind 4). */
class ZoomTouchGuard(val owner: Any, val kind: Int)
