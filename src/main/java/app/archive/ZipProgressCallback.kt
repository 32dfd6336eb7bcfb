/*
 * Receives archive progress through the ZipCallback interface and acts on only three events.
 * setNumFiles stores the expected count in a shared LongRef. setOperationResult compares each
 * result with that count and, on a match, posts a media rescan of path to the main thread.
 * Non-null error messages are forwarded to callback. The other hooks return 0 or echo their input,
 * and the Timber lines log only a fixed string.
 */
package app.archive

import android.os.Handler
import android.os.Looper
import app.function.OneArgFunction
import kotlin.jvm.internal.Ref
import timber.log.Timber
import vn.dalberen.compress.ZipCallback

class ZipProgressCallback(
    private val totalFiles: Ref.LongRef,
    private val owner: FileActions,
    private val path: String,
    private val callback: OneArgFunction
) : ZipCallback {

    override fun scanProgress(numFiles: Long, numBytes: Long, fileName: String?): Long {
        return 0
    }

    override fun startArchive(name: String, flag: Boolean): Long {
        return 0
    }

    override fun setNumFiles(numFiles: Long): Long {
        Timber.tag("ARCHIVE_DEBUG")
        Timber.d("ARCHIVE_DEBUG")
        totalFiles.element = numFiles
        return 0
    }

    override fun setTotal(total: Long): Long {
        Timber.tag("ARCHIVE_DEBUG")
        Timber.d("ARCHIVE_DEBUG")
        return 0
    }

    override fun checkBreak(): Long {
        return 0
    }

    override fun openCheckBreak(): Long {
        return 0
    }

    override fun setCompleted(progress: Long): Long {
        return progress
    }

    override fun openSetCompleted(size: Long, completed: Long): Long {
        Timber.tag("ARCHIVE_DEBUG")
        Timber.d("ARCHIVE_DEBUG")
        return 0
    }

    override fun setOperationResult(result: Long) : Long {
        Timber.tag("ARCHIVE_DEBUG")
        Timber.d("ARCHIVE_DEBUG")
        // Once every file has been handled, rescan the output path
        if (totalFiles.element  == result) {
            // Type 0 makes ScanRunnable call MediaScannerConnection.scanFile, which then runs on
            // the main looper 700 ms later rather than on the thread calling this hook.
            val type = 0
            Handler(Looper.getMainLooper()).postDelayed(
                ScanRunnable(
                    owner,
                    path,
                    type
                ),
                700L
            )
        }
        return result
    }

    override fun addErrorMessage(message: String?) {
        if (message != null) {
            callback.invoke(message)
        }
        Timber.tag("ARCHIVE_DEBUG")
        Timber.d("ARCHIVE_DEBUG")
    }

    override fun setRatioInfo(inSize: Long, outSize: Long): Long {
        return 0
    }

    override fun getStream(name: String, flag: Boolean): Long {
        return 0
    }
}
