package app.files

import android.content.Context
import kotlin.jvm.internal.Ref

/**
 * Passes whatever list the ref holds when this runs.
 */
internal fun showFiles(context: Context, position: Int, files: Ref.ObjectRef<List<Any?>>) {
    presentFiles(context, position, files.element)
}
