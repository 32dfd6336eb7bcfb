package archive

import app.compress.SmartCompressType

/**
 * The settings of 7-Zip's compress dialog that ZipCompressor hands to the native createArchive. FormatIndex is
 * the SmartCompressType raw value; Method is 7-Zip's method id (8 Deflate, 0x21 LZMA2, 0 Copy).
 */
class ArchiveOptions {
    var ArchiveName = ""
    var FormatIndex = 0
    var Method = 0
    var Level = 0
    var Dictionary = 0
    var SolidIsSpecified = false
    var EncryptHeaders = false
    var Password = ""
    var MultiThreadIsAllowed = false

    fun initZip(password: String, outputPath: String, level: Int) {
        init(SmartCompressType.ZIP, 8, password, outputPath, level)
    }

    fun init7Z(password: String, outputPath: String, level: Int) {
        init(SmartCompressType.SEVEN_ZIP, 0x21, password, outputPath, level)
        // 7-Zip's defaults: a solid archive, a dictionary that grows with the level, headers encrypted with a password.
        SolidIsSpecified = true
        Dictionary = 1 shl (16 + 2 * level.coerceIn(1, 5))
        EncryptHeaders = password.isNotEmpty()
    }

    fun initTar(password: String, outputPath: String) {
        init(SmartCompressType.TAR, 0, password, outputPath, 0)
    }

    private fun init(type: SmartCompressType, method: Int, password: String, outputPath: String, level: Int) {
        ArchiveName = outputPath
        FormatIndex = type.rawValue
        Method = method
        Level = level
        Password = password
        MultiThreadIsAllowed = true
    }
}
