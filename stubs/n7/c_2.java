// Stand-in for the Google Mobile Ads SDK's rewarded.RewardedAd, under the obfuscated name the app's code calls.
package n7;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

public abstract class c_2 {
    /** No ad service is reachable here: the load ends in the callback's onAdFailedToLoad. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<c_2> callback) {
        AdLoadCallback.failLater(callback);
    }
}
