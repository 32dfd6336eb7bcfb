// Stand-in for libaums' FileSystemFactory (me.jahnen.libaums, not served): FAT32 only, read through
// de.waldheinz:fat32-lib.
package fs

import fat.FatFileSystem
import partition.PartitionEntry
import storage.BlockDevice
import java.io.IOException

class FileSystemNotSupportedException(message: String) : IOException(message)

object FileSystems {
    /** The FAT32 file system on [device], whose byte 0 is the partition's first byte. */
    fun createFileSystem(device: BlockDevice, entry: PartitionEntry): FatFileSystem = FatFileSystem.read(device)
}
