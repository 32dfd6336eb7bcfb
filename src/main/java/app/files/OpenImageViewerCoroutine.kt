package app.files

import android.content.Context
import android.content.Intent
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity
import kotlin.jvm.internal.Ref

internal fun openImageViewer(context: Context, position: Int, files: Ref.ObjectRef<List<Any?>>) {
    // The viewer gets only a position, so the list it indexes into must be filled first.
    filesList.clear()
    filesList.addAll(files.element)

    context.startActivity(
        Intent(context, ItemPerViewActivity::class.java).putExtra("position", position)
            .putExtra("isImage", true)
    )
}
