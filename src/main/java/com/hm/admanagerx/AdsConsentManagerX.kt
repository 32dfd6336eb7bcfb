/*
 * Wraps the Google User Messaging Platform consent flow in one process-wide instance.
 * gatherConsent builds request parameters, refreshes consent information, then loads and shows the
 * consent form if the platform requires one. When a test device hash id has been set beforehand,
 * the request adds EEA debug settings for that device. The result reaches the caller's listener: a
 * failed information update always reports failure, while the form step reports complete or failed
 * depending on whether ads can be requested at that moment.
 */
package com.hm.admanagerx

import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class AdsConsentManagerX private constructor(context: Context) {

    /**
     * Taken once, in the constructor, from the context of the first getInstance call; contexts
     * passed to later calls are ignored.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)

    private var testDeviceHashId: String? = null

    companion object {

        @Volatile
        private var INSTANCE: AdsConsentManagerX? = null

        fun getInstance(context: Context): AdsConsentManagerX {
            // Double-checked locking: the volatile read skips the lock once an instance exists,
            // and the second check inside synchronized stops two racing threads from each building
            // one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AdsConsentManagerX(context).also { INSTANCE = it }
            }
        }
    }

    fun gatherConsent(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // A test device id forces the EEA debug geography for that device
        val consentRequestParameters = if (testDeviceHashId != null) {
            val debugSettings = ConsentDebugSettings.Builder(activity)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(testDeviceHashId!!)
                .build()
            ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .build()
        } else {
            ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
        }

        // The update is asynchronous; success continues to the form step, while failure reports
        // consentGatheringFailed without consulting canRequestAds.
        consentInformation.requestConsentInfoUpdate(
            activity,
            consentRequestParameters,
            { showConsentGathering(activity, onConsentGatheringCompleteListener) },
            { notifyConsentFailed(onConsentGatheringCompleteListener, it) }
        )
    }

    val canRequestAds: Boolean
        get() = consentInformation.canRequestAds()

    /**
     * The form error is passed on unchanged, so if the form reports an error but ads can still be
     * requested, consentGatheringComplete receives a non-null error.
     */
    internal fun notifyConsentResult(onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener, formError: FormError?) {
        if (canRequestAds) {
            onConsentGatheringCompleteListener.consentGatheringComplete(formError)
        } else {
            onConsentGatheringCompleteListener.consentGatheringFailed(formError)
        }
    }

    private fun notifyConsentFailed(onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener, formError: FormError?) {
        onConsentGatheringCompleteListener.consentGatheringFailed(formError)
    }

    fun isPrivacyOptionsRequired(): Boolean =
        consentInformation.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    fun showPrivacyOptionsForm(activity: Activity, onConsentFormDismissedListener: OnConsentFormDismissedListener) {
        UserMessagingPlatform.showPrivacyOptionsForm(
            activity,
            onConsentFormDismissedListener,
        )
    }

    /**
     * Returns this instance so the call chains after getInstance; because the instance is shared,
     * the id applies to every later gatherConsent call.
     */
    fun setTestDeviceHashId(id: String) = apply {
        this.testDeviceHashId = id
    }

    private fun showConsentGathering(
        activity: Activity,
        onConsentGatheringCompleteListener: OnConsentGatheringCompleteListener
    ) {
        // The callback receives null when no error occurred; notifyConsentResult then chooses the
        // outcome from canRequestAds.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            activity
        ) { notifyConsentResult(onConsentGatheringCompleteListener, it) }
    }

    interface OnConsentGatheringCompleteListener {
        fun consentGatheringComplete(error: FormError?)
        fun consentGatheringFailed(error: FormError?)
    }

    /** Consent is still needed while the ads may not be requested. */
    fun needsConsent(): Boolean = !canRequestAds
}
