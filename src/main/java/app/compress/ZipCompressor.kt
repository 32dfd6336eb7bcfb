/*
 * Turns a SmartCompressData request into archive options, then hands them, together with the input
 * paths and a progress callback, to a single createArchive call.
 */
package app.compress

import archive.ArchiveOptions
import vn.dalberen.compress.Archive
import vn.dalberen.compress.ZipCallback

object ZipCompressor {
	
    /**
     * The function returns createArchive's integer result. The thread count is the device's
     * processor count when the options allow multithreading, otherwise 1.
     */
    fun zipFile(smartCompressData: SmartCompressData, callback: ZipCallback): Int {
        val listPath = smartCompressData.listPath
        val archive = Archive()
        val option = ArchiveOptions()
        // ZIP and 7z receive the compression level's raw value, while TAR gets only the password
        // and output path. Any other type leaves the options as they were constructed.
        when (smartCompressData.compressType) {
            SmartCompressType.ZIP -> option.initZip(
                smartCompressData.password,
                smartCompressData.outputPath,
                smartCompressData.compressLevel.rawValue
            )
            SmartCompressType.SEVEN_ZIP -> option.init7Z(
                smartCompressData.password,
                smartCompressData.outputPath,
                smartCompressData.compressLevel.rawValue
            )
            SmartCompressType.TAR -> option.initTar(
                smartCompressData.password,
                smartCompressData.outputPath
            )
            else -> {}
        }
        // The array comes from the list, and createArchive's result is returned unchanged.
        return archive.createArchive(
            option.ArchiveName, listPath.toTypedArray(), option.FormatIndex, option.Method,
            option.Level, option.Dictionary,
            option.SolidIsSpecified, option.EncryptHeaders, 0L,
            option.Password, "", if (option.MultiThreadIsAllowed) Runtime.getRuntime().availableProcessors() else 1,
            false, false,
            "", false, callback
        )
    }
	
}
