/*
 * Callback for ChangeLanguageActivity. Mode 0 treats the argument as a View and navigates back.
 * Any other mode expects a Boolean and, only when it is true, logs an event, tracks the screen and
 * shows the language native ad in binding.flAd.
 */
package app.language.support

import android.view.View
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsLogger
import com.syneza.zip_extractor.ui.activities.language.ChangeLanguageActivity
import com.hm.admanagerx.AdConfigManager
import com.hm.admanagerx.AdsManagerX

class LanguageActionHandler(private val activity: ChangeLanguageActivity, val mode: Int) : (Any?) -> Unit {
    override fun invoke(_it: Any?) {
        when (mode) {
            0 -> {_it as View
                activity.navigateBack()
            }
            else -> {_it as Boolean
                if (_it) {AnalyticsLogger.logEvent("CHANGE_LANGUAGE_TAG"); AnalyticsHelper.trackScreen(); AdsManagerX.showNativeAd(AdConfigManager.LANGUAGE_NATIVE_AD,activity.binding.flAd) }
            }
        }
    }
}
