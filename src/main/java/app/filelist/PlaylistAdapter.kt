/*
 * Shows playlist rows in one mode fixed at construction: file rows mark the selected entry with a
 * playing or paused Lottie indicator, and media rows show a thumbnail and a duration.
 * selectedPosition is the shared state. bind copies it into each model's index before comparing it
 * with the row position, and selectPosition moves it and redraws the old and new rows. Both modes
 * build the same GenericItemHolder and route taps to its onItemClick.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.files.formatDuration
import app.files.formatFileSize
import app.files.setClickListener
import app.files.startCoroutine
import app.media.util.ViewUtils
import app.model.FileModel
import app.storage.callback.ResultCallback
import app.ui.binding.PlaylistItemBinding
import app.ui.click.GenericItemHolder
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import diff.ItemComparator
import app.media.model.MediaItem
import ui.adapter.BaseViewHolderAdapter
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Mode 0 binds FileModel rows, and any other mode binds MediaItem rows
 * Both go through GenericItemHolder and PlaylistItemBinding.
 */
class PlaylistAdapter(private val callbacks: ResultCallback, private val mode: Int) :
    BaseViewHolderAdapter<Any>(ItemComparator(if (mode == 1) 9 else 2)) {

    /**
     * -1 means nothing is selected: no row position equals it, so every row draws the unselected
     * colour until selectPosition is called.
     */
    var selectedPosition: Int = -1

    /**
     * Branches on the constructor mode, not on the holder's view type.
     */
    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {

        when (mode) {

            // Each model's index is overwritten with selectedPosition first, so the position ==
            // model.index test below amounts to comparing with selectedPosition; with
            // selectedPosition 4, only position 4 is highlighted.
            0 -> {
                (getItem(position) as FileModel).index = selectedPosition
                val holder = holder as GenericItemHolder
                val model = getItem(position) as FileModel
                val binding = holder.binding
                with(binding) {

                    detailText.text = model.filename
                    // Both branches set the background and the indicator's visibility, so a
                    // recycled view does not keep the previous row's look.
                    if (position == model.index) {
                        val view = arrowImage as LottieAnimationView
                        ViewUtils.setVisible(view, true)
                        if (model.playing) {
                            view.playAnimation()
                        } else {
                            view.pauseAnimation()
                        }
                        container.setBackgroundColor(holder.context.getColor(R.color.audio_playlist_selected))
                    } else {
                        val view = arrowImage as LottieAnimationView
                        ViewUtils.setVisible(view, false)
                        container.setBackgroundColor(holder.context.getColor(R.color.audio_toolbar_black))
                    }
                    // The animation view carries the duration in the other mode, so it is hidden
                    // here while moreImage shows the file size.
                    ViewUtils.setVisible(animation as TextView, false)
                    (moreImage as TextView).text = model.size.formatFileSize()
                    val imageView = icon as ShapeableImageView
                    // Every file row gets the same fixed drawable, loaded through Glide.
                    Glide.with(imageView).load(R.drawable.ic_audio_playlist_icon).into(imageView)

                }
                holder.itemView.setClickListener {
                    holder.onItemClick(model, position)
                }
            }

            else ->{

                (getItem(position) as MediaItem).index = selectedPosition
                // The same index stamping as in mode 0, applied to the MediaItem.
                val holder = holder as GenericItemHolder
                val model = getItem(position) as MediaItem
                val binding = holder.binding

                val context = (binding.icon as ShapeableImageView).context
                val imageView = binding.icon as ShapeableImageView
                ViewUtils.loadImage(context, imageView, model.path)

                val text = model.name
                binding.detailText.text = text

                // Only the background marks the selected media row; the Lottie indicator stays
                // hidden on every media row.
                if ( position == model.index) {
                    binding.container.setBackgroundColor(holder.context.getColor(R.color.audio_playlist_selected))
                }else {
                    binding.container.setBackgroundColor(holder.context.getColor(R.color.audio_toolbar_black))

                }
                ViewUtils.setVisible(binding.arrowImage as LottieAnimationView, false)
                // The animation view is reused here as the duration label.
                val durationView = binding.animation as TextView
                ViewUtils.setVisible(durationView, true)
                // A duration of 0 counts as not yet known, so the model is handed to
                // startCoroutine together with the view.
                if (model.duration == 0L) {
                    startCoroutine(model, durationView)
                } else durationView.text = (model.duration).formatDuration()
                (binding.moreImage as TextView).text = model.size.formatFileSize()
                holder.itemView.setClickListener {
                    holder.onItemClick(model, position)

                }


            }

        }

    }

    /**
     * viewType is ignored, and both modes build an identical holder inflated into parent.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (mode) {

            0 -> {
                val holder =
                    GenericItemHolder(parent.context, PlaylistItemBinding.inflate(LayoutInflater.from(parent.context), parent), callbacks)
                holder
            }
            else -> {

                val holder = GenericItemHolder(parent.context, PlaylistItemBinding.inflate(LayoutInflater.from(parent.context), parent), callbacks)
                holder

            }

        }


    }

    /**
     * Stores the new position and asks for rebinds of the previous and new rows so the highlight
     * moves; for example, moving from 2 to 5 redraws rows 2 and 5. An exception from
     * notifyItemChanged is swallowed in mode 0 and printed in other modes, and selectedPosition
     * has already been updated by then.
     */
    fun selectPosition(position: Int) {

        when (mode) {
            0 -> {
                try {
                    val oldPos = this.selectedPosition
                    this.selectedPosition  = position
                    notifyItemChanged(oldPos)
                    notifyItemChanged(position)
                }catch (e :Exception){

                }

            }

            else ->{

                try {
                    val oldPos = this.selectedPosition
                    this.selectedPosition  = position
                    notifyItemChanged(oldPos)
                    notifyItemChanged(position)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }

    }


}
