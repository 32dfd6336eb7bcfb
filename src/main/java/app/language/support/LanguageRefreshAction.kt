/*
 * No-argument callback that asks the given ChangeLanguageActivity to apply its language.
 */
package app.language.support

import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity

class LanguageRefreshAction(private val activity: ChangeLanguageActivity, val mode: Int) : () -> Unit {
    override fun invoke() {
        activity.applyLanguage()
    }
}
