/*
 * Adapter with two row kinds, chosen once by the type passed in. Type 0 shows archive folders and
 * files; every other type shows language rows with a checked or unchecked look. createHolder and
 * bind branch on the same type, so each holder cast in bind matches the holder that was created.
 * Both kinds report taps through the shared ResultCallback with a position and the row's model.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColorStateList
import androidx.recyclerview.widget.RecyclerView
import archive.ArchiveDirectory
import archive.ArchiveEntry
import archive.ArchiveItem
import app.ui.binding.CommonItemBinding
import app.ui.binding.ItemLanguageBinding
import app.files.setClickListener
import app.files.formatDate
import app.files.formatFileSize
import app.files.loadThumbnail
import app.media.util.ViewUtils
import app.storage.callback.ResultCallback
import app.ui.click.ItemSelectHolder
import app.ui.click.SelectionHolder
import com.bumptech.glide.Glide
import diff.ItemComparator
import model.LanguageModel
import ui.adapter.BaseViewHolderAdapter
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * ItemComparator receives 1 only when type is 1; any other type, 0 included, passes 0.
 */
class FolderLanguageAdapter(private val callback: ResultCallback, private val type: Int) : BaseViewHolderAdapter<Any>(ItemComparator(if (type == 1) 1 else 0)) {

    /**
     * The view-type argument is ignored, so every row of one adapter uses the same holder class.
     */
    override fun createHolder(viewGroup: ViewGroup, itemView: Int): RecyclerView.ViewHolder {
        when(type){
            1 -> return ItemSelectHolder(ItemLanguageBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false), callback)
            0 -> return SelectionHolder(
                CommonItemBinding.inflate(LayoutInflater.from(viewGroup.context),viewGroup),
                viewGroup.context, callback
            )
        }
        // Types other than 0 and 1 get the language holder, which matches bind's type != 0 branch.
        return ItemSelectHolder(ItemLanguageBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false), callback)
    }
    override fun bind(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when {
            // The casts assume the list holds LanguageModel items; any other item throws
            // ClassCastException here.
            type != 0 -> {
                val holder = viewHolder as ItemSelectHolder
                val model = getItem(position) as LanguageModel
                holder.binding.apply {
                    this@apply.folderName.text = model.name
                    // Both branches set the background, flag stroke and text colour, so a recycled
                    // row never keeps the previous row's checked look.
                    if (model.isChecked) {
                        parentLayout.setBackgroundResource(R.drawable.green_round_background)
                        ivflag.strokeColor = getColorStateList(holder.itemView.context, R.color.white)
                        folderName.setTextColor(getColorStateList(holder.itemView.context, R.color.white))
                    } else {
                        this@apply.parentLayout.setBackgroundResource(R.drawable.white_rectangle)
                        ivflag.strokeColor = getColorStateList(holder.itemView.context, R.color.flag_gray)
                        folderName.setTextColor(getColorStateList(holder.itemView.context, R.color.black))
                    }
                    ViewUtils.loadImage(holder.itemView.context, ivflag, model.image)

                    parentLayout.setClickListener {
                        // Reads the live adapter position at tap time, not the position from bind,
                        // and ignores taps while the holder has no position, for example during
                        // removal.
                        val adapterPosition: Int = holder.adapterPosition
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            holder.callback.onResult(holder.adapterPosition, model)
                        }
                    }
                }
            }
            else -> {
                val holder = viewHolder as SelectionHolder
                // The archive branch expects every item to be an ArchiveEntry.
                val model = getItem(position) as ArchiveEntry

                val context = holder.context
                val binding = holder.binding
                // runCatching swallows failures from thumbnail loading or formatting; the row is
                // then left partly bound, but the click listener below is still set.
                runCatching {
                    // Entries that are neither ArchiveDirectory nor ArchiveItem skip the image and
                    // size, but still get a name and date.
                    when (model) {
                        is ArchiveDirectory -> {
                            // Folders show no size, so the size text and its separator are hidden.
                            binding.itemsText.visibility = View.GONE
                            binding.hyphenText.visibility = View.GONE
                            Glide.with(context).load(R.drawable.ic_folder).into(binding.folderImage)
                        }
                        is ArchiveItem -> {
                            val image = binding.folderImage
                            loadThumbnail(context, image, model)
                            binding.itemsText.text = model.size.formatFileSize()
                            // A recycled folder row has them hidden
                            binding.itemsText.visibility = View.VISIBLE
                            binding.hyphenText.visibility = View.VISIBLE
                        }
                    }

                    binding.nameText.text = model.name
                    binding.dateText.text = model.date.formatDate()
                }
                // This branch passes the position given to bind, captured in the lambda, rather
                // than the holder's live adapter position.
                holder.itemView.setClickListener { holder.callback.onResult(position, model) }
            }
        }

    }
}
