package com.google.firebase.remoteconfig.internal

import app.files.isReadableArchive
import app.storage.callback.ResultCallback
import archive.ArchiveDirectory
import archive.ArchiveItem
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity

/**
 * The app's row callback (an R8-merged lambda class under a library's name). Kind 2 is the archive screen's row:
 * a folder is entered (its listing pushed and shown), an entry is opened, through the password sheet when the
 * archive is an encrypted zip.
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
        }
    }
}
