package zip.unzip.zipextractor.rarextract.filemanager.zipfile;

import android.app.Activity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The activity manager's part of Activity.finishAffinity(), which Robolectric treats as finish(): it notes the call
 * so that the start also closes the activities below (the app's activities share one affinity). Registered in
 * robolectric.properties.
 */
@Implements(Activity.class)
public class ShadowFinishAffinity extends ShadowActivity {
    static boolean called;

    @Implementation
    @Override
    protected void finishAffinity() {
        called = true;
        super.finishAffinity();
    }
}
