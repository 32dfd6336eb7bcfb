/*
 * Listens for MediaScannerConnection scan completion and only logs under the ARCHIVE_DEBUG tag;
 * the path and Uri are ignored.
 */
package app.archive;

import android.media.MediaScannerConnection;
import android.net.Uri;

import timber.log.Timber;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Timber.tag("ARCHIVE_DEBUG");
        Timber.d("ARCHIVE_DEBUG");
    }
}
