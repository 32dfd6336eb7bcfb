// Stand-in for libaums' MasterBootRecord (me.jahnen.libaums, not served): the entries the app's scan reads.
package mbr

import partition.PartitionEntry
import partition.PartitionList

class MbrTable : PartitionList {
    val entries: MutableList<PartitionEntry> = mutableListOf()

    override fun getPartitionEntries(): List<PartitionEntry> = entries

    companion object {
        const val TAG = "MasterBootRecord"

        const val FAT12 = 0
        const val FAT16 = 1
        const val FAT32 = 2
        const val LINUX_EXT = 3
        const val NTFS_EXFAT = 4

        /** MBR partition type byte to file system kind. */
        val partitionTypes: Map<Int, Int> = mapOf(
            0x01 to FAT12, 0x04 to FAT16, 0x06 to FAT16, 0x0e to FAT16,
            0x0b to FAT32, 0x0c to FAT32, 0x1b to FAT32, 0x1c to FAT32,
            0x07 to NTFS_EXFAT, 0x83 to LINUX_EXT,
        )
    }
}
