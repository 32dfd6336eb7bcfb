package com.google.firebase.remoteconfig.internal

import app.storage.callback.ResultCallback
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import model.LanguageModel

/**
 * The app's result callbacks that were merged under this library package name. Kind 3: a row of
 * the language list was tapped: it becomes the selected language and the list redraws its checks.
 */
class b_2(private val owner: Any, private val kind: Int) : ResultCallback {
    override fun onResult(resultCode: Int, data: Any?) {
        when (kind) {
            3 -> (owner as ChangeLanguageActivity).apply {
                selectedLanguage = (data as LanguageModel).code
                updateSelection(selectedLanguage)
                changeLanguageAdapter.notifyDataSetChanged()
            }
        }
    }
}
