// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener, under the name the app's code calls.
package initialization;

public interface InitCallback {
    void onInitializationComplete();
}
