/*
 * Reads one int from a Parcel and returns the FileType entry whose id matches it; an id with no
 * match yields UNSUPPORTED.
 */
package file

import android.os.Parcel
import android.os.Parcelable

class FileTypeCreator : Parcelable.Creator<FileType> {
    override fun createFromParcel(parcel: Parcel): FileType {
        val id = parcel.readInt()
        return id.let { f -> FileType.values().firstOrNull { fileType -> fileType.id == f } } ?: FileType.UNSUPPORTED
    }

    override fun newArray(size: Int): Array<FileType?> {
        return arrayOfNulls(size)
    }
}
