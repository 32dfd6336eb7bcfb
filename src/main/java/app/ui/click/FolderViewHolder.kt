/*
 * Keeps a two-text row binding and a nullable listener. The context is a plain constructor
 * parameter and is not stored.
 */
package app.ui.click

import android.content.Context
import app.storage.callback.ResultCallback
import app.ui.binding.TwoTextBinding
import app.ui.holder.BaseHolder

class FolderViewHolder(
    context: Context?, val binding: TwoTextBinding, val onItemSelectedListener: ResultCallback?,
) : BaseHolder(binding) {
}
