package zip.unzip.zipextractor.rarextract.filemanager.zipfile;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's media scanner for MediaScannerConnection.scanFile (Robolectric's records the paths and never calls
 * back): the media provider in stubs/ indexes the storage folder on every query, so a scan only answers, once per
 * path, with the file's row uri (null when the file is gone). Registered for every run in robolectric.properties.
 */
@Implements(MediaScannerConnection.class)
public class ShadowMediaScanner {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                   MediaScannerConnection.OnScanCompletedListener callback) {
        if (paths == null || callback == null) return;
        Uri files = MediaStore.Files.getContentUri("external");
        new Handler(Looper.getMainLooper()).post(() -> {
            for (String path : paths) {
                Uri uri = null;
                try (Cursor c = context.getContentResolver().query(files, new String[] {"_id"}, "_data=?", new String[] {path}, null)) {
                    if (c != null && c.moveToFirst()) uri = ContentUris.withAppendedId(files, c.getLong(0));
                }
                callback.onScanCompleted(path, uri);
            }
        });
    }
}
