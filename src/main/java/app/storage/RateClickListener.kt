/*
 * Builds the click handler for the rate dialog, branching on which activity showRate is. Every
 * branch dismisses the sheet. A Boolean property of that activity then picks between starting
 * FeedBackActivity and opening the app's store listing through a market: URI, with a toast when no
 * app can handle it. A value of none of the listed types reaches the else branch and is cast to
 * AudioCompressAndAPKFilesActivity. Whatever path ran, a true showFeedbackButton then calls
 * setActionRatingDone on the same activity.
 */
package app.storage

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.binding.RateUsDialogBinding
import app.dialog.BindingBottomSheetFragment
import app.files.setActionRatingDone
import app.media.util.AppUtils
import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.activities.documents.DocumentActivity
import com.syneza.zip_extractor.ui.activities.drawer.DrawerActivity
import com.syneza.zip_extractor.ui.activities.feedback.FeedBackActivity
import com.syneza.zip_extractor.ui.activities.folderitem.FolderItemActivity
import com.syneza.zip_extractor.ui.activities.main.HomeActivity
import com.syneza.zip_extractor.ui.activities.media.ImagesAndVideoActivity
import com.syneza.zip_extractor.ui.activities.search.SearchActivity
import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity
import com.hm.admanagerx.utility.TinyDB
import com.hm.admanagerx.isAppOpenAdShow
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

// Dismisses the rate dialog, then opens feedback or the store listing depending on the activity's flag.
internal fun RateClickListener(
    binding: RateUsDialogBinding?,
    showRate: Any,
    dialog: BindingBottomSheetFragment<*>,
    showFeedbackButton: Boolean,
    @Suppress("UNUSED_PARAMETER") screen: Int
): (View) -> Unit = {
    val rating = binding?.simpleRatingBar?.rating
    when (showRate) {
        is DrawerActivity -> {
            // Smart-cast DrawerActivity; its adEnabled flag decides the path, true meaning the
            // feedback screen and false the store listing.
            val drawerActivity = showRate
            if (drawerActivity.adEnabled) {
                // Dismissed on each path before anything starts, so the sheet closes even when the
                // store launch below fails.
                dialog.dismiss()
                // This startActivity has no try block, so a failure to start FeedBackActivity
                // propagates out of the click handler.
                drawerActivity.startActivity(
                    Intent(
                        drawerActivity,
                        FeedBackActivity::class.java
                    )
                )
            } else {
                dialog.dismiss()
                try {
                    // ACTION_VIEW on a market: URI, with this app's package name after id=, asks a
                    // store app to show the listing; NEW_TASK launches it in a task of its own.
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${drawerActivity.packageName}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    // Only this branch touches TinyDB and isAppOpenAdShow: isOutside becomes true
                    // and false is passed before the launch.
                    val tinyDB = TinyDB.create(drawerActivity.application)
                    tinyDB.putBoolean("isOutside", true)
                    isAppOpenAdShow(drawerActivity, false)
                    // Request code 0; when no activity resolves the URI this throws
                    // ActivityNotFoundException, the one exception caught.
                    drawerActivity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    // Undoes the two settings made before the failed launch, writing isOutside
                    // false and passing true, then tells the user no store app was found.
                    val tinyDB = TinyDB.create(drawerActivity.application)
                    tinyDB.putBoolean("isOutside", false)
                    isAppOpenAdShow(drawerActivity, true)
                    AppUtils.showCustomToast(
                        drawerActivity,
                        drawerActivity.getString(R.string.play_store_app_not_found)
                    )
                }
            }
            // Runs after either path, a failed store launch included, when the caller asked for it
            // through showFeedbackButton.
            if (showFeedbackButton) {
                drawerActivity.setActionRatingDone()
            }
        }

        is FolderItemActivity -> {
            val folderItemActivity = showRate
            // Here firstRun plays the flag's part: true opens FeedBackActivity, false goes to the
            // store.
            if (folderItemActivity.firstRun) {
                dialog.dismiss()
                folderItemActivity.startActivity(
                    Intent(
                        folderItemActivity,
                        FeedBackActivity::class.java
                    )
                )
            } else {
                dialog.dismiss()
                // Same store launch as above but with no TinyDB writes or isAppOpenAdShow calls
                // around it.
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${folderItemActivity.packageName}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    folderItemActivity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    // A missing store app only yields a toast; the dialog is already gone.
                    AppUtils.showCustomToast(
                        folderItemActivity,
                        folderItemActivity.getString(R.string.play_store_app_not_found)
                    )
                }
            }
            // Marks the rating done regardless of which path ran.
            if (showFeedbackButton) {
                folderItemActivity.setActionRatingDone()
            }
        }

        is HomeActivity -> {
            val homeActivity = showRate
            // For HomeActivity the flag is firstLaunch.
            if (homeActivity.firstLaunch) {
                dialog.dismiss()
                homeActivity.startActivity(
                    Intent(
                        homeActivity,
                        FeedBackActivity::class.java
                    )
                )
                // Only this branch refreshes its screen after starting feedback; startActivity
                // returns at once, so the refresh runs while FeedBackActivity is still opening.
                homeActivity.refreshHomeFragment()
            } else {
                // The store path does not refresh the home fragment.
                dialog.dismiss()
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${homeActivity.packageName}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    homeActivity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    AppUtils.showCustomToast(
                        homeActivity,
                        homeActivity.getString(R.string.play_store_app_not_found)
                    )
                }
            }
            // Reached after the refresh or the store attempt alike.
            if (showFeedbackButton) {
                homeActivity.setActionRatingDone()
            }
        }

        is ImagesAndVideoActivity -> {
            val imagesAndVideoActivity = showRate
            // isSelectAllMode chooses the path here: true means feedback, false the store listing.
            if (imagesAndVideoActivity.isSelectAllMode) {
                dialog.dismiss()
                imagesAndVideoActivity.startActivity(
                    Intent(
                        imagesAndVideoActivity,
                        FeedBackActivity::class.java
                    )
                )
            } else {
                dialog.dismiss()
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${imagesAndVideoActivity.packageName}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    // Request code 0 as in every branch; the result is not handled in this
                    // function.
                    imagesAndVideoActivity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    AppUtils.showCustomToast(
                        imagesAndVideoActivity,
                        imagesAndVideoActivity.getString(R.string.play_store_app_not_found)
                    )
                }
            }
            if (showFeedbackButton) {
                imagesAndVideoActivity.setActionRatingDone()
            }
        }

        is SearchActivity -> {
            val searchActivity = showRate
            // SearchActivity relies on isRatingPending; when it is true the user gets the feedback
            // form instead of the store.
            if (searchActivity.isRatingPending) {
                dialog.dismiss()
                searchActivity.startActivity(
                    Intent(
                        searchActivity,
                        FeedBackActivity::class.java
                    )
                )
            } else {
                dialog.dismiss()
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${searchActivity.packageName}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    searchActivity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    AppUtils.showCustomToast(
                        searchActivity,
                        searchActivity.getString(R.string.play_store_app_not_found)
                    )
                }
            }
            if (showFeedbackButton) {
                searchActivity.setActionRatingDone()
            }
        }

        is DocumentActivity -> {
            val documentActivity = showRate
            // DocumentActivity's rateEnabled being true sends the user to feedback rather than to
            // the store.
            if (documentActivity.rateEnabled) {
                dialog.dismiss()
                documentActivity.startActivity(
                    Intent(
                        documentActivity,
                        FeedBackActivity::class.java
                    )
                )
            } else {
                // The else path matches the other non-Drawer branches: dismiss, launch the
                // listing, toast on failure.
                dialog.dismiss()
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${documentActivity.packageName}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    documentActivity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    AppUtils.showCustomToast(
                        documentActivity,
                        documentActivity.getString(R.string.play_store_app_not_found)
                    )
                }
            }
            // setActionRatingDone is called on this DocumentActivity, the same object whose flag
            // chose the path.
            if (showFeedbackButton) {
                documentActivity.setActionRatingDone()
            }
        }

        is ReadCompressFilesActivity -> {
            val readCompressFilesActivity = showRate
            // For ReadCompressFilesActivity the deciding flag is initialLoad.
            if (readCompressFilesActivity.initialLoad) {
                dialog.dismiss()
                readCompressFilesActivity.startActivity(
                    Intent(
                        readCompressFilesActivity,
                        FeedBackActivity::class.java
                    )
                )
            } else {
                dialog.dismiss()
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${readCompressFilesActivity.packageName}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    // A store app that is present takes over in a new task; only its absence is
                    // caught.
                    readCompressFilesActivity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    AppUtils.showCustomToast(
                        readCompressFilesActivity,
                        readCompressFilesActivity.getString(R.string.play_store_app_not_found)
                    )
                }
            }
            if (showFeedbackButton) {
                readCompressFilesActivity.setActionRatingDone()
            }
        }

        is InternalStorageActivity -> {
            val internalStorageActivity = showRate
            // InternalStorageActivity uses ready: true opens feedback, false opens the listing.
            if (internalStorageActivity.ready) {
                dialog.dismiss()
                internalStorageActivity.startActivity(
                    Intent(
                        internalStorageActivity,
                        FeedBackActivity::class.java
                    )
                )
            } else {
                dialog.dismiss()
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${internalStorageActivity.packageName}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    internalStorageActivity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    AppUtils.showCustomToast(
                        internalStorageActivity,
                        internalStorageActivity.getString(R.string.play_store_app_not_found)
                    )
                }
            }
            if (showFeedbackButton) {
                // With showFeedbackButton false, nothing further happens in this branch after the
                // dismissal and launch.
                internalStorageActivity.setActionRatingDone()
            }
        }

        else -> {
            // Reached by any showRate not matched above; a value that is not an
            // AudioCompressAndAPKFilesActivity throws ClassCastException here, before the dialog
            // is dismissed.
            val audioActivity = showRate as AudioCompressAndAPKFilesActivity
            // isRefreshing true picks feedback, false the store.
            if (audioActivity.isRefreshing) {
                dialog.dismiss()
                audioActivity.startActivity(
                    Intent(
                        audioActivity,
                        FeedBackActivity::class.java
                    )
                )
            } else {
                dialog.dismiss()
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=${audioActivity.packageName}")
                        ).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    // Launch failure is caught only as ActivityNotFoundException, as in the other
                    // branches.
                    audioActivity.startActivityForResult(intent, 0)
                } catch (e: ActivityNotFoundException) {
                    AppUtils.showCustomToast(
                        audioActivity,
                        audioActivity.getString(R.string.play_store_app_not_found)
                    )
                }
            }
            if (showFeedbackButton) {
                // Marks the rating done on the cast activity when showFeedbackButton is true.
                audioActivity.setActionRatingDone()
            }
        }
    }
}
