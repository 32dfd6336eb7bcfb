/*
 * Holds storage figures as LiveData for a screen to observe and computes two of them itself.
 * calculateExtractedSize sums the work directory into totalSize, and loadMediaFiles reads
 * MediaStore into mediaFiles. Both publish with postValue, so either may run off the main thread.
 * The other holders are exposed again under tile names, and each load function hands this view
 * model to a function on home.
 */
package app.storage2

import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.archive.StorageHelper
import app.files.getWorkDirectory
import app.files.isWhatsAppSentMedia
import app.model.FileModel
import java.io.File

class StorageViewModel(
    val filesSizeRepo: StorageHelper
) : ViewModel() {
    /**
     * These holders are typed Any?, so observers must cast what they receive.
     */
    val sizeLiveData = MutableLiveData<Any?>()
    val countLiveData = MutableLiveData<Any?>()
    val dirSizeLiveData = MutableLiveData<Any?>()
    val totalSize = MutableLiveData<Long>()
    val errorLiveData = MutableLiveData<Any?>()
    val progressLiveData = MutableLiveData<Any?>()
    val statusLiveData = MutableLiveData<Any?>()
    val pathLiveData = MutableLiveData<Any?>()
    val nameLiveData = MutableLiveData<Any?>()
    val timeLiveData = MutableLiveData<Any?>()


    /**
     * Filled by loadMediaFiles with at most eight entries, newest modified first.
     */
    val mediaFiles = MutableLiveData<List<FileModel>>()

     fun calculateExtractedSize() {

        // The folder extraction writes to.
        val extractedFolderPath = getWorkDirectory(false)
        val extractedFolder2 = File(extractedFolderPath)
        var size: Long = 0
        // listFiles returns null for a missing or unreadable folder, which leaves size at 0 and
        // still posts it; only direct children are listed, and subfolders are summed by
        // calculateDirectorySize.
        extractedFolder2.listFiles()?.let { files ->

            for (file in files) {
                if (file.isDirectory) {
                    size += StorageHelper.calculateDirectorySize(file)
                } else {
                    size += file.length()
                }
            }
        }
        totalSize.postValue(size)

    }


    suspend fun loadMediaFiles () {


        val fileUriFromQuery = "_data"

        val files2 = MediaStore.Files.getContentUri("external")


        val mediaTypes = arrayOf(

            "_data",

            "_display_name",

            "_size",

            "date_modified",
            "date_added"

        )
        val mediaList = arrayListOf<FileModel>()
        var cursor: Cursor? = null
        try{
            // With no selection, rows of the external files table are read newest modified first
            // until eight match.
            cursor = filesSizeRepo.context.contentResolver.query(

                files2,

                mediaTypes,

                null,

                null,
                "date_modified DESC"

            )



            // An empty result makes moveToFirst false, and an empty list is posted.
            if (cursor != null && cursor.moveToFirst()) {

                val fileUriIndex = cursor.getColumnIndex(fileUriFromQuery)


                val sizeIndex = cursor.getColumnIndex("_size")

                val date = cursor.getColumnIndex("date_modified")

                val dateAdded = cursor.getColumnIndex("date_added")

                do {

                    val fileUri: String? = cursor.getString(fileUriIndex)

                    val displayName: String? = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                    // Checking isNull keeps a missing size or date from reading as 0, so the
                    // filter below drops such rows.
                    val sizeInByte: Long? = if(cursor.isNull(sizeIndex)) null else cursor.getLong(sizeIndex)

                    var modifiedAt: Long? = if(cursor.isNull(date)) null else cursor.getLong(date)

                    val file = File(fileUri ?: "")
                    // Rows that are hidden, directories or matched by isWhatsAppSentMedia are
                    // skipped, so a folder's row never counts toward the eight.
                    if (fileUri != null && sizeInByte != null && modifiedAt != null && !file.isHidden && !file.isDirectory && !fileUri.isWhatsAppSentMedia()) {


                        mediaList.add(

                            FileModel(

                                path = fileUri,

                                filename = if(displayName.isNullOrEmpty()) file.name else displayName,
                                file = file,
                                size = sizeInByte,
                                checked = false,
                                apkIcon = null,

                                date = modifiedAt

                            )

                        )



                        // Only the most recent eight files are kept
                        if(mediaList.size >= 8){
                            // break leaves the do-while, and the finally block still closes the
                            // cursor.
                            break
                        }

                    }


                } while (cursor.moveToNext())


            }
        }catch (e: SecurityException){
            // Errors are only printed; entries gathered before the failure are still posted below.
            e.printStackTrace()
        }catch (e: Exception){
            e.printStackTrace()
        }finally {
            cursor?.close()

        }



        mediaFiles.postValue(mediaList.toMutableList())

    }


    /** The storage queries the home screen's coroutines run. */
    val repo: StorageHelper get() = filesSizeRepo

    // The home screen reads each size under the name of its tile.
    val archives get() = dirSizeLiveData
    val extracted get() = totalSize
    /**
     * Each getter returns the same object as the field it names, e.g. posting to errorLiveData
     * changes what videos observers see.
     */
    val videos get() = errorLiveData
    val audios get() = progressLiveData
    val images get() = statusLiveData
    val downloads get() = pathLiveData
    val apks get() = nameLiveData
    val documents get() = timeLiveData
    val recentFiles get() = mediaFiles
    val internalStorage get() = sizeLiveData
    val sdCard get() = countLiveData

    /**
     * Each loader passes this view model to a function on home and returns its result; the pairing
     * is fixed here, e.g. loadRecentFiles calls storagePermission.
     */
    suspend fun loadArchives() = home.compressedSize(this)
    suspend fun loadExtracted() = home.reloadStorage(this)
    suspend fun loadVideos() = home.videoSize(this)
    suspend fun loadAudios() = home.audioSize(this)
    suspend fun loadImages() = home.imageSize(this)
    suspend fun loadDownloads() = home.downloadsSize(this)
    suspend fun loadApks() = home.apkSize(this)
    suspend fun loadDocuments() = home.documentsSize(this)
    suspend fun loadRecentFiles() = home.storagePermission(this)

    suspend fun loadInternalStorage() = home.appCacheSize(this)
    suspend fun loadSdCard() = home.dataCacheSize(this)

    /** Internal storage, then the SD card. */
    suspend fun loadStorageInfo() {
        // loadSdCard is called only after loadInternalStorage returns.
        loadInternalStorage()
        loadSdCard()
    }
}
