package app.archive;

import android.media.MediaScannerConnection;
import android.net.Uri;

import logging.AnalyticsHelper;
import logging.AnalyticsLogger;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        AnalyticsLogger.INSTANCE.tag("ARCHIVE_DEBUG");
        AnalyticsHelper.log();
    }
}
