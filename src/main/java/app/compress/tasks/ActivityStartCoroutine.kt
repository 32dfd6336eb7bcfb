/*
 * Suspending entry point that only asks the given activity to extract its first APK file.
 */
package app.compress.tasks

import com.syneza.zip_extractor.ui.activities.storage.AudioCompressAndAPKFilesActivity

suspend fun activityStartCoroutine(activity: AudioCompressAndAPKFilesActivity) {
    activity.extractFirstApkFile()
}
