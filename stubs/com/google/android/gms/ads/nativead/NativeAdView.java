// Stand-in for the Google Mobile Ads SDK's nativead.NativeAdView (play-services-ads is not served here).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import j7.c_2;

public class NativeAdView extends FrameLayout {
    private c_2 nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(c_2 nativeAd) {
        this.nativeAd = nativeAd;
    }
}
