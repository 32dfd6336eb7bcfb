package app.media.events

import app.archive2.ExtractFileData

/** Open or extract one item; data carries the extract sheet's choices when there are any. */
class FileActionEvent(val item: Any, val data: ExtractFileData? = null) : ActionCallback()
