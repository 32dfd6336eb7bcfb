// Stand-in for libaums' partition table creators and GPT (me.jahnen.libaums, not served): kind 0 reads a GUID
// partition table, 1 a file system on the whole device, any other a master boot record (the app's scan does the reading).
package tables

import partition.PartitionEntry
import partition.PartitionList

class TableCreators(val kind: Int)

class GptTable : PartitionList {
    val entries: MutableList<PartitionEntry> = mutableListOf()

    override fun getPartitionEntries(): List<PartitionEntry> = entries

    companion object {
        const val TAG = "GPT"
    }
}
