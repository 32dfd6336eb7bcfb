/*
 * Turns each result of a file action flow into screen updates for the activity, fragment or bottom
 * sheet that started the action. The caseId picks a branch, and that branch casts owner and
 * payload to the types it expects, so a mismatched combination fails with a ClassCastException at
 * its first cast. Most direct cases show a loading layer on DeleteLoading. On SuccessResult they
 * remove the deleted items from the screen's list, refresh the adapter and empty state, and toast.
 * On ErrorResult they hide the layer and toast a status message. Bottom-sheet cases ignore
 * DeleteLoading and pass success or error to other code on the main dispatcher. The collector
 * keeps no state beyond its three constructor values, so one instance can take every result of a
 * flow.
 */
package app.actions

import android.util.Log
import app.files.getStatusMessage
import app.files.hide
import app.files.show
import app.files.updateEmptyState
import app.files.closeSearch
import app.documents2.DocumentDialogJob
import app.documents2.DocumentErrorJob
import app.media.MediaFragment
import app.media.MediaListFragment
import app.media.MediaPickerFragment
import app.media.MediaPickerFragment2
import app.media.MediaPickerRefresh
import app.media.MediaRefreshRetry
import app.media.refreshAfterAlbumLoad
import app.media.launchMediaRefresh
import app.media.util.AppUtils
import app.media.util.ViewUtils
import app.files.UiTask
import app.media.events.ActionResult
import app.media.events.DeleteLoading
import app.media.events.ErrorResult
import app.media.events.SuccessResult
import app.model.FileModel
import app.compress.tasks.DeferredStorageUpdate
import app.storage.tasks.ExportPathTask
import app.storage.tasks.RefreshFragmentTask
import app.ui.binding.ActivityBinding
import app.ui.binding.ActivitySearchBinding
import app.ui.binding.AlbumFragmentBinding
import app.ui.binding.MediaFragmentBinding
import app.ui.binding.ActivityAnalyzeTabBinding as InternalStorageBinding
import app.ui.binding.ActivityImageBinding as MediaActivityBinding
import app.dialog.BindingBottomSheetFragment
import app.collectors.hideProgressCoroutine
import app.collectors.DuplicateCheckCoroutine
import app.files2.DismissSheetContinuation
import app.files2.DismissSheetErrorJob
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.syneza.zip_extractor.ui.fragments.home.HomeFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * In most cases owner is the screen. In case 11 and the else branch, owner is the bottom sheet and
 * payload is the screen instead. Otherwise payload holds what was acted on: a FileModel list in
 * most delete cases, an AudioEntry list in case 5, MDocumentFile in case 10, File in case 12, or a
 * String in case 7 that goes into the error message.
 */
class DeleteResultCollector(
    private val owner: Any,
    private val caseId: Int,
    private val payload: Any?
) : FlowCollector<ActionResult> {

    /**
     * Called once per flow item, in the collecting coroutine's context. Cases without withContext
     * touch views directly, so they rely on the flow being collected on the main thread.
     */
    override suspend fun emit(value: ActionResult) {
        // Any caseId outside 0 to 13, such as 14 or -1, falls into the else branch, which treats
        // owner as a bottom sheet and payload as a MediaListFragment.
        when (caseId) {
            // ─────────────────────────────────────────────────────────────
            // SearchActivity
            // ─────────────────────────────────────────────────────────────
            0 -> {
                // Result types other than the three handled fall to else and are ignored.
                when (value) {
                    is SuccessResult -> {
                        val activity = owner as SearchActivity
                        activity.loadingLayer.hide()

                        // removeAll matches by equals, so only models equal to the deleted ones
                        // are taken out. With allFiles of five and a payload of two, three remain
                        // for the adapter and the empty-state count below.
                        activity.allFiles.removeAll(payload as List<FileModel>)

                        // allFiles is passed as the adapter's list right after the removal, so the
                        // adapter and the empty state both see the reduced size.
                        activity.commonAdapter.submitList(activity.allFiles as List<Any>)

                        (activity.binding as ActivitySearchBinding).emptyLayout.textView.updateEmptyState(
                            activity.allFiles.size,
                            (activity.binding as ActivitySearchBinding).flAd
                        )

                        activity.commonAdapter.notifyDataSetChanged()

                        val searchView = (activity.binding as ActivitySearchBinding).searchToolbar.searchView
                        // The search box is closed only when it holds text.
                        if (searchView.getQuery().isNotEmpty()) {
                            searchView.isIconified = true
                        }
                        // Selection is cleared on both success and error.
                        activity.clearSelection()
                        AppUtils.showCustomToast(activity, activity.getString(R.string.delete_successfullly))
                    }
                    is ErrorResult -> {
                        val activity = owner as SearchActivity
                        activity.loadingLayer.hide()
                        // getStatusMessage builds the toast text from the error's message. The
                        // third argument is empty here, while the rename case passes its String
                        // payload instead.
                        val errorMsg = getStatusMessage(activity,
                            value.message, "")
                        AppUtils.showCustomToast(activity, errorMsg)
                        activity.clearSelection()
                    }
                    is DeleteLoading -> {
                        val activity = owner as SearchActivity
                        // The search screen labels its loading layer with the deleting text, while
                        // the other direct cases use the please-wait text.
                        activity.loadingLayer.show(activity.getString(R.string.deleting))
                    }
                    else -> Unit
                }
            }

            // ─────────────────────────────────────────────────────────────
            // SearchActivity with a bottom sheet
            // ─────────────────────────────────────────────────────────────
            1 -> {
                // DeleteLoading does nothing here, and with no else branch any other result type
                // is ignored too.
                when (value) {
                    is DeleteLoading -> Unit
                    is SuccessResult -> {
                        // Switching to Dispatchers.Main lets this branch touch the sheet and the
                        // activity whatever dispatcher emit runs on.
                        withContext(Dispatchers.Main) {
                            // Success goes to SearchDialogDismissJob with the activity and the
                            // sheet. The error path below goes to SearchSaveJob, which also
                            // receives the ErrorResult. Both are called through
                            // invokeSuspend(Unit) with null as the last constructor argument.
                            SearchDialogDismissJob(
                                owner as SearchActivity,
                                payload as BindingBottomSheetFragment<*>, null
                            ).invokeSuspend(Unit)
                        }
                    }

                    is ErrorResult -> {
                        withContext(Dispatchers.Main) {
                            SearchSaveJob(
                                owner as SearchActivity,
                                value,
                                payload as BindingBottomSheetFragment<*>, null
                            ).invokeSuspend(Unit)
                        }
                    }
                }
            }

            // ─────────────────────────────────────────────────────────────
            // AudioCompressAndAPKFilesActivity
            // ─────────────────────────────────────────────────────────────
            2 -> {
                when (value) {
                    is SuccessResult -> {
                        val activity = owner as AudioCompressAndAPKFilesActivity
                        // The search UI is hidden only while searchVisible is set, and this
                        // happens before the list is changed.
                        if (activity.searchVisible) {
                            AppUtils.hideSearch(activity,
                                activity
                            )
                        }
                        activity.loadingLayer.hide()

                        // Removal happens before pendingPaths is taken from allFiles, so
                        // pendingPaths holds only the files that remain.
                        activity.allFiles.removeAll(payload as List<FileModel>)

                        // pendingCount goes back to 0 and pendingPaths takes the remaining files.
                        // With allFiles of five and a payload of two, the log below prints 3.
                        activity.pendingCount = 0
                        activity.pendingPaths = activity.allFiles

                        // The safe call means a null pendingPaths logs null instead of a size.
                        Log.d("COMPRESS_TEST_TAG", "_deleteFile: dataHolderList: ${activity.pendingPaths?.size}")

                        // updateItems keeps items, which the search filters, without the deleted files.
                        activity.commonAdapter.updateItems(activity.allFiles, DeferredStorageUpdate(activity, 0))


                        // The toolbar's search view is cast to the AppCompat SearchView so its
                        // query can be read. The cast throws if the view is of another type.
                        val searchView = (activity.binding as ActivityBinding).toolbar.searchView as androidx.appcompat.widget.SearchView
                        if (searchView.getQuery().isNotEmpty()) {
                            searchView.isIconified = true
                        }
                        // The type's list is reapplied after the adapter update and the search box
                        // check.
                        activity.refreshForType(activity.getType())
                        AppUtils.showCustomToast(activity, activity.getString(R.string.delete_successfullly))
                    }
                    is ErrorResult -> {
                        val activity = owner as AudioCompressAndAPKFilesActivity
                        activity.loadingLayer.hide()
                        val errorMsg = getStatusMessage(activity,
                            value.message, "")
                        AppUtils.showCustomToast(activity, errorMsg)

                        // Unlike the other cases, an error here also calls exitAppByStatus after
                        // the toast is requested.
                        activity.exitAppByStatus()
                    }
                    is DeleteLoading -> {
                        val activity = owner as AudioCompressAndAPKFilesActivity
                        activity.loadingLayer.show(activity.getString(R.string.deleting))
                    }
                    else -> Unit
                }
            }

            // ─────────────────────────────────────────────────────────────
            // MediaFragment
            // ─────────────────────────────────────────────────────────────
            3 -> {
                when (value) {
                    is SuccessResult -> {
                        val fragment = owner as MediaFragment
                        // mediaList is pendingItems viewed as MutableList<Any>, so removeAll
                        // compares those items by equals with the FileModel payload.
                        fragment.mediaList.removeAll(payload as List<FileModel>)
                        fragment.mediaAdapter.setData(fragment.mediaList)
                        // hasLoaded is set to true on success, after the adapter has been given
                        // the reduced list.
                        fragment.mediaViewModel.hasLoaded = true
                        (fragment.binding as MediaFragmentBinding).emptyLayout.root.updateEmptyState(
                            fragment.mediaList.size,
                            (fragment.hostActivity.binding as MediaActivityBinding).flAd
                        )
                        fragment.mediaAdapter.notifyDataSetChanged()
                        // Here the loading layer is hidden after the adapter refresh. The search
                        // screen does the reverse and hides it first.
                        fragment.loadingLayer.hide()
                        fragment.deselectAll()
                        AppUtils.showCustomToast(fragment.mContext, fragment.getString(R.string.delete_successfullly))
                    }
                    is ErrorResult -> {
                        val fragment = owner as MediaFragment
                        fragment.loadingLayer.hide()
                        // On error, selection is cleared before the toast, and no list is changed.
                        fragment.deselectAll()
                        AppUtils.showCustomToast(
                            fragment.mContext,
                            getStatusMessage(fragment.mContext, value.message, "")
                        )
                    }
                    is DeleteLoading -> {
                        val fragment = owner as MediaFragment
                        fragment.loadingLayer.show(fragment.mContext.getString(R.string.please_wait))
                    }
                    else -> Unit
                }
            }

            // ─────────────────────────────────────────────────────────────
            // MediaFragment with a bottom sheet
            // ─────────────────────────────────────────────────────────────
            4 -> {
                when (value) {
                    is DeleteLoading -> Unit
                    is SuccessResult -> {
                        // launchMediaRefresh gets the fragment and the sheet. The error path below
                        // builds MediaRefreshRetry with the ErrorResult and runs it, also on the
                        // main dispatcher.
                        withContext(Dispatchers.Main) {
                            launchMediaRefresh(
                                owner as MediaFragment,
                                payload as BindingBottomSheetFragment<*>
                            )
                        }
                    }

                    is ErrorResult -> {
                        withContext(Dispatchers.Main) {
                            MediaRefreshRetry(
                                owner as MediaFragment,
                                value,
                                payload as BindingBottomSheetFragment<*>
                            ).run()
                        }
                    }
                }
            }

            // ─────────────────────────────────────────────────────────────
            // MediaPickerFragment
            // ─────────────────────────────────────────────────────────────
            5 -> {
                when (value) {
                    is SuccessResult -> {
                        val fragment = owner as MediaPickerFragment
                        // imagesViewModel.loading is set to true at the start of the success
                        // handling.
                        fragment.imagesViewModel.loading = true

                        // The payload here is a list of AudioEntry, not FileModel. Entries equal
                        // to these are removed from selectedItems, and selectedItems is then given
                        // to the adapter as its data.
                        fragment.selectedItems.removeAll(payload as List<app.media.model.AudioEntry>)


                        fragment.mediaAdapter.updateData(fragment.selectedItems)
                        fragment.loadingLayer.hide()
                        fragment.clearSelection()
                        // The toast comes before the empty state here. The empty state is updated
                        // last, from the size of selectedItems and the host activity's ad
                        // container.
                        fragment.mContext.let {
                            AppUtils.showCustomToast(it, fragment.getString(R.string.delete_successfullly))
                        }
                        ((fragment.binding as AlbumFragmentBinding).emptyLayout.root).updateEmptyState(
                            fragment.selectedItems.size,
                            (fragment.hostActivity.binding as MediaActivityBinding).flAd
                        )

                    }
                    is ErrorResult -> {
                        val fragment = owner as MediaPickerFragment
                        fragment.loadingLayer.hide()
                        fragment.clearSelection()
                        AppUtils.showCustomToast(
                            fragment.mContext,
                            getStatusMessage(fragment.mContext, value.message, "")
                        )
                    }
                    is DeleteLoading -> {
                        val fragment = owner as MediaPickerFragment
                        fragment.loadingLayer.show(fragment.mContext.getString(R.string.please_wait))
                    }
                    else -> Unit
                }
            }

            // ─────────────────────────────────────────────────────────────
            // MediaPickerFragment with a bottom sheet
            // ─────────────────────────────────────────────────────────────
            6 -> {
                when (value) {
                    is DeleteLoading -> Unit
                    is SuccessResult -> {
                        withContext(Dispatchers.Main) {
                            // refreshAfterAlbumLoad takes the fragment and the sheet. On error,
                            // MediaPickerRefresh also receives the ErrorResult before it runs.
                            refreshAfterAlbumLoad(owner as MediaPickerFragment,
                                payload as BindingBottomSheetFragment<*>
                            )
                        }
                    }

                    is ErrorResult -> {
                        withContext(Dispatchers.Main) {
                            MediaPickerRefresh(
                                owner as MediaPickerFragment,
                                value,
                                payload as BindingBottomSheetFragment<*>
                            ).run()
                        }
                    }
                }
            }

            // ─────────────────────────────────────────────────────────────
            // MediaPickerFragment rename
            // ─────────────────────────────────────────────────────────────
            7 -> {
                when (value) {
                    is SuccessResult -> {
                        val fragment = owner as MediaPickerFragment
                        // This case handles a rename rather than a delete. Success asks the host
                        // activity to schedule a refresh instead of editing a list here.
                        fragment.hostActivity.scheduleRefresh()
                        fragment.clearSelection()
                        fragment.loadingLayer.hide()
                        AppUtils.showCustomToast(fragment.mContext, fragment.getString(R.string.rename_successfull))
                    }
                    is ErrorResult -> {
                        val fragment = owner as MediaPickerFragment
                        fragment.loadingLayer.hide()
                        // The payload is the String passed as the third argument to
                        // getStatusMessage, where the delete cases pass an empty string. A
                        // non-String payload throws at the cast.
                        AppUtils.showCustomToast(
                            fragment.mContext,
                            getStatusMessage(fragment.mContext, value.message,
                                payload as String
                            )
                        )
                        fragment.clearSelection()
                    }
                    is DeleteLoading -> {
                        val fragment = owner as MediaPickerFragment
                        fragment.loadingLayer.show(fragment.getString(R.string.please_wait))
                    }
                    else -> Unit
                }
            }

            // ─────────────────────────────────────────────────────────────
            // InternalStorageActivity
            // ─────────────────────────────────────────────────────────────
            8 -> {
                when (value) {
                    is SuccessResult -> {
                        val activity = owner as InternalStorageActivity
                        // The search view is closed only while searchVisible is set. Its cast to
                        // the AppCompat SearchView throws if it is of another type.
                        if (activity.searchVisible) {
                            ((activity.binding as InternalStorageBinding).toolbar.searchView as androidx.appcompat.widget.SearchView).closeSearch(activity)
                        }
                        activity.loadingLayer.hide()

                        // Items equal to the deleted models are removed first, so updateLists and
                        // the adapter both receive the reduced selectedList. For example, three
                        // items with a payload of the same three leave an empty list, which hides
                        // the ad container below.
                        activity.selectedList.removeAll(payload as List<FileModel>)
                        activity.updateLists(activity.selectedList)


                        // When contentAdapter is null, the adapter update is skipped.
                        activity.contentAdapter?.submitList(activity.selectedList, app.storage.RefreshRunnable(activity, 4))


                        Log.d("INTERNAL_TEST_TAG", "_deleteFile: ${activity.selectedList.size}")

                        // The native ad container is hidden when no items are left and shown otherwise.
                        // It is re-evaluated after every successful delete.
                        if (activity.selectedList.isEmpty()) {
                            (activity.binding as InternalStorageBinding).nativeAdContainer.hide()
                        } else {
                            (activity.binding as InternalStorageBinding).nativeAdContainer.show()
                        }

                        // Selection mode is reset on both success and error through
                        // app.util2.AppUtils, which is a different AppUtils from the one that
                        // shows the toast.
                        app.util2.AppUtils.resetSelectionMode(activity)
                        AppUtils.showCustomToast(activity, activity.getString(R.string.delete_successfullly))
                    }
                    is ErrorResult -> {
                        val activity = owner as InternalStorageActivity
                        activity.loadingLayer.hide()
                        AppUtils.showCustomToast(
                            activity,
                            getStatusMessage(activity, value.message, "")
                        )
                        app.util2.AppUtils.resetSelectionMode(activity)
                    }
                    is DeleteLoading -> {
                        val activity = owner as InternalStorageActivity
                        activity.loadingLayer.show(activity.getString(R.string.please_wait))
                    }
                    else -> Unit
                }
            }

            // ─────────────────────────────────────────────────────────────
            // InternalStorageActivity with a bottom sheet
            // ─────────────────────────────────────────────────────────────
            9 -> {
                when (value) {
                    is DeleteLoading -> Unit
                    is SuccessResult -> {
                        withContext(Dispatchers.Main) {
                            // RefreshFragmentTask handles success and ExportPathTask handles
                            // error. Each is called through invokeSuspend(Unit) with the activity,
                            // the sheet and a null last argument, and ExportPathTask also receives
                            // the ErrorResult.
                            RefreshFragmentTask(
                                owner as InternalStorageActivity,
                                payload as BindingBottomSheetFragment<*>, null
                            ).invokeSuspend(Unit)
                        }
                    }

                    is ErrorResult -> {
                        withContext(Dispatchers.Main) {
                            ExportPathTask(
                                owner as InternalStorageActivity,
                                value,
                                payload as BindingBottomSheetFragment<*>, null
                            ).invokeSuspend(Unit)
                        }
                    }
                }
            }

            // ─────────────────────────────────────────────────────────────
            // DocumentActivity
            // ─────────────────────────────────────────────────────────────
            10 -> {
                when (value) {
                    is SuccessResult -> {
                        val activity = owner as DocumentActivity
                        // The loading layer is hidden before the payload cast, so a wrong payload
                        // type throws after the layer is already gone.
                        activity.loadingLayer.hide()

                        // Here payload is a List<MDocumentFile>, not a List<FileModel>.
                        val files = payload as List<file.MDocumentFile>
                        if (files.isNotEmpty()) {
                            // postValue hands the list to the LiveData for delivery on the main
                            // thread. An empty list is never posted.
                            activity.documentViewModel.warningMessage.postValue(files)
                        }

                        activity.documents.addAll(files)


                        AppUtils.showCustomToast(activity, activity.getString(R.string.delete_successfullly))

                    }
                    is ErrorResult -> {
                        val activity = owner as DocumentActivity
                        activity.loadingLayer.hide()

                        AppUtils.showCustomToast(activity,
                            getStatusMessage(activity, value.message, ""))
                    }
                    is DeleteLoading -> {
                        val activity = owner as DocumentActivity
                        activity.loadingLayer.show(activity.getString(R.string.please_wait))
                    }
                    else -> Unit
                }
            }

            // ─────────────────────────────────────────────────────────────
            // DocumentActivity with a bottom sheet
            // ─────────────────────────────────────────────────────────────
            11 -> {
                when (value) {
                    is DeleteLoading -> Unit
                    is SuccessResult -> {
                        withContext(Dispatchers.Main) {
                            // Here owner is the sheet and payload is the activity, the reverse of
                            // the other sheet cases. DocumentErrorJob below takes the activity
                            // first, then the ErrorResult, then the sheet.
                            DocumentDialogJob(
                                owner as BindingBottomSheetFragment<*>,
                                payload as DocumentActivity
                            ).run()
                        }
                    }

                    is ErrorResult -> {
                        withContext(Dispatchers.Main) {
                            DocumentErrorJob(
                                payload as DocumentActivity,
                                value,
                                owner as BindingBottomSheetFragment<*>
                            ).run()
                        }
                    }
                }
            }

            // ─────────────────────────────────────────────────────────────
            // HomeFragment
            // ─────────────────────────────────────────────────────────────
            12 -> {
                // This when has no else branch. As a statement that is allowed, and any other
                // result type is ignored.
                when (value) {
                    is SuccessResult -> {
                        val fragment = owner as HomeFragment
                        fragment.loadingLayer.hide()



                        // Each deleted File is wrapped in a new FileModel marked as selected, and
                        // removeAll drops the recentFiles entries equal to those models. The match
                        // therefore depends on FileModel's equals.
                        fragment.recentFiles.removeAll((payload as List<File>).map { file ->
                            FileModel(file = file).apply { isSelected = true }
                        })
                        // UiTask(fragment, 1) runs on success after the removal, and on error
                        // before the loading layer is hidden.
                        UiTask(fragment, 1).run()

                        AppUtils.showCustomToast(fragment.appContext, fragment.getString(R.string.delete_successfullly))
                        // refreshData(true) is the final step, after the local removal and the
                        // toast.
                        fragment.refreshData(true)
                    }
                    is ErrorResult -> {
                        val fragment = owner as HomeFragment
                        UiTask(fragment, 1).run()
                        fragment.loadingLayer.hide()

                        AppUtils.showCustomToast(
                            fragment.appContext,
                            getStatusMessage(fragment.appContext, value.message, "")
                        )
                    }
                    is DeleteLoading -> {
                        val fragment = owner as HomeFragment
                        fragment.loadingLayer.show(fragment.appContext.getString(R.string.please_wait))
                    }
                }
            }

            // ─────────────────────────────────────────────────────────────
            // MediaPickerFragment2 with a bottom sheet
            // ─────────────────────────────────────────────────────────────
            13 -> {
                when (value) {
                    is DeleteLoading -> Unit
                    is SuccessResult -> {
                        // hideProgressCoroutine is an extension on MediaPickerFragment2 that is
                        // given the sheet. On error, DuplicateCheckCoroutine receives the
                        // ErrorResult first, then the fragment and the sheet.
                        withContext(Dispatchers.Main) {
                            (owner as MediaPickerFragment2).hideProgressCoroutine(
                                payload as BindingBottomSheetFragment<*>
                            )
                        }
                    }

                    is ErrorResult -> {
                        withContext(Dispatchers.Main) {
                            DuplicateCheckCoroutine(
                                value,
                                owner as MediaPickerFragment2,
                                payload as BindingBottomSheetFragment<*>, null
                            ).invokeSuspend(Unit)
                        }
                    }
                }
            }

            // ─────────────────────────────────────────────────────────────
            // MediaListFragment with a bottom sheet
            // ─────────────────────────────────────────────────────────────
            else -> {
                when (value) {
                    is DeleteLoading -> Unit
                    is SuccessResult -> {
                        withContext(Dispatchers.Main) {
                            DismissSheetContinuation(
                                owner as BindingBottomSheetFragment<*>,
                                payload as MediaListFragment
                            )
                        }
                    }

                    is ErrorResult -> {
                        withContext(Dispatchers.Main) {
                            // On error, the else branch runs DismissSheetErrorJob with the
                            // MediaListFragment payload, the ErrorResult and the sheet owner, in
                            // that order.
                            DismissSheetErrorJob(
                                payload as MediaListFragment,
                                value,
                                owner as BindingBottomSheetFragment<*>
                            ).run()
                        }
                    }
                }
            }
        }
    }
}

// The media grid's list under the name this collector reads: the images the grid holds (see MediaFragment.pendingItems).
private val MediaFragment.mediaList get() = pendingItems as MutableList<Any>
