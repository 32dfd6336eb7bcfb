package file

import android.os.Parcel
import android.os.Parcelable

/** The document kinds of the documents screen's tabs; id is what a Parcel carries. */
enum class FileType(val id: Int) : Parcelable {
    WORD(0),
    PDF(1),
    EXCEL(2),
    PPT(3),
    TXT(4),
    UNSUPPORTED(5);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileType> = FileTypeCreator()
    }
}
