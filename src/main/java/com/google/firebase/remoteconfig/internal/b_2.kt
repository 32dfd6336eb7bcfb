package com.google.firebase.remoteconfig.internal

import android.app.Activity
import android.view.View
import app.files.AppState
import app.files.isReadableArchive
import app.storage.callback.ResultCallback
import archive.ArchiveDirectory
import archive.ArchiveItem
import app.model.UsbFileModel
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import com.syneza.zip_extractor.ui.activities.usbAndSDCard.UsbAndSDCard
import model.LanguageModel
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * The app's result callbacks that were merged under this library package name (an R8-merged lambda class).
 * Kind 2 is the archive screen's row: a folder is entered (its listing pushed and shown), an entry is opened,
 * through the password sheet when the archive is an encrypted zip. Kind 3: a row of the language list was
 * tapped: it becomes the selected language and the list redraws its checks. Kind 4: the image viewer's pages:
 * result 0 is a tap on the image (the toolbar shows or hides), any other result the "cannot open" dialog's
 * button (the viewer closes). Kind 5 is the USB drive screen's row: out of selection mode, a folder is opened as the next level.
 */
class b_2(private val owner: Any, private val kind: Int) : ResultCallback {
    override fun onResult(resultCode: Int, data: Any?) {
        when (kind) {
            2 -> {
                val activity = owner as ReadCompressFilesActivity
                when (data) {
                    is ArchiveDirectory -> {
                        val listing = data.items + data.subdirectories.values.toList()
                        ReadCompressFilesActivity.pushPath(activity.folderStack, listing)
                        activity.adapter.submitList(listing)
                    }
                    is ArchiveItem -> {
                        val sheet = activity.showEnterPasswordSheet(data)
                        if (isReadableArchive(activity.getCurrentDirectory()!!)) {
                            sheet.show(activity.supportFragmentManager, "EnterPasswordSheet")
                        } else {
                            sheet.getBinding().conformExtract.performClick()
                        }
                    }
                }
            }
            3 -> (owner as ChangeLanguageActivity).apply {
                selectedLanguage = (data as LanguageModel).code
                updateSelection(selectedLanguage)
                changeLanguageAdapter.notifyDataSetChanged()
            }
            4 -> with(owner as Activity) {
                val header = findViewById<View>(R.id.header)
                if (resultCode != 0) finish()
                else header.visibility = if (header.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            5 -> {
                val item = data as UsbFileModel
                // In selection mode a tap only checks the row.
                if (item.file.isDirectory && !AppState.isAdsEnabled) (owner as UsbAndSDCard).openFolder(item)
            }
        }
    }
}
