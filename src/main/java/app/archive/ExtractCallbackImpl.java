/*
 * Receives progress, password requests and results from an archive extraction and forwards them.
 * Every password query is answered from the shared ExtractFileData. An error deletes the output
 * file tree and passes a message to the optional callback. The final result is written into the
 * FileActions instance's retryCount and, when zero, triggers a delayed scan of the destination on
 * the main thread.
 */
package app.archive;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import vn.dalberen.extract.ExtractCallback;

import app.archive2.ErrorCaptureLambda;
import app.archive2.ExtractFileData;
import app.function.OneArgFunction;
import timber.log.Timber;

public final class ExtractCallbackImpl implements ExtractCallback {
    public final FileActions extractor;
    public final File file;
    public final String destination;
    public final ExtractFileData passwordInfo;
    /**
     * May be null; error reports are then only logged.
     */
    public final OneArgFunction callback;

    public ExtractCallbackImpl(File file, ErrorCaptureLambda callback, FileActions ex, ExtractFileData passwordInfo, String destination) {
        this.file = file;
        this.callback = callback;
        this.extractor = ex;
        this.passwordInfo = passwordInfo;
        this.destination = destination;
    }

    @Override
    public final void addErrorMessage(String message) {
        // Timber.tag sets the tag for the next log call only, so it is repeated before each
        // Timber.d.
        Timber.tag("UNCOMPRESS_DEBUG");
        Timber.d("UNCOMPRESS_DEBUG");
        // Remove the partially extracted output before reporting the error.
        File file = this.file;
        if (file.exists()) {
            FileActions.deleteRecursively(file);
        }
        // A null message is reported as "Wrong Password", so a missing message is treated as a
        // password failure.
        if (message != null) {
            OneArgFunction errorCallback = this.callback;
            if (errorCallback != null) {
                errorCallback.invoke(message);
            }
        } else {
            OneArgFunction errorCallback2 = this.callback;
            if (errorCallback2 != null) {
                errorCallback2.invoke("Wrong Password");
            }
        }
    }

    @Override
    public final String cryptoGetTextPassword(String path) {
        return this.passwordInfo.getPassword();
    }

    @Override
    public final String guiGetPassword() {
        return this.passwordInfo.getPassword();
    }

    @Override
    public final boolean guiIsPasswordSet() {
        return this.passwordInfo.isPasswordAdded();
    }

    @Override
    public final long setCompleted(long completed) {
        Timber.tag("UNCOMPRESS_DEBUG");
        Timber.d("UNCOMPRESS_DEBUG");
        // Echoes the progress value back unchanged; setCurrentFilePath and setTotal return 0
        // instead.
        return completed;
    }

    @Override
    public final long setCurrentFilePath(String path, long index) {
        return 0L;
    }

    @Override
    public final long setOperationResult(int result, long value, boolean flag) {
        FileActions ex = this.extractor;
        // Writing the result into the shared extractor lets FileActions see the outcome; the check
        // below reads it back from there.
        ex.retryCount = result;
        Timber.tag("UNCOMPRESS_DEBUG");
        Timber.d("UNCOMPRESS_DEBUG");
        // A zero result means success: scan the destination after a short delay.
        if (ex.retryCount == 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new ScanRunnable(ex, this.destination, 1), 500L);
        }
        return 0L;
    }

    @Override
    public final long setTotal(long total) {
        Timber.tag("UNCOMPRESS_DEBUG");
        Timber.d("UNCOMPRESS_DEBUG");
        return 0L;
    }
}
