package extract

import archive.ArchiveListing
import vn.dalberen.extract.Archive
import vn.dalberen.extract.ExtractCallback

/**
 * The app's front of the native extractor (vn.dalberen.extract.Archive, library p7zip).
 */
object ExtractEngine {

    /**
     * Extracts every entry of the archive into outputDirectory and returns 0 when all went well. The native code
     * asks callback.cryptoGetTextPassword for the password when the archive needs one, so password is the one
     * that callback gives.
     */
    @JvmStatic
    fun extractFile(archivePath: String, outputDirectory: String, password: String?, callback: ExtractCallback): Int =
        Archive().extractArchive(archivePath, outputDirectory, "", callback)

    @JvmStatic
    fun getListFileInArchive(archivePath: String, password: String?): ArchiveListing =
        Archive().getArchiveItemsList(archivePath, password ?: "")
}
