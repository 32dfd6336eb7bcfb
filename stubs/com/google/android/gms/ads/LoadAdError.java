// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads is not served here).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    /** The SDK's code for "the request succeeded but no ad was returned". */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** What every load answers here: no ad service is reachable, so no ad is ever returned. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad service here: no fill");
    }
}
