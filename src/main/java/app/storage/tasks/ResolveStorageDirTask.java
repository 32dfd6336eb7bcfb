/*
 * Chooses a directory from the StorageLocation's ordinal and returns the result of listing it with
 * AppUtils.listFolderContents, rather than Unit as the sibling tasks do. Ordinals 0 to 4 map to
 * the work folder, the public Downloads folder, the external storage root, the SD card path and
 * the file from AppState.getEmptyFile. Any other ordinal throws NoWhenBranchMatchedException. The
 * context field is used only to look up the SD card path.
 */
package app.storage.tasks;

import android.content.Context;
import android.os.Environment;

import kotlin.NoWhenBranchMatchedException;

import app.files.AppState;
import app.files.FileUtilsKt2Kt;
import app.media.events.StorageLocation;
import app.util2.AppUtils;

import com.syneza.zip_extractor.ui.activities.analizatab.InternalStorageActivity;

import java.io.File;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResolveStorageDirTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StorageLocation location;
    public final InternalStorageActivity activity;
    public final Context context;

    public ResolveStorageDirTask(Context context, StorageLocation storageLocation, InternalStorageActivity internalStorageActivity, Continuation continuation) {
        super(2, continuation);
        this.location = storageLocation;
        this.activity = internalStorageActivity;
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwIfFailure(obj);
        // The nested checks test ordinals from 0 upward, and the first match returns, so each
        // location runs exactly one listing.
        int ordinal = this.location.ordinal();
        InternalStorageActivity internalStorageActivity = this.activity;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal == 4) {
                            return AppUtils.listFolderContents(internalStorageActivity,  AppState.getEmptyFile());
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    // Ordinal 3 wraps the SD card path string from the context in a File without
                    // checking that it exists.
                    return AppUtils.listFolderContents(internalStorageActivity, new File(FileUtilsKt2Kt.getSdCardPath(this.context)));
                }
                return AppUtils.listFolderContents(internalStorageActivity, Environment.getExternalStorageDirectory());
            }
            // For ordinal 1, file stays null unless the Downloads directory exists, and any
            // exception while resolving it is printed and also leaves null.
            File file = null;
            try {
                File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
          if (externalStoragePublicDirectory.exists()) {
                    file = externalStoragePublicDirectory;
                }
            } catch (SecurityException e) {
                
                e.printStackTrace();
           } catch (Exception e2) {
                
                e2.printStackTrace();
            }
            // The listing is made even when file is null; what null yields depends on
            // listFolderContents.
            return AppUtils.listFolderContents(internalStorageActivity, file);
        }
        // Ordinal 0 lists the work folder's "extracted" directory, where extraction writes. A
        // missing folder, or a path that is not a directory, passes null.
        File file2 = new File(FileUtilsKt2Kt.getWorkDirectory(false));
        File file = null;
        if (file2.exists() && file2.isDirectory()) {
            file = file2;
        } else {
            // Only the message is printed; the listing below still runs with null.
            System.out.println((Object) "Folder does not exist or is not a directory.");
   }
      
        return  AppUtils.listFolderContents( internalStorageActivity, file);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveStorageDirTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResolveStorageDirTask(this.context, this.location, this.activity, continuation);
    }
}
