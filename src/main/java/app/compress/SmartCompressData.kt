/*
 * Holds the inputs for one archive request that ZipCompressor turns into archive options.
 */
package app.compress

data class SmartCompressData(
    val compressType: SmartCompressType,
    val listPath: List<String>,
    val password: String,
    val outputPath: String,
    val compressLevel: CompressLevel
)
