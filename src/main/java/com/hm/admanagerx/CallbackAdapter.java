package com.hm.admanagerx;

import androidx.lifecycle.h0_2;

import com.google.android.gms.internal.ads.rs;

import tasks.FailureListener;

import consent.ConsentFormListener;

import forms.AdLoadListener;
import forms.FormError;

import app.function.OneArgFunction;

// Forwards each callback to the handler held in target.
public final class CallbackAdapter implements ConsentFormListener, AdLoadListener, FailureListener {

    /**
     * Its type must suit whichever callback fires: OneArgFunction for onFailure, h0_2 for
     * onAdLoaded, OnConsentGatheringCompleteListener for onConsentFormDismissed. Otherwise the
     * cast throws.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void onFailure(Exception exception) {
        FirebaseRemoteConfigKt.handleFetchFailure((OneArgFunction) this.target, exception);
    }

    @Override
    public final void onAdLoaded(rs loadedAd) {
        RewardedAdLoaderX$showAd$1.a((h0_2) this.target, loadedAd);
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        // Every dismissal goes to notifyConsentFailed.
        AdsConsentManagerX.notifyConsentFailed((AdsConsentManagerX.OnConsentGatheringCompleteListener) this.target, formError);
    }
}
