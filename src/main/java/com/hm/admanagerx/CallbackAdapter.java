package com.hm.admanagerx;

import kotlin.jvm.functions.Function1;

import n7.c_2;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.ump.FormError;

import app.function.OneArgFunction;

// Forwards each callback to the handler held in target.
public final class CallbackAdapter extends AdLoadCallback<c_2> implements OnConsentFormDismissedListener, OnFailureListener {

    /**
     * Its type must suit whichever callback fires: OneArgFunction for onFailure, Function1 for
     * onAdLoaded, OnConsentGatheringCompleteListener for onConsentFormDismissed. Otherwise the
     * cast throws.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exception) {
        // As the remote config fetch's failure listener: the fetch counts as not newly activated.
        ((OneArgFunction) this.target).invoke(Boolean.FALSE);
    }

    @Override
    public final void onAdLoaded(c_2 loadedAd) {
        ((Function1<c_2, ?>) this.target).invoke(loadedAd);
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Every dismissal is reported as a failed consent gathering, as AdsConsentManagerX.notifyConsentFailed does.
        ((AdsConsentManagerX.OnConsentGatheringCompleteListener) this.target).consentGatheringFailed(formError);
    }
}
