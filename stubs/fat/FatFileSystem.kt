// Stand-in for libaums' Fat32FileSystem (me.jahnen.libaums, not served): hands the FAT32 work to
// de.waldheinz:fat32-lib, over the partition's bytes.
package fat

import de.waldheinz.fs.ReadOnlyException
import fs.DeviceFile
import fs.FileSystemNotSupportedException
import storage.BlockDevice
import java.nio.ByteBuffer
import java.nio.ByteOrder
import de.waldheinz.fs.BlockDevice as FatBlockDevice
import de.waldheinz.fs.fat.FatFileSystem as FatLibFileSystem

class FatFileSystem private constructor(private val fileSystem: FatLibFileSystem) {
    val rootDirectory: DeviceFile get() = DeviceFile.root(fileSystem.root)

    /** The partition's bytes as fat32-lib reads them; its size and sector size come from the boot sector. */
    private class PartitionBytes(val device: BlockDevice, val bytesPerSector: Int, val byteCount: Long) : FatBlockDevice {
        override fun getSize() = byteCount
        override fun read(devOffset: Long, dest: ByteBuffer) = device.read(devOffset, dest)
        // Writing always fails with fat32-lib's ReadOnlyException, and the file system is opened
        // read-only, whereas libaums' FAT32 file system can also create and write files.
        override fun write(devOffset: Long, src: ByteBuffer) = throw ReadOnlyException()
        override fun flush() {}
        override fun getSectorSize() = bytesPerSector
        override fun close() {}
        override fun isClosed() = false
        override fun isReadOnly() = true
    }

    companion object {
        fun read(device: BlockDevice): FatFileSystem {
            val boot = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN)
            device.read(0L, boot)
            val type = String(boot.array(), 82, 5, Charsets.US_ASCII)
            if (boot.getShort(510).toInt() and 0xffff != 0xAA55 || type != "FAT32") {
                throw FileSystemNotSupportedException("no FAT32 file system")
            }
            val sectorSize = boot.getShort(11).toInt() and 0xffff
            val sectors = boot.getInt(32).toLong() and 0xffffffffL
            return FatFileSystem(FatLibFileSystem.read(PartitionBytes(device, sectorSize, sectors * sectorSize), true))
        }
    }
}
