/*
 * Handles the dismissal of a consent form in one of two ways, chosen by type. Type 0 treats
 * platform as a ConsentHelper and source as a SplashListener, logs and tracks the event, and asks
 * the splash activity to fetch remote config. Other types forward the form error to
 * AdsConsentManagerX, with source as its completion listener.
 */
package app.files

import analytics.AnalyticsHelper
import analytics.AnalyticsLogger
import androidx.core.content.edit
import com.hm.admanagerx.AdsConsentManagerX
import com.google.android.ump.FormError
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
import splash.SplashListener
import app.files.PreferencesHolder.preferences

class ConsentCallback(private val platform: Any, private val type: Int, private val source :Any) : OnConsentFormDismissedListener {

    override fun onConsentFormDismissed(formError: FormError?) {
        when(type) {
            0 -> {
                val consentHelper = platform as ConsentHelper
                val splashListener = source as SplashListener
                // Both branches end the same way. Only when there was no form error and consent is
                // still needed is the "consent" flag first stored as false, and preferences must
                // then be non-null or the !! throws.
                if (formError != null || !consentHelper.adSettings.needsConsent()) {
                    AnalyticsLogger.log("SPLASH_TEST_TAG")
                    AnalyticsHelper.track()
                    splashListener.activity.fetchRemoteConfig()
                }else{
                    preferences!!.edit {
                        putBoolean("consent", false)
                    }
                    AnalyticsLogger.log("SPLASH_TEST_TAG")
                    AnalyticsHelper.track()
                    splashListener.activity.fetchRemoteConfig()
                }
            }
            else -> { (platform as AdsConsentManagerX).notifyConsentResult(source as AdsConsentManagerX.OnConsentGatheringCompleteListener, formError) }
        }
    }
}
