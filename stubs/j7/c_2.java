// Stand-in for the Google Mobile Ads SDK's nativead.NativeAd, under the obfuscated name the app's code calls.
package j7;

public abstract class c_2 {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(c_2 nativeAd);
    }
}
