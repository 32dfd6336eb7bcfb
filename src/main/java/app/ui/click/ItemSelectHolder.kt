package app.ui.click

import androidx.recyclerview.widget.RecyclerView
import app.storage.callback.ResultCallback
import app.ui.binding.ItemLanguageBinding

/** A language row; a tap hands its position and model to [callback]. */
class ItemSelectHolder(val binding: ItemLanguageBinding, val callback: ResultCallback) :
    RecyclerView.ViewHolder(binding.root)
