package app.files

import android.content.Context
import android.content.Intent
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import kotlin.jvm.internal.Ref

internal fun openVideoViewer(context: Context, position: Int, files: Ref.ObjectRef<List<Any?>>) {
    // Video opens from selectedFiles, not filesList; the position indexes into this list.
    selectedFiles.clear()
    selectedFiles.addAll(files.element)
    context.startActivity(
        Intent(
            context, ItemPerViewActivity::class.java      ).putExtra("position", position)
            .putExtra("isImage", false)
    )

}
