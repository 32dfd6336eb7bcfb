package app.ui.click

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding

/** An archive entry's row; a tap hands its position and entry to [callback]. */
class SelectionHolder(val binding: CommonItemBinding, val context: Context, val callback: ResultCallback) :
    RecyclerView.ViewHolder(binding.root)
