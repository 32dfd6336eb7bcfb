// Stand-in for Google's User Messaging Platform (UMP) UserMessagingPlatform (user-messaging-platform is not served here).
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** No consent form is ever required here, so no form shows: the listener hears a dismissal with no error. */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
