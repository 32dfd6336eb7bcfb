// Stand-in for libaums' UsbFile (me.jahnen.libaums, not served): a file or folder on a USB drive's FAT32 file
// system, read through de.waldheinz:fat32-lib.
package fs

import de.waldheinz.fs.fat.FatLfnDirectory
import de.waldheinz.fs.fat.FatLfnDirectoryEntry

class DeviceFile internal constructor(
    private val entry: FatLfnDirectoryEntry?,
    private val root: FatLfnDirectory?,
    /** The path from the drive's root, "/" for the root itself. */
    val path: String,
) {
    val name: String get() = entry?.name ?: ""

    val isDirectory: Boolean get() = entry?.isDirectory ?: true

    val length: Long get() = if (isDirectory) 0L else entry!!.file.length

    fun lastModified(): Long = entry?.lastModified ?: 0L

    fun listFiles(): Array<DeviceFile> {
        check(isDirectory) { "$path is not a directory" }
        val directory = root ?: entry!!.directory
        return directory.map { it as FatLfnDirectoryEntry }.filter { it.name != "." && it.name != ".." }
            .map { DeviceFile(it, null, path.trimEnd('/') + "/" + it.name) }
            .toTypedArray()
    }

    override fun equals(other: Any?): Boolean = other is DeviceFile && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = path

    companion object {
        internal fun root(directory: FatLfnDirectory) = DeviceFile(null, directory, "/")
    }
}
