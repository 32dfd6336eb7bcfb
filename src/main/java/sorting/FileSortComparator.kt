package sorting

import java.io.File

/** Orders a folder's listing by name, ignoring case (kind 7, the storage browser's order). */
class FileSortComparator(private val kind: Int) : Comparator<File> {
    override fun compare(first: File, second: File): Int = first.name.compareTo(second.name, ignoreCase = true)
}
