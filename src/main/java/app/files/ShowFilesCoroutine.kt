/*
 * Hands the file list and start position to the context's audio player.
 */
package app.files

import android.content.Context
import app.model.FileModel

internal fun showFiles(context: Context, position: Int, files: List<FileModel>) {
    context.openAudioPlayer(position, files)
}
