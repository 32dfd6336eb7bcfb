// Stand-in for libaums' partition classes (me.jahnen.libaums, not served): PartitionTableFactory's creators,
// PartitionTable, PartitionTableEntry and Partition, under the names the app's code calls.
package partition

import fat.FatFileSystem
import storage.BlockDevice
import storage.OffsetBlockDevice
import tables.TableCreators

/** The creators in the order they are tried: GUID partition table, whole-device file system, master boot record. */
object PartitionTables {
    val creators: List<TableCreators> = listOf(TableCreators(0), TableCreators(1), TableCreators(2))
}

interface PartitionList {
    fun getPartitionEntries(): List<PartitionEntry>
}

/** A partition starting [startOffset] blocks into its logical unit. */
class PartitionEntry(val startOffset: Long)

/** A partition's blocks, addressed by byte from its start, and the file system found on it. */
class DevicePartition(lun: BlockDevice, start: Long) : BlockDevice by OffsetBlockDevice(lun, start) {
    var fileSystem: FatFileSystem? = null
}
