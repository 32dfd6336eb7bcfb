package com.google.firebase.remoteconfig.internal

import app.perview.ActivityAction
import app.storage.callback.ResultCallback
import com.syneza.zip_extractor.ui.activities.perview.ItemPerViewActivity

/**
 * The app's result callbacks that were merged under this library package name. Kind 4: the image
 * viewer's pages: result 0 is a tap on the image (the toolbar shows or hides), any other result
 * the "cannot open" dialog's button (the viewer closes).
 */
class b_2(private val owner: Any, private val kind: Int) : ResultCallback {
    override fun onResult(resultCode: Int, data: Any?) {
        when (kind) {
            4 -> if (resultCode == 0) ActivityAction(owner as ItemPerViewActivity, 4)() else (owner as ItemPerViewActivity).finish()
        }
    }
}
