// Stand-in for the Google Mobile Ads SDK's interstitial.InterstitialAd, under the obfuscated name the app's code calls.
package f7;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class a_2 {
    /** No ad service is reachable here: the load ends in the callback's onAdFailedToLoad. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<a_2> callback) {
        AdLoadCallback.failLater(callback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
