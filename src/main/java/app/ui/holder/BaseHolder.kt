package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A list row holding its binding's root view. */
open class BaseHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
