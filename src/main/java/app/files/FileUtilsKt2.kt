/*
 * Top-level helpers for a file-manager and archive screen: opening files in other apps, building
 * the app's work folders, deleting and searching directory trees, telling file types apart by name
 * suffix, picking list icons, and storing one-time preference flags. Most icon helpers branch on
 * the lowercased name and hand the chosen resource, path or bitmap to Glide or to the setIcon
 * helpers. extractFilesAsync copies one archive entry into a cache file and hands that file to a
 * callback. openFile reads and writes the shared lastOpenTime, so repeated opens across the whole
 * process are throttled together.
 */
package app.files

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import timber.log.Timber
import app.archive.tasks.ResultCallbackLambda
import net.lingala.zip4j.model.FileHeader
import app.callbacks.ActionCallback
import yg.UsbFile
import android.content.ContentUris
import android.provider.MediaStore
import util.showCustomToast
import app.media.util.setIconBitmap
import app.media.util.setIconPath
import app.media.util.setIconResource
import app.model.FileModel
import app.ui.binding.FolderGridBinding
import archive.ArchiveItem
import archive.SevenZipArchiveEntry
import archive.TarArchiveEntry
import archive.ZipArchiveEntry
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.syneza.zip_extractor.ui.activities.compress_files.ReadCompressFilesActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.base.BaseActivity
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Locale
import kotlin.jvm.internal.Ref
import zip.unzip.zipextractor.rarextract.filemanager.zipfile.R

/**
 * Length of the window in which openFile ignores a repeat open; it is measured against
 * SystemClock.elapsedRealtime, so it is in milliseconds.
 */
val clickDelayMs = 1000L  // 1 second
const val NO_FLAG=0
 /**
  * Time of the last accepted openFile call, shared by every caller in the process; 0 lets the
  * first open through.
  */
 var lastOpenTime = 0L
/**
 * Opens this file through a FileProvider URI and the system chooser. A null context, a missing
 * file or a second call inside clickDelayMs ends the call, the first two without error. Any
 * exception becomes a toast showing its message.
 */
fun File.openFile(context: Context?) {
    if (context == null ) {
        return
    }

    try {
        if (!exists()) {
            context.showCustomToast(
                context.getString(R.string.file_does_not_exist)
            )
            return
        }

        val extension = this.extension
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension)
        // The authority is the package name plus ".provider", so it must match the provider
        // declared in the manifest or getUriForFile throws, which the catch turns into a toast.
        val uri = FileProvider.getUriForFile(
            context,
            "${context.applicationContext.packageName}.provider",
            this
        )
        val intent = Intent(Intent.ACTION_VIEW).apply {
            // When MimeTypeMap does not know the extension, mimeType is null and the intent
            // carries only the URI.
            setDataAndType(uri, mimeType)
            // Without this grant the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val chooser = Intent.createChooser(intent, "Open with")
        val currentTime = SystemClock.elapsedRealtime()
                // Worked example: an open accepted at 5000 ms followed by one at 5800 ms gives 800
                // ≤ 1000, so the second returns; one at 6100 ms gives 1100 and goes through. The
                // check runs after the intent is built, and the time is stored even when no app is
                // then found.
                if (currentTime - lastOpenTime<= clickDelayMs) return
                lastOpenTime=currentTime
        if (chooser.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        } else {
           context.showCustomToast(
                context.getString(R.string.no_app_found_to_open_this_file))
        }
    } catch (e: Exception) {
      context.showCustomToast(" ${e.message}")
    }
}

fun View.show() {
    // VISIBLE, the counterpart of hide, which uses GONE.
    this.visibility = View.VISIBLE
}

/**
 * Makes sure the base folder under external storage and its "compress" and "extracted" subfolders
 * exist, then returns the absolute path of one of them. A null isCompressed throws
 * NullPointerException at the !! after the folders are made.
 */
fun getWorkDirectory(isCompressed: Boolean?): String {
    // Create the base directory
    val baseDir = File(Environment.getExternalStorageDirectory().path, "acme archiver")
    // The result of mkdirs is not checked; on failure the path is still returned.
    if (!baseDir.exists()) baseDir.mkdirs()

    // Create the "compress" subdirectory
    val compressedDir = File(baseDir, "compress")
    if (!compressedDir.exists()) compressedDir.mkdirs()

    // Create the "extracted" subdirectory
    val extractedDir = File(baseDir, "extracted")
    extractedDir.lastModified().formatTimestamp()
    if (!extractedDir.exists()) extractedDir.mkdirs()

    // Return the path based on whether we want the compressed or extracted path
    val path = if (isCompressed!!) compressedDir.absolutePath else extractedDir.absolutePath
    return path
}
/**
 * Deletes depth-first and stops at the first child that cannot be deleted, returning false and
 * leaving whatever was already removed gone. A null file gives false. When list() returns null,
 * the children are skipped and only the directory's own delete decides the result.
 */
fun deleteRecursively(file: File?): Boolean {
  if (file==null)return false
    if (file.isDirectory) {
        file.list()?.forEach { child ->
            if (!deleteRecursively(File(file, child))) return false
        }
    }
    return file.delete()
}
/**
 * Text after the last dot, in lowercase under Locale.ROOT so results do not depend on the device
 * language. For example "backup.TAR.GZ" gives "gz", while "README" and "notes." both give "".
 */
fun getFileExtension(file: String): String {
    val i = file.lastIndexOf('.')
    return if (i == -1) "" else file.substring(i + 1).lowercase(Locale.ROOT)
}
// Extension to get the SD card path
fun Context.getSdCardPath(): String {
    var path = ""

    try {
        val volumes = ContextCompat.getExternalFilesDirs(this, null) // Get all external storage volumes

        if (volumes.size > 1) {
            // For example "/storage/1A2B-3C4D/Android/data/pkg/files" is cut at "/Android" to
            // "/storage/1A2B-3C4D". A null entry for an unmounted volume throws here and ends in
            // the empty result.
            path = volumes[1].path.split("/Android")[0] // Typically second volume is the SD card
        }
    } catch (e: Exception) {
        // Ignored; an empty path is returned
    }

    return path
}
 /**
  * Runs readArchiveTask on the IO dispatcher and returns its stream. The caller owns the stream
  * and must close it.
  */
 suspend fun extractToFileAsync(
    zipFile: File,
    targetFileName: String,
    theFile: FileHeader,
    toextract: Boolean
): InputStream? {
    return withContext(Dispatchers.IO) {
        readArchiveTask(zipFile, targetFileName,null, theFile,toextract)
    }
}

fun View.hide() {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    this.visibility = View.GONE
}

/**
 * Checks the name against only the first six entries of MediaQueries.audioExtensions, so that list
 * must hold at least six. The endsWith check is case-sensitive and needs the leading dot.
 */
fun File.isAudioFile(): Boolean {
    val extensions = MediaQueries.audioExtensions
    for (i in 0 until 6) {
        val ext = extensions[i]
        if (this.name.endsWith(".$ext")) {
            return true
        }
    }
    return false
}
fun File.isArchiveFile(): Boolean {
    // Matches the four archive suffixes, ignoring case. "photos.ZIP" is accepted, while "a.tar.gz"
    // is not, because it ends in ".gz".
    return name.lowercase().let { fileName ->
        fileName.endsWith(".zip", ignoreCase = true) ||
                fileName.endsWith(".rar", ignoreCase = true) ||
                fileName.endsWith(".7z", ignoreCase = true) ||
                fileName.endsWith(".tar", ignoreCase = true)
    }
}

/**
 * Reads true until setFirstOpenDone stores false; the other flags below pair the same way with
 * their setters.
 */
fun Context.isFirstOpen(): Boolean =
    TinyDbProvider.create(this).getBoolean("is_first_open", true)

fun Context.isFirstRatingShow(): Boolean =
    TinyDbProvider.create(this).getBoolean("is_first_rating_show", true)





fun  String.isImageExtension(): Boolean {
    // With no dot the whole string is used, so both "IMG.JPG" and a bare "jpg" give "jpg". The
    // list is lowercased on every call before the membership test.
    val extension=substringAfterLast(".", this).lowercase()
    val imageExtensionsLowerCase = MediaQueries.imageExtensions.map { it.lowercase() }

    return extension in imageExtensionsLowerCase
}

fun Context.isActionRatingDone(): Boolean =
    TinyDbProvider.create(this).getBoolean("is_action_rating_done", false)


fun String.isWhatsAppSentMedia(): Boolean {
    // Both fragments must appear somewhere in the path, in either order, and the match is
    // case-sensitive.
    return contains("WhatsApp/Media") && contains("/Sent")
}

 /**
  * Picks an icon resource from the entry path's suffix and loads it with Glide. The branches are
  * tested in order and the first match wins. Documents are handled by setDocumentIcon, which
  * returns early and loads its own icon.
  */
 fun loadThumbnail(context: Context, imageView: ShapeableImageView, item: ArchiveItem) {
    val path = item.entry.path.lowercase(Locale.ROOT)
    val iconId = when {
        path.endsWith(".jpg", true) ||
                path.endsWith(".jpeg", true)||path.endsWith(".png", true)
                ||path.endsWith(".heic", true)|| path.endsWith(".gif", true) -> {
           R.drawable.ic_gallery
        }
        path.endsWith(".mp4", true)
                ||path.endsWith(".avi", true)|| path.endsWith(".mov", true)
                || path.endsWith(".m4v", true)
            ->{
            R.drawable.ic_video
        }
        // Some suffixes here carry no dot, so names such as "notes.txt" match this branch before
        // the later .txt branch is reached.
        path.endsWith(".pdf", true)
                ||path.endsWith(".doc", true) || path.endsWith(".docx", true)
                ||path.endsWith(".ppt", true)||path.endsWith("xls", true)
                ||path.endsWith("xlsx", true)||path.endsWith("txt", true)
                ||path.endsWith("csv", true)||path.endsWith("vcf", true)
                ||path.endsWith(".pptx", true) -> {
            // ShapeableImageView is a subclass of AppCompatImageView, so it can be passed here.
            // The extension comes from substringAfterLast, for example "docs/report.pdf" gives
            // "pdf".
            setDocumentIcon(path.substringAfterLast(".", path), context, imageView)
            return
        }
        path.endsWith(".mp3", true)
                ||path.endsWith(".ogg", true)||path.endsWith(".opus", true)
                ||path.endsWith(".wav", true)||path.endsWith(".aac", true)
                ||path.endsWith(".m4a", true)
            ->{
            R.drawable.ic_music
 }
        path.endsWith(".zip", true)
                ||path.endsWith(".rar", true)||path.endsWith(".7z", true)
                ||path.endsWith(".tar", true)
            ->{
            R.drawable.compress_icon
        }
        path.endsWith(".apk", true) ->{
            R.drawable.apk_icon
        }
        path.endsWith(".txt", true) ->{
            R.drawable.ic_text_icon
 }
        else -> {
         R.drawable.unknown_file_icon
        }
    }

    Glide.with(context)
        .load(iconId)
        .into(imageView)
}

/**
 * Maps a lowercase extension to a document icon and loads it with Glide; any other value,
 * including an uppercase one, gets the unknown-file icon.
 */
fun setDocumentIcon(extension: String, context: Context, imageView: AppCompatImageView) {
    val iconId = when (extension) {
        "docx", "doc" -> R.drawable.ic_worlds_new
        "pdf" -> R.drawable.ic_pdf_new
        "xlsx", "xls" -> R.drawable.ic_xl_new
        "pptx", "ppt" -> R.drawable.ic_ppt_new
        "txt" -> R.drawable.ic_text_icon
        "vcf" -> R.drawable.ic_vcf
        "csv" -> R.drawable.ic_csv
        else -> R.drawable.unknown_file_icon
    }

    Glide.with(context)
        .load(iconId)
        .into(imageView)
}
/**
 * Uses the same mapping as setDocumentIcon but sets the image through setIconResource instead of
 * Glide.
 */
fun setShapeableDocumentIcon(extension: String, context: Context, imageView: ShapeableImageView) {
    val iconId = when (extension) {
        "docx", "doc" -> R.drawable.ic_worlds_new
        "pdf" -> R.drawable.ic_pdf_new
        "xlsx", "xls" -> R.drawable.ic_xl_new
        "pptx", "ppt" -> R.drawable.ic_ppt_new
        "txt" -> R.drawable.ic_text_icon
        "vcf" -> R.drawable.ic_vcf
        "csv" -> R.drawable.ic_csv
        else -> R.drawable.unknown_file_icon
    }
    setIconResource(context, imageView, iconId)
}
//for file/folder item
fun Context.setFileIcon(imageView: ShapeableImageView, file: UsbFile) {
    val context = this
    val name =  file.name.lowercase()
    var audioUri: Uri? = null

    // The audio URI lookup runs as a separate coroutine and does not affect which icon is chosen
    // below.
    CoroutineScope(Dispatchers.Main).launch {
    audioUri=    file.getPublicAudioUri(context)

    }
    when {
        name.endsWith(".jpg", true)||name.endsWith(".jpeg", true)
                ||name.endsWith(".png", true)||name.endsWith(".heic", true)|| name.endsWith(".gif", true) -> {
            // Images and videos leave the view unchanged
        }
        name.endsWith(".mp4", true)
                ||name.endsWith(".avi", true)|| name.endsWith(".mov", true)|| name.endsWith(".m4v", true)
            ->{
        }
        // Only pdf, doc, docx, ppt and pptx take the document path here; xls, txt and the others
        // fall through to later branches or to the unknown icon.
        name.endsWith(".pdf", true)||(name.endsWith(".doc", true) || name.endsWith(".docx", true))||
                (name.endsWith(".ppt", true)||name.endsWith(".pptx", true))->
            setShapeableDocumentIcon(getFileExtension(file.name), context, imageView)

        name.endsWith(".mp3", true)||name.endsWith(".wav", true)
                ||name.endsWith(".aac", true)||name.endsWith(".m4a", true)
            ->{
            imageView.setImageResource(R.drawable.ic_music)
 }
        name.endsWith(".zip", true)||name.endsWith(".rar", true)||name.endsWith(".7z", true)||name.endsWith(".tar", true)
            ->{

            // getFileExtension returns "zip", "rar", "7z" or "tar", matching the keys
            // setArchiveIcon expects.
            setArchiveIcon(
                imageView.context,
                imageView,
                getFileExtension(name)  //archive type
            )
        }

        name.endsWith(".apk", true) ->{
            imageView.setImageResource(R.drawable.apk_icon)
        }
       file.isDirectory-> {
            imageView.setImageResource(R.drawable.ic_folder)
        }
        else ->{
            imageView.setImageResource(R.drawable.unknown_file_icon)
        }
    }
}

/**
 * A non-empty name overrides the file's own name for suffix matching, while previews always load
 * from fileItem.path. The order is images and videos as previews, then documents, audio, archives,
 * apk, txt, directory and unknown.
 */
fun setItemIcon(context: Context, iconView: ShapeableImageView, fileItem: FileModel, name: String="") {
    val filePathLower = if (name.isEmpty())fileItem.file.name.lowercase() else name.lowercase()

    when {
        filePathLower.endsWith(".jpg", true) ||
                filePathLower.endsWith(".jpeg", true)||filePathLower.endsWith(".png", true)
                ||filePathLower.endsWith(".heic", true)|| filePathLower.endsWith(".gif", true) -> {
            // Image files show their own content, loaded from the path, instead of a fixed icon.
            setIconPath(context, iconView,fileItem.path)
        }
        filePathLower.endsWith(".mp4", true)
                ||filePathLower.endsWith(".avi", true)|| filePathLower.endsWith(".mov", true)
                || filePathLower.endsWith(".m4v", true)
            ->{
            setIconPath(context, iconView,fileItem.path)
        }
        filePathLower.endsWith(".pdf", true)
                ||(filePathLower.endsWith(".doc", true) || filePathLower.endsWith(".docx", true))
                ||(filePathLower.endsWith(".ppt", true)||filePathLower.endsWith("xls", true)
                ||filePathLower.endsWith("xlsx", true)||filePathLower.endsWith(".txt", true)
                ||filePathLower.endsWith("csv", true)||filePathLower.endsWith("vcf", true)
                ||filePathLower.endsWith(".pptx", true))
             ->
            setDocumentIcon(getFileExtension(filePathLower), context, iconView)

        filePathLower.endsWith(".mp3", true)||filePathLower.endsWith(".wav", true)
                ||filePathLower.endsWith(".aac", true)||filePathLower.endsWith(".ogg", true)
                ||filePathLower.endsWith(".m4a", true)
            ->{
            setIconResource(context, iconView,R.drawable.ic_test_music)
 }
        filePathLower.endsWith(".zip", true)||filePathLower.endsWith(".rar", true)||filePathLower.endsWith(".7z", true)||filePathLower.endsWith(".tar", true)
            ->{
            setArchiveIcon(
                iconView.context,
                iconView,
                getFileExtension(filePathLower)  //archive type
            )
        }
        filePathLower.endsWith(".apk", true) ->{
            // Uses the apk's own icon when the model carries one; otherwise it shows the generic
            // app icon.
            val icon= fileItem.apkIcon
            if (icon==null)
        setIconResource(context, iconView,R.drawable.ic_app)
            else
            setIconBitmap(context, iconView, icon)

        }
        filePathLower.endsWith(".txt", true) ->{
            setIconResource(context, iconView,R.drawable.ic_text_icon)
        }
        // Reached only when no suffix matched, so a directory is identified after every name test
        // has failed.
        fileItem.file.isDirectory-> {
            setIconResource(context,iconView,R.drawable.ic_folder)
        }
        else ->

            setIconResource(context,iconView,R.drawable.unknown_file_icon)
    }
}
/**
 * Does the same as setItemIcon but on the grid binding's image view. It matches only fileName,
 * whose default "" matches no suffix, so a call without it shows only the folder or unknown icon.
 * Each cast throws ClassCastException if ivFolderImage is not a ShapeableImageView.
 */
fun setFolderItemIcon(context: Context, binding: FolderGridBinding, fileItem: FileModel, fileName: String="") {
    val filePathLower = fileName.lowercase()

    when {
        filePathLower.endsWith(".jpg", true) ||
                filePathLower.endsWith(".jpeg", true)||filePathLower.endsWith(".png", true)
                ||filePathLower.endsWith(".heic", true)|| filePathLower.endsWith(".gif", true) -> {
            setIconPath(context, (binding.ivFolderImage as ShapeableImageView),fileItem.path)
        }
        filePathLower.endsWith(".mp4", true)
                ||filePathLower.endsWith(".avi", true)|| filePathLower.endsWith(".mov", true)
                || filePathLower.endsWith(".m4v", true)
            ->{
            setIconPath(context, (binding.ivFolderImage as ShapeableImageView),fileItem.path)
        }
        filePathLower.endsWith(".pdf", true)
                ||(filePathLower.endsWith(".doc", true) || filePathLower.endsWith(".docx", true))
                ||(filePathLower.endsWith(".ppt", true)||filePathLower.endsWith("xls", true)
                ||filePathLower.endsWith("xlsx", true)||filePathLower.endsWith("txt", true)
                ||filePathLower.endsWith("csv", true)||filePathLower.endsWith("vcf", true)
                ||filePathLower.endsWith(".pptx", true))
             ->
        {
            setShapeableDocumentIcon(getFileExtension(filePathLower), context, (binding.ivFolderImage as ShapeableImageView))
        }

        filePathLower.endsWith(".mp3", true)||filePathLower.endsWith(".wav", true)
                ||filePathLower.endsWith(".aac", true)||filePathLower.endsWith(".ogg", true)
                ||filePathLower.endsWith(".m4a", true)
            ->{
            setIconResource(context, (binding.ivFolderImage as ShapeableImageView),R.drawable.ic_test_music)
 }
        filePathLower.endsWith(".zip", true)||filePathLower.endsWith(".rar", true)||filePathLower.endsWith(".7z", true)||filePathLower.endsWith(".tar", true)
            ->{

            setArchiveIcon(
                binding.ivFolderImage.context,
                (binding.ivFolderImage as ShapeableImageView),
                getFileExtension(filePathLower)  //archive type
            )
        }
        filePathLower.endsWith(".apk", true) ->{
            val icon= fileItem.apkIcon
            if (icon==null)
            setIconResource(context, (binding.ivFolderImage as ShapeableImageView),R.drawable.ic_app)
            else
                setIconBitmap(context, (binding.ivFolderImage as ShapeableImageView), icon)

        }
        filePathLower.endsWith(".txt", true) ->{
            setIconResource(context, (binding.ivFolderImage as ShapeableImageView),R.drawable.ic_text_icon)
        }
        fileItem.file.isDirectory-> {
            setIconResource(context, (binding.ivFolderImage as ShapeableImageView),R.drawable.ic_folder)
        }
        else ->

            setIconResource(context,(binding.ivFolderImage as ShapeableImageView),R.drawable.unknown_file_icon)
    }
}
fun String.isSpecialExtension(): Boolean {
    // Tests the text after the last dot against the lowercased MediaQueries.videoExtensions; with
    // no dot the whole string is tested.
    val extension=substringAfterLast(".", this).lowercase()
    val videoExtensionsLowerCase = MediaQueries.videoExtensions.map { it.lowercase() }

    return extension in videoExtensionsLowerCase
}
/**
 * Depth-first search for a regular file whose name matches exactly, case included. Each
 * subdirectory is searched fully before later siblings, and the first hit in listFiles order is
 * returned. An unreadable directory, where listFiles is null, counts as no match.
 */
fun findFileByName(directory: File, fileName: String): File? {
    directory.listFiles()?.forEach { file ->
        if (file.isDirectory) {
            // Returns at once only on a hit, so an empty subtree lets the loop go on with the next
            // sibling.
            findFileByName(file, fileName)?.let { return it }
        } else if (file.isFile && file.name == fileName) {
            return file
        }
    }
    return null
}
/**
 * archiveName must be the lowercase type without a dot, as getFileExtension gives. Any other value
 * sets a null drawable, which clears the view.
 */
fun setArchiveIcon(context: Context, archiveIcon: ShapeableImageView, archiveName: String) {
    val drawable: Drawable? = when (archiveName) {
        "7z" ->
                context.resources.getDrawable(R.drawable.seven_zee, null)
        "rar" ->
                context.resources.getDrawable(R.drawable.rar_icon, null)
        "tar" ->
                context.resources.getDrawable(R.drawable.tar_icon, null)
        "zip" ->
                context.resources.getDrawable(R.drawable.zip_icon, null)
        else -> null
    }
    archiveIcon.setImageDrawable(drawable)
}

fun Context.setFirstOpenDone() =
    TinyDbProvider.create(this).putBoolean("is_first_open", false)

fun Context.setFirstRatingShown() =
    TinyDbProvider.create(this).putBoolean("is_first_rating_show", false)
/**
 * Unlike the other flag setters this takes a BaseActivity, which is used here as the Context.
 */
fun BaseActivity<*>.setActionRatingDone() =
    TinyDbProvider.create(this).putBoolean("is_action_rating_done", true)

 /**
  * Copies one archive entry into a cache file made by cacheFileCreator and calls onTempFileReady
  * with that file once the copy is closed. The entry type decides the source: a zip entry is read
  * by extractToFileAsync, a 7z entry is written by extractFileTask straight into the same output
  * stream, and a tar entry is found by tarEntryFinder. onSuccess and onError are passed only on
  * the 7z path.
  */
 suspend fun extractFilesAsync(
    selectedItem: ArchiveItem,
    zipFile: File,
    readCompressFilesActivity: ReadCompressFilesActivity,
    extractorpath: Boolean,
    targetFileName: String,
    onTempFileReady: (File) -> Unit,
    onError: ActionCallback,
    onSuccess: ResultCallbackLambda
) {
    // A reusable copy buffer, handed to copyStream together with the mutable counter below.
    val buffer = ByteArray(9024)
    val totalBytesRead: Ref.IntRef = Ref.IntRef()

    // The file is created before the entry type is known, so even an unknown type leaves an empty
    // cache file behind.
    val tempFile = withContext(Dispatchers.IO) {
        cacheFileCreator(selectedItem,readCompressFilesActivity)
    }

    val outputStream = withContext(Dispatchers.IO) {
        FileOutputStream(tempFile)
    }

    // Timber.tag applies only to the next log call, so the debug line after it is the one logged
    // under this tag.
    Timber.tag("TEST_TAG")
    Timber.d("TEST_TAG")

    val inputStream: java.io.InputStream?
    when (selectedItem.entry) {
        is ZipArchiveEntry -> {
            inputStream =
                extractToFileAsync(zipFile, targetFileName, (selectedItem.entry as ZipArchiveEntry).entryHeader,extractorpath)

        }
        is SevenZipArchiveEntry -> {

           inputStream = withContext(Dispatchers.IO) {
                // extractFileTask receives the open outputStream and the callbacks; it returns no
                // stream on this path, as the note below records.
                extractFileTask(readCompressFilesActivity,
                    selectedItem.entry as SevenZipArchiveEntry,
                    zipFile,
                    tempFile!!,
                    outputStream,
                    targetFileName,
                    null,
                   onTempFileReady,
                    onSuccess, onError,
                )
            }
        }
        is TarArchiveEntry ->  inputStream = withContext(Dispatchers.IO) {
            tarEntryFinder(zipFile, selectedItem.entry as TarArchiveEntry)
        }
        else -> inputStream = null // not one of the known types: nothing is copied
    }

    // With no stream to copy (7z copies and closes on its own, a missing tar entry, an unknown type) the file is closed here.
    if (inputStream == null) withContext(Dispatchers.IO) { outputStream.close() }

    inputStream?.let {
        withContext(Dispatchers.IO) {
            copyStream(it,
                buffer,
                outputStream,
                totalBytesRead
            )
        }
        withContext(Dispatchers.IO) {
            outputStream.close()
        }

        // Runs only when a stream was copied, after the output is closed, so the receiver sees a
        // complete file.
        onTempFileReady(tempFile!!) // Callback with the temp file when ready
    }
}

/** The media store's URI for an audio file of this name, or null when the media store has none. */
fun UsbFile.getPublicAudioUri(context: Context): Uri? {
    val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    context.contentResolver.query(
        collection,
        arrayOf(MediaStore.Audio.Media._ID),
        "${MediaStore.Audio.Media.DISPLAY_NAME} = ?",
        arrayOf(name),
        null
    )?.use { cursor ->
        if (cursor.moveToFirst()) return ContentUris.withAppendedId(collection, cursor.getLong(0))
    }
    return null
}

/** The FAB's compress or extract click starts; a debug line, as the first commit gives only the step's name. */
fun onFabClick(context: Context) = Timber.d("FAB click in %s", context.javaClass.simpleName)

/** The file action of that click follows; a debug line, as the first commit gives only the step's name. */
fun onFileAction(context: Context) = Timber.d("file action in %s", context.javaClass.simpleName)
