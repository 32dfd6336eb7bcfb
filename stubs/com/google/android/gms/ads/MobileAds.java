// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads is not served here).
package com.google.android.gms.ads;

import android.content.Context;

import initialization.InitCallback;

public final class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start here: the listener hears at once that initialisation is complete. */
    public static void initialize(Context context, InitCallback listener) {
        listener.onInitializationComplete();
    }
}
