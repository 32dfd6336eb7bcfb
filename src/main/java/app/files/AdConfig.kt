package app.files

import android.app.Activity
import android.content.Context
import com.google.android.ump.FormError
import com.hm.admanagerx.AdsConsentManagerX

/** The splash screen's consent step: gathers ad consent through AdsConsentManagerX, then goes on. */
class ConsentHelper private constructor(context: Context) {

    private val consentManager = AdsConsentManagerX.getInstance(context)

    /** onDone runs once consent is settled, whether it was given, refused or failed. */
    fun getConsentAndInit(activity: Activity, onDone: () -> Unit) {
        consentManager.gatherConsent(activity, object : AdsConsentManagerX.OnConsentGatheringCompleteListener {
            override fun consentGatheringComplete(error: FormError?) = onDone()
            override fun consentGatheringFailed(error: FormError?) = onDone()
        })
    }

    /** The consent state ConsentCallback reads after the form. */
    val adSettings: AdsConsentManagerX get() = consentManager

    companion object {
        @Volatile
        private var INSTANCE: ConsentHelper? = null

        fun getInstance(context: Context): ConsentHelper =
            INSTANCE ?: synchronized(this) { INSTANCE ?: ConsentHelper(context.applicationContext).also { INSTANCE = it } }
    }
}

typealias AdConfig = ConsentHelper
