// Stand-in for the Google Mobile Ads SDK's appopen.AppOpenAd (play-services-ads is not served here).
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

public abstract class AppOpenAd {
    /** No ad service is reachable here: the load ends in the callback's onAdFailedToLoad. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<AppOpenAd> callback) {
        AdLoadCallback.failLater(callback);
    }
}
