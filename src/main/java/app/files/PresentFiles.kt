package app.files

import android.content.Context
import app.model.FileModel

/** An audio tap in a file list: the list's songs become the player's playlist, the tapped one first to play. */
internal fun presentFiles(context: Context, position: Int, files: List<Any?>) {
    context.openAudioPlayer(position, files.filterIsInstance<FileModel>())
}
