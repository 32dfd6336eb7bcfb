package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row holder over its binding's root. */
open class BaseHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
