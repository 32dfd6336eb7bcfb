package app.files

import archive.ArchiveItem
import archive.TarArchiveEntry
import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.charset.Charset
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.FileHeader
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream

/**
 * Opens one zip entry for reading. The password is given to zip4j only when withPassword is set and the entry is
 * encrypted; a wrong or missing one makes the read throw zip4j's ZipException.
 */
fun readArchiveTask(
    archive: File,
    password: String?,
    charset: Charset?,
    header: FileHeader,
    withPassword: Boolean
): InputStream? {
    val usePassword = withPassword && header.isEncrypted && !password.isNullOrEmpty()
    val zipFile = ZipFile(archive, if (usePassword) password!!.toCharArray() else null)
    charset?.let { zipFile.charset = it }
    return zipFile.getInputStream(header)
}

/**
 * Returns the tar stream positioned at the entry's data (reading it stops at the entry's end), or null when the
 * archive no longer holds that path.
 */
fun tarEntryFinder(archive: File, entry: TarArchiveEntry): InputStream? {
    val tar = TarArchiveInputStream(FileInputStream(archive))
    try {
        var current = tar.nextEntry
        while (current != null) {
            if (current.name == entry.path) return tar
            current = tar.nextEntry
        }
    } catch (e: Throwable) {
        tar.close()
        throw e
    }
    tar.close()
    return null
}

/**
 * A new empty file in the cache folder, named after the entry, to which one archive entry is copied for opening.
 */
fun cacheFileCreator(item: ArchiveItem, context: Context): File? {
    val file = File(context.cacheDir, item.name)
    file.parentFile?.mkdirs()
    if (file.exists()) file.delete()
    return if (file.createNewFile()) file else null
}
