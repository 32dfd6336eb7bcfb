/*
 * Runs one adapter in one of three fixed modes, and the mode is set only by which constructor
 * builds the instance. Mode 0 shows folder-address rows, mode 1 shows a zoomable image preview
 * with a "cannot open" panel, and mode 2 shows recent-file rows with a checkbox. Both createHolder
 * and bind switch on that instance mode, so every row in one adapter shares a layout and a holder
 * class. The meaning of host and actionListener changes with the mode, and each holder casts them
 * to what it needs.
 */
package app.filelist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ZoomTouchGuard
import app.files.AppState
import app.files.formatDate
import app.files.formatFileSize
import app.files.setClickListener
import app.files.setItemIcon
import app.files.GlideListener
import app.folder.FolderItem
import app.gallery.ImageMetaData
import app.media.util.ViewUtils
import app.model.FileModel
import app.perview.ActivityAction
import app.storage.callback.ResultCallback
import app.ui.binding.FolderGridBinding
import app.ui.binding.RecentItemBinding
import app.ui.binding.TwoTextBinding
import app.ui.click.ClickHandler
import app.ui.click.FileItemHolder
import app.ui.click.FolderViewHolder
import app.ui.click.ZoomImageHolder
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.firebase.remoteconfig.internal.b_2
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.ortiz.touchview.TouchImageView
import diff.ItemComparator
import home.HomeFragmentListener
import listeners.PreviewClickListener
import ui.adapter.BaseViewHolderAdapter
import androidx.viewbinding.ViewBindings
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class MultiTypeAdapter : BaseViewHolderAdapter<Any> {

    /**
     * The value is 0, 1 or 2 for the whole life of the adapter; both switches send any value other
     * than 0 or 1 to the recent-file branch.
     */
    val viewType: Int
    /**
     * This holds the activity in mode 0, the ActivityAction in mode 1 and the second
     * HomeFragmentListener in mode 2.
     */
    val host: Any?
    val actionListener: ResultCallback?

    constructor(context: InternalStorageActivity, handler: ResultCallback?) : super(ItemComparator<Any>(4)) {
        viewType = 0
        host = context
        actionListener = handler
    }

    /**
     * Mode 1 uses the preview layout, and the listener given here is later unwrapped with !!, so a
     * null listener fails when the holder is created.
     */
    constructor(listener: b_2, action: ActivityAction?) : super(ItemComparator<Any>(6)) {
        viewType = 1
        host = action
        actionListener = listener
    }

    /**
     * The first listener becomes actionListener and the second becomes host.
     */
    constructor(listener: HomeFragmentListener?, richDocBridge: HomeFragmentListener?) : super(ItemComparator<Any>(7)) {
        viewType = 2
        host = richDocBridge
        actionListener = listener
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // The viewType parameter is ignored, so per-item view types never change which holder is
        // built.
        when (this.viewType) {
            0 -> {
                val context: Context? = host as Context?
                val from: LayoutInflater = LayoutInflater.from(parent.context)
                val view = from.inflate(R.layout.folder_adress_layout, parent, false)
                    ?: throw NullPointerException("rootView")
                // The layout's root must itself be a TextView, and that one view is passed for
                // both text slots of TwoTextBinding.
                val inflate: TextView = view as TextView
                return FolderViewHolder(context, TwoTextBinding(inflate, inflate), actionListener)
            }
            1 ->{
                val from: LayoutInflater = LayoutInflater.from(parent.context)
                val view = from.inflate(R.layout.item_perview_item, parent, false)
                // Views are looked up one by one; the first missing one is reported by its resource name
                var missingId = R.id.buttonOk
                val buttonOk = ViewBindings.findChildViewById(view, R.id.buttonOk) as MaterialButton?
                if (buttonOk != null) {
                    missingId = R.id.dialogCannotOpen
                    val dialogCannotOpen = ViewBindings.findChildViewById(view, R.id.dialogCannotOpen) as ConstraintLayout?
                    if (dialogCannotOpen != null) {
                        missingId = R.id.imageView
                        val imageView = ViewBindings.findChildViewById(view, R.id.imageView) as TouchImageView?
                        if (imageView != null) {
                            missingId = R.id.tvDetail
                            val tvDetail = ViewBindings.findChildViewById(view, R.id.tvDetail) as AppCompatTextView?
                            if (tvDetail != null) {
                                missingId = R.id.tvHeader
                                val tvHeader = ViewBindings.findChildViewById(view, R.id.tvHeader) as AppCompatTextView?
                                if (tvHeader != null) {
                                    val gridBinding = FolderGridBinding(view as ConstraintLayout, buttonOk,
                                        dialogCannotOpen, imageView, tvDetail, tvHeader, 1)
                                    // This throws NullPointerException when actionListener is
                                    // null.
                                    return ZoomImageHolder(actionListener!!, gridBinding, ZoomTouchGuard(this, 4))
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }

            else -> {
                val context: Context = parent.context
                val recentBinding = RecentItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // In mode 2 host must also be a ResultCallback or null, or this cast throws
                // ClassCastException. A null host leaves unselections unreported.
                return FileItemHolder(context, recentBinding, actionListener!!, host as ResultCallback?)
            }
        }
    }


    /**
     * Each mode casts the holder and the item to fixed types, so a holder from another mode or an
     * item of another type throws ClassCastException.
     */
    override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val folderHolder = holder as FolderViewHolder
                val curent = getItem(position) as FolderItem
                val nameText = folderHolder.binding.secondaryText
                nameText.text = curent.name

                setClickListener(folderHolder.itemView, ClickHandler(folderHolder, curent, position, 9))
            }

            1 -> {
                val previewHolder = holder as ZoomImageHolder
                val item = getItem(position)
                val fileMetaData = item as ImageMetaData
                val binding = previewHolder.binding
                val nameTxt = binding.tvFolderItems as AppCompatTextView
                // Each bind resets the header text, whether or not the image later loads.
                nameTxt.setText("Unable to open")
                val deletePath = fileMetaData.file
                // For a missing file the Glide load is skipped and the image view is cleared.
                if (deletePath.exists()) {
                    val secText = binding.tvFolderDate as TouchImageView
                    val path = deletePath.path
                    // The success or failure of the load is handled by GlideListener in mode 1,
                    // which receives the holder.
                    Glide.with(secText)
                        .load(path)
                        .listener(GlideListener(previewHolder, 1))
                        .into(secText)
                } else {
                    val secText = binding.tvFolderDate as TouchImageView
                    // Clearing cancels any load still pending on a recycled view, so it can't show
                    // the image from a previous item.
                    Glide.with(secText).clear(secText)
                }

                (binding.tvFolderDate as TouchImageView).setOnClickListener(PreviewClickListener(previewHolder, 1, fileMetaData))
                val button = binding.checkbox as MaterialButton
                // The button always reports result code 1 with a null value, whichever item is
                // bound.
                button.setOnClickListener { previewHolder.onItemSelectedListener.onResult(1, null) }
            }

            else -> {
                val myHolder = holder as FileItemHolder
                val item = getItem(position)
                val fileModel = item as FileModel
                val binding = myHolder.binding
                val newFileUri = fileModel.file
                // The first exception skips every later step in this block, including hiding the
                // arrow.
                try {
                    setItemIcon(myHolder.context, binding.folderImage as ShapeableImageView, fileModel, fileModel.filename)
                    (binding.folderName as TextView).text = newFileUri.name
                    (binding.checkbox as CompoundButton).isChecked = fileModel.checked
                    (binding.folerDate as TextView).text = newFileUri.lastModified().formatDate()
                    val isDirectory = newFileUri.isDirectory
                    val sizeText = binding.hyphenText as TextView
                    if (isDirectory) {
                        // A folder shows the number of its direct entries; for example, three
                        // files and two subfolders show "5".
                        sizeText.text = newFileUri.listFiles()?.size.toString()
                    } else {
                        sizeText.text = newFileUri.length().formatFileSize()
                    }
                    ViewUtils.setVisible(binding.arrowForward, false)
                } catch (e: Exception) {
                    // the row keeps whatever was bound before the failure
                }
                // The long-click listener is attached outside the try block, so it is set even
                // when binding the row's views failed.
                myHolder.itemView.setOnLongClickListener(ItemLongClickListener(fileModel, myHolder, position, 9))
                // Only premium users see the checkbox; otherwise it is hidden through ViewUtils.
                if (AppState.isPremium) {
                    binding.checkbox.setVisibility(View.VISIBLE)
                } else {
                    ViewUtils.setVisible(binding.checkbox, false)
                }
                // The click handler is rebuilt on every bind, so it always carries the current
                // item and position.
                setClickListener(myHolder.itemView, ClickHandler(myHolder, fileModel, position, 14))
            }
        }


    }


}
