/*
 * Feeds a RecyclerView with either file rows for one media category or video grid tiles, and the
 * constructor used fixes which. Mode 0 keeps a MediaCategory in source and picks a folder, file or
 * audio holder by it; mode 1 keeps a third callback in source and always uses VideoHolder.
 * createHolder and bind must agree, because bind casts each holder to the type createHolder made
 * for the same mode and category. New lists come in through replaceItems, replaceItemsWithCallback
 * or updateItems, which store them in items and pass them to submitList so the base adapter diffs
 * them in.
 */
package app.filelist

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.compress.tasks.StorageResultHandler
import diff.ItemComparator
import app.files.AppState
import app.files.MediaCategory
import app.files.startCoroutine
import app.files.formatDate
import app.files.formatDuration
import app.files.formatFileSize
import app.files.formatTimestamp
import app.files.isFileLocked
import app.files.setClickListener
import app.media.model.MediaItem
import app.media.util.ViewUtils
import app.media.util.setViewVisible
import app.model.FileModel
import app.search.SuggestionFilter
import app.storage.callback.ResultCallback
import app.ui.binding.CommonItemBinding
import app.ui.binding.FolderGridBinding
import app.ui.click.AudioTrackHolder
import app.ui.click.ClickHandler
import app.ui.click.FileHolder
import app.ui.click.FolderItemHolder
import app.ui.click.VideoHolder
import com.bumptech.glide.Glide
import listener.Listener
import ui.adapter.BaseViewHolderAdapter
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

class FileTypeAdapter : BaseViewHolderAdapter<Any>, Filterable {

    val recyclerView: RecyclerView
    val onSelectedListener: ResultCallback
    val onUnselectedListener: ResultCallback
    /**
     * Holds a MediaCategory in mode 0 and a ResultCallback in mode 1; every cast of it below
     * relies on mode matching the constructor that set it.
     */
    val source: Any
    val noFileCallback: Listener
    /**
     * The JVM setter is named setItemList. Each of the three list methods at the end reassigns
     * this to the latest submitted list.
     */
    @set:JvmName("setItemList")
    var items: List<Any> = emptyList()
    /**
     * The constructors set this while items is still the initial empty list, and no method here
     * changes it later.
     */
    var displayItems = items
    /**
     * 0 when built from a MediaCategory and 1 when built from three callbacks. getFilter,
     * createHolder and bind all branch on it.
     */
    val mode: Int


    /**
     * Category mode: os decides the row layout and binding, and the two handlers get selection and
     * unselection events from the holders.
     */
    constructor(
        recyclerView: RecyclerView,
        os: MediaCategory,
        onSelectedListener: StorageResultHandler,
        onUnselectedListener: StorageResultHandler,
        noFileFoundCallBack: Listener
    ) : super(ItemComparator(2)) {
        this.recyclerView = recyclerView
        this.source = os
        this.onSelectedListener = onSelectedListener
        this.onUnselectedListener = onUnselectedListener
        this.noFileCallback = noFileFoundCallBack
        this.mode = 0
        this.displayItems = items
    }

    /**
     * Video grid mode: viewSelectedListener is kept in source and later handed to each VideoHolder
     * as its onViewListener.
     */
    constructor(
        recyclerView: RecyclerView,
        selectedListener: ResultCallback,
        unselectedListener: ResultCallback,
        viewSelectedListener: ResultCallback,
        noFileFoundCallBack: Listener
    ) : super(ItemComparator(9)) {
        this.recyclerView = recyclerView
        this.onSelectedListener = selectedListener
        this.onUnselectedListener = unselectedListener
        this.source = viewSelectedListener
        this.noFileCallback = noFileFoundCallBack
        this.mode = 1
        this.displayItems = items
    }

    override fun getFilter(): Filter {

        // Both modes get a new SuggestionFilter around this adapter on each call; only the second
        // argument differs by mode.
        return when (mode) {
            0 -> {
                SuggestionFilter(this, 1)
            }

            else -> {
                SuggestionFilter(this, 6)
            }
        }
    }


    override fun createHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is ignored, so the holder type depends only on mode and, in mode 0, on the
        // category. For example, an AUDIO_FILE adapter and one for any category not named here
        // both get AudioTrackHolder rows.
        return when (mode) {
            0 -> {
                when (source as MediaCategory) {
                    // FINANCE and DOCUMENTS share FolderItemHolder. bind fills FINANCE in its
                    // first branch, and DOCUMENTS can only be filled through the ordinal check in
                    // its last branch.
                    MediaCategory.FINANCE, MediaCategory.DOCUMENTS -> {
                        FolderItemHolder(
                            binding = (CommonItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )),
                            context = parent.context,
                            selectionListener = onSelectedListener,
                            unselectionListener = onUnselectedListener
                        )
                    }

                    MediaCategory.ALL_FILE -> {
                        // FileHolder rows are filled field by field in the ALL_FILE branch of bind
                        // rather than by a bind method of the holder.
                        FileHolder(
                            binding = (CommonItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )),
                            context = parent.context,
                            selectionListener = onSelectedListener,
                            unselectionListener = onUnselectedListener
                        )
                    }

                    MediaCategory.AUDIO_FILE -> {
                        // The audio holder receives currentList, the list the base adapter is
                        // showing when this holder is created.
                        AudioTrackHolder(
                            currentList,
                            binding = (CommonItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )),
                            context = parent.context,
                            selectionListener = onSelectedListener,
                            unselectionListener = onUnselectedListener
                        )
                    }

                    else -> {
                        AudioTrackHolder(
                            currentList,
                            binding = (CommonItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent
                            )),
                            context = parent.context,
                            selectionListener = onSelectedListener,
                            unselectionListener = onUnselectedListener
                        )
                    }
                }
            }

            else -> {
                // Every tile in mode 1 uses the grid layout from FolderGridBinding.inflateMedia,
                // whatever the item.
                VideoHolder(
                    parent.context,
                    FolderGridBinding.inflateMedia(LayoutInflater.from(parent.context), parent),
                    onMediaSelectedListener = onSelectedListener,
                    onMediaUnSelectedListener = onUnselectedListener,
                    onViewListener = source as ResultCallback
                )
            }
        }
    }

    override fun bind(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Items must be FileModel in mode 0 and MediaItem in mode 1, since each branch casts both
        // the holder and the item.
        when (mode) {
            0 -> {
                when (source as MediaCategory) {
                    // FINANCE rows leave all field binding to FolderItemHolder.bind.
                    MediaCategory.FINANCE -> {
                        (holder as FolderItemHolder).apply {
                            bind(position, getItem(position) as FileModel)

                        }
                    }

                    MediaCategory.ALL_FILE -> {
                        (holder as FileHolder).apply {
                            getItem(position).let {
                                var file = it as FileModel
                                this.binding.apply {
                                    folderImage.run {

                                        // Entries with a decoded icon, such as APKs, show it;
                                        // anything without one falls back to the generic ic_app
                                        // drawable.
                                        if (file.apkIcon != null) {
                                            setImageBitmap(file.apkIcon)
                                        } else {
                                            setImageResource(R.drawable.ic_app)
                                        }
                                    }
                                    // These fields read the file on disk. If any read throws, the
                                    // trace is printed and the rest of this block is skipped, but
                                    // the click listeners below are still attached.
                                    try {
                                        dateText.text =
                                            file.file.lastModified().formatDate()
                                        itemsText.text =
                                            file.file.length().formatFileSize()
                                        nameText.text = file.file.name

                                        checkbox.run {
                                            // With AppState.isAdsEnabled false the box is always
                                            // unchecked, whatever file.checked holds; when it is
                                            // true the box mirrors file.checked.
                                            isChecked =
                                                if (!AppState.isAdsEnabled) {
                                                    false
                                                } else {
                                                    file.checked
                                                }
                                        }
                                        // Visibility follows the same flag, so a hidden box is
                                        // also never left checked.
                                        if (AppState.isAdsEnabled) {
                                            checkbox.visibility = View.VISIBLE
                                        } else {
                                            checkbox.setViewVisible(false)
                                        }

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                // The handler keeps the holder, the model and the position as of
                                // this bind.
                                itemView.setClickListener(
                                    ClickHandler(
                                        this,
                                        file,
                                        position,
                                        0
                                    )
                                )
                                itemView.setOnLongClickListener(
                                    ItemLongClickListener(
                                        file,
                                        this,
                                        position,
                                        1
                                    )
                                )

                            }
                        }
                    }

                    MediaCategory.AUDIO_FILE -> {
                        (holder as AudioTrackHolder).apply holder@{
                            getItem(position).let {
                                (it as FileModel).apply {
                                    binding.run {
                                        // Audio rows take name, date and size from the FileModel's
                                        // own fields, not from the file on disk as the ALL_FILE
                                        // branch does.
                                        nameText.text = filename
                                        dateText.text = date.formatTimestamp()
                                        itemsText.text = size.formatFileSize()
                                        checkbox.isChecked = if (!AppState.isAdsEnabled) {
                                            false
                                        } else {
                                            checked
                                        }

                                        folderImage.run {
                                            // Every audio row shows the same music drawable.
                                            // Loading through Glide into this view also replaces
                                            // any earlier request for the recycled view.
                                            Glide
                                                .with(folderImage)
                                                .load(R.drawable.ic_test_music)
                                                .into(this)
                                        }

                                        // Here the checkbox is shown only for files that
                                        // isFileLocked accepts, unlike the other branches, which
                                        // use AppState.isAdsEnabled.
                                        if (isFileLocked(file)) {
                                            checkbox.visibility = View.VISIBLE
                                        } else {
                                            checkbox.setViewVisible(false)
                                        }

                                        // The labels this@holder and this@apply pick out the
                                        // holder and the FileModel, because the plain this inside
                                        // binding.run is the binding.
                                        itemView.setClickListener(
                                            ClickHandler(
                                                this@holder,
                                                this@apply,
                                                position,
                                                5
                                            )
                                        )
                                        itemView.setOnLongClickListener(
                                            ItemLongClickListener(
                                                this@apply,
                                                this@holder,
                                                position,
                                                4
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // the third category also binds as a folder row
                        if ((source as MediaCategory).ordinal == 2) {
                            (holder as FolderItemHolder).apply {
                                // Categories with any other ordinal skip binding completely, so
                                // their rows keep what the holder showed when it was created or
                                // last bound.
                                bind(position, getItem(position) as FileModel)
                            }
                        }
                    }
                }
            }

            else -> {
                (holder as VideoHolder).apply holder@{
                    // Mode 1 expects every item to be a MediaItem.
                    var media = getItem(position) as MediaItem
                    binding.apply {
                        (binding.ivFolderImage as ImageView).run {

                            // Failures in the duration, thumbnail, checkbox visibility or dimming
                            // steps are swallowed silently; the checked state and the listeners
                            // after this try are still set.
                            try {
                                // A known duration is formatted at once. A duration of zero or
                                // less is handed to startCoroutine, which writes into
                                // tvVideoDuration itself.
                                if (media.duration > 0) {
                                    (binding.tvFolderDate as TextView).text =
                                        media.duration.formatDuration()
                                } else {

                                    startCoroutine(media, binding.tvFolderDate as TextView)

                                }

                                // Draws the thumbnail found at media.path into ivFolderImage.
                                ViewUtils.loadImage(
                                    context,
                                    this,
                                    media.path
                                )

                                checkbox.run {
                                    if (AppState.isAdsEnabled) {
                                        visibility = View.VISIBLE
                                    } else {

                                        setViewVisible(false)
                                    }
                                }
                                // A checked tile is dimmed to 20 percent opacity and an unchecked
                                // one is reset to full. The reset matters because a recycled view
                                // keeps the alpha of the item it showed before.
                                if (media.checked) {
                                    alpha = 0.2f
                                } else {
                                    this.alpha =
                                        1.0f
                                }
                            } catch (_: Exception) {

                            }
                            (binding.checkbox as CompoundButton).isChecked = media.checked


                            // Both listeners receive the holder, the MediaItem and its position at
                            // bind time, each with its own fixed code.
                            itemView.setClickListener(
                                ClickHandler(
                                    this@holder,
                                    media,
                                    position,
                                    21
                                )
                            )
                            itemView.setOnLongClickListener(
                                ItemLongClickListener(
                                    this@holder,
                                    media,
                                    position,
                                    13
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Replaces the list and then calls switch straight after submitList returns, which can be
     * before the differ commits and runs RefreshTask.
     */
    fun replaceItemsWithCallback(
        newItems: ArrayList<Any>,
        switch: () -> Unit
    ) {
        // Any exception is dropped. items is assigned first, so it may already hold newItems even
        // if submitList failed.
        try {
            items = newItems
            submitList(items, RefreshTask(this, 0))
            switch()
        } catch (_: Exception) {

        }
    }

    /**
     * Replaces the list with EmptyStateTask as the commit callback and no caller callback.
     */
    fun replaceItems(
        newItems: List<Any>
    ) {
        try {
            // The caller's list object is stored as it is, not copied.
            items = newItems
            submitList(items, EmptyStateTask(this, 0))
        } catch (_: Exception) {

        }
    }


    /** Shows newItems (nulls left out); runnableAction runs once the list is committed. */
    fun updateItems(newItems: List<Any?>, runnableAction: Runnable) {
        // filterNotNull builds a new list, so items does not share the caller's object. Unlike the
        // two methods above, any exception from submitList reaches the caller.
        items = newItems.filterNotNull()
        submitList(items, runnableAction)
    }
}
