/*
 * Holds a file together with its type, size, date and two selection flags, and passes itself
 * through a Parcel. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order.
 */
package file

import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class MDocumentFile(
    val file: File,
    val fileType: FileType,
    val size: Long = 0,
    val date: Long = 0,
    var isChecked: Boolean = false,
    val checkBoxShowed: Boolean = false
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: file, type, size, date, then two ints
     * as booleans. Changing the order on one side alone shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as File,
        parcel.readParcelable(FileType::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() == 1,
        parcel.readInt() == 1
    )

    /** Writes this object to a Parcel. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(file)
        parcel.writeParcelable(fileType, flags)
        parcel.writeLong(size)
        parcel.writeLong(date)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats only 1 as true.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(if (checkBoxShowed) 1 else 0)
    }

    /** Returns 0. Part of Parcelable. */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MDocumentFile> {
        override fun createFromParcel(parcel: Parcel): MDocumentFile {
            return MDocumentFile(parcel)
        }

        override fun newArray(size: Int): Array<MDocumentFile?> {
            return arrayOfNulls(size)
        }
    }
}
