// Stand-in for libaums' FileSystemPartitionTable (me.jahnen.libaums, not served): a device formatted without a
// partition table, as one partition from block 0.
package fstable

import fat.FatFileSystem
import partition.PartitionEntry
import partition.PartitionList
import storage.BlockDevice

class FileSystemTable(val lun: BlockDevice, val fileSystem: FatFileSystem) : PartitionList {
    override fun getPartitionEntries(): List<PartitionEntry> = listOf(PartitionEntry(0L))
}
