/*
 * Shows media items in a recycler with a multi-select mode and a bottom action menu. View models
 * are shared with the host activity through Koin's sharedViewModel, and onAttach must run before
 * any view code because it sets the context and activity. setupViews builds the adapter, observes
 * folders and selectedItems with MediaEventHandler kinds 2 and 1, and registers a
 * MediaListCallback in the static MediaQueries.completeCallback. AppState.isAdsEnabled serves as
 * the selection-mode flag: it is set on the first long-press and cleared by clearSelection and
 * onDestroyView.
 */
package app.media

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import app.archive2.FileViewModel
import app.files.AppState
import app.files.MediaQueries
import app.files.LoadingDialog
import app.filelist.FileTypeAdapter
import app.media.events.AddImagesAction
import app.media.events.LongPressImagesAction
import app.media.events.RemoveImagesAction
import app.media.scan.VideoFoldersViewModel
import app.media.util.ViewUtils
import app.media.model.MediaItem
import app.tasks.DelayedActivityTask
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import app.ui.binding.MediaFragmentBinding
import kotlinx.coroutines.Job
import listener.Listener
import android.view.LayoutInflater
import app.dialog.BindingBottomSheetFragment
import app.files2.SheetButtonsSetup
import app.ui.binding.SuccessBottomSheetBinding
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseFragment

class MediaListFragment : BaseFragment<MediaFragmentBinding>(MediaFragmentBinding::inflate),
    Listener {

    /**
     * Shares the view models with the activity, which loads the videos into them.
     */
    val imagesViewModel: FileViewModel by sharedViewModel()

    lateinit var mediaAdapter: FileTypeAdapter
    lateinit var loadingLayer: LoadingDialog
    /**
     * Both lateinit fields are assigned in onAttach; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    lateinit var mActivity: ImagesAndVideoActivity


    val mediaViewModel: VideoFoldersViewModel by sharedViewModel()
    var job: Job? = null

    /**
     * The same list object goes into every status action, so observers see later additions and
     * removals through it.
     */
    val selectedFiles = arrayListOf<MediaItem>()
    var pendingFiles: MutableList<MediaItem> = mutableListOf()

    // 빈 화면 표시
    override fun onListEmpty() {
        // The empty view and the ad frame swap: the ad frame shows when the list is empty and
        // hides otherwise.
        ViewUtils.setVisible(binding.emptyLayout.root, true)
        mActivity.showAdFrame()
    }

    // 빈 화면 숨김
    override fun onListNotEmpty() {
        ViewUtils.setVisible(binding.emptyLayout.root, false)
        mActivity.hideAdFrame()
    }


    override fun setupViews() {
        loadingLayer = LoadingDialog(mContext)
        mediaAdapter = FileTypeAdapter(
            binding.mediaRecycleView,
            VideoItemClickListener(this, 0), VideoItemClickListener(this, 1),
            VideoItemClickListener(this, 2), this
        )

        binding.mediaRecycleView.adapter = mediaAdapter
        mediaViewModel.folders.observe(
            viewLifecycleOwner,
            Observer(MediaEventHandler(this, 2))
        )
        mediaViewModel.selectedItems.observe(
            viewLifecycleOwner,
            Observer(MediaEventHandler(this, 1))
        )
        // The callback is also kept in a field so onDestroyView can compare identity before
        // unregistering.
        completeCallback = MediaListCallback(this, 0)
        MediaQueries.completeCallback = completeCallback
    }

    private var completeCallback: MediaListCallback? = null

    // onDestroyView: 선택 모드 해제 및 작업 취소
    override fun onDestroyView() {
        AppState.isAdsEnabled = false
        job?.cancel(null)
        // The identity check leaves a callback registered by another instance in place and clears
        // only this fragment's own.
        if (MediaQueries.completeCallback === completeCallback) {
            MediaQueries.completeCallback = null
        }
        completeCallback = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // The cast throws ClassCastException if another activity hosts this fragment.
        mActivity = context as ImagesAndVideoActivity
    }

    override fun onResume() {
        super.onResume()
        // The loading flag is consumed once: a refresh is scheduled and the flag is reset, so the
        // next resume does not refresh again.
        if (mediaViewModel.loading) {
            mActivity.scheduleRefresh()
            mediaViewModel.loading = false
        }
    }

    fun refreshSelectionState() {
        ViewUtils.updateSelection(
            this,
            selectedFiles.size,
            selectedFiles,
            MediaEventHandler(this, 0)
        )
    }

    fun toggleFileSelection(position: Int, file: MediaItem) {
        // Position -1 starts selection: only when the mode is off does it turn on, add the file,
        // post LongPressImagesAction and rebind all rows. The bottom menu is shown in either case.
        if (position == -1) {
            if (!AppState.isAdsEnabled) {
                AppState.isAdsEnabled = true
                selectedFiles.add(file)
                mediaViewModel.status.value = LongPressImagesAction(selectedFiles)
                mediaAdapter.notifyDataSetChanged()
            }
            ViewUtils.setVisible(binding.bottomMenu.root, true)
        } else if (file.isChecked) {
            selectedFiles.add(file)
            mediaAdapter.notifyItemChanged(position)
            if (binding.bottomMenu.root.visibility == View.GONE) {
                ViewUtils.setVisible(binding.bottomMenu.root, true)
            }
            mediaViewModel.status.value = AddImagesAction(selectedFiles)
        } else {
            selectedFiles.remove(file)
            mediaAdapter.notifyItemChanged(position)
            mediaViewModel.status.value = RemoveImagesAction(selectedFiles)
        }
        // The selection counter is refreshed only while the mode is on.
        if (AppState.isAdsEnabled) {
            refreshSelectionState()
        }
    }

    // clearSelection: MediaItem 선택 초기화
    fun clearSelection() {
        // Every entry is cast to MediaItem, so a null or other type in the list throws here.
        mediaAdapter.currentList.forEach { item ->
            (item as MediaItem).isChecked = false
        }
        AppState.isAdsEnabled = false
        selectedFiles.clear()
        ViewUtils.updateSelection(
            this,
            0,
            selectedFiles,
            EventIgnorer.CONSUMER_1
        )
        ViewUtils.setVisible(binding.bottomMenu.root, false)
        mActivity.toggleSearchMode()
        // Tabs are re-enabled only when toggleSearchMode leaves the activity out of search.
        if (!mActivity.isSearching) {
            mActivity.setTabsEnabled(true)
        }
        // DelayedActivityTask kind 28 runs on the main looper 300 ms after the selection is
        // cleared.
        Handler(Looper.getMainLooper()).postDelayed(DelayedActivityTask(this, 28), 300)
        mediaAdapter.notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/**
 * The video list's "complete" callback (MediaQueries.completeCallback, kind 0): after a compress the success
 * sheet shows, its buttons set up by SheetButtonsSetup.
 */
class MediaListCallback(private val frag: MediaListFragment, private val kind: Int) : () -> Unit {
    /**
     * Each call inflates a new binding from frag.mContext, so the fragment must still be attached;
     * the sheet is built fresh each time rather than reused.
     */
    override fun invoke() {
        val sheet = BindingBottomSheetFragment<SuccessBottomSheetBinding>()
        sheet.setBinding(SuccessBottomSheetBinding.inflate(LayoutInflater.from(frag.mContext)), true,
            R.style.CustomBottomSheetDialogTheme)
        SheetButtonsSetup(sheet, frag)
    }
}
