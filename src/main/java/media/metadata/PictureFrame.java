/*
 * Holds one embedded picture from media metadata: its picture type, MIME type, description, width,
 * height, color depth, color count and raw image bytes. fromReader parses these fields from a
 * DataReader in a fixed order, with each string and the image data preceded by an int length.
 * writeToParcel and the Parcel constructor share a field order of their own, so those two must
 * change together. populateMediaMetadata passes only part of this data on to a FieldWriter.
 */
package media.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import hashing.HashUtils;

import media.common.FieldWriter;
import media.common.MetadataEntry;

import media.util.DataReader;

import base.Charsets;

public final class PictureFrame implements MetadataEntry {

    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    public final byte[] data;

    public PictureFrame(
            int pictureType,
            String mimeType,
            String description,
            int width,
            int height,
            int colorDepth,
            int colorCount,
            byte[] data) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.data = data;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * and corrupts every field after the change.
     */
    public PictureFrame(Parcel in) {
        this.pictureType = in.readInt();
        String mimeType = in.readString();
        this.mimeType = mimeType;
        this.description = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.colorDepth = in.readInt();
        this.colorCount = in.readInt();
        this.data = in.createByteArray();
    }

    public static PictureFrame fromReader(DataReader id3Data) {
        int pictureType = id3Data.readInt();
        // Each string is preceded by its byte length as an int: the MIME type is decoded as
        // US-ASCII and the description as UTF-8.
        String mimeType = id3Data.readString(id3Data.readInt(), Charsets.US_ASCII);
        String description = id3Data.readString(id3Data.readInt(), Charsets.UTF_8);
        int width = id3Data.readInt();
        int height = id3Data.readInt();
        int colorDepth = id3Data.readInt();
        int colorCount = id3Data.readInt();
        int pictureDataLength = id3Data.readInt();
        // The length comes straight from the data, so a negative value makes this allocation throw
        // NegativeArraySizeException.
        byte[] pictureData = new byte[pictureDataLength];
        id3Data.readBytes(pictureData, 0, pictureDataLength);
        return new PictureFrame(
                pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public void populateMediaMetadata(FieldWriter field) {
        // Only the image bytes and picture type reach the writer; the MIME type, description,
        // dimensions and color fields are not passed on.
        field.setArtworkData(data, pictureType);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PictureFrame.class != obj.getClass()) {
            return false;
        }
        PictureFrame other = (PictureFrame) obj;
        // Image bytes are compared by content rather than by array identity.
        return pictureType == other.pictureType
                && mimeType.equals(other.mimeType)
                && description.equals(other.description)
                && width == other.width
                && height == other.height
                && colorDepth == other.colorDepth
                && colorCount == other.colorCount
                && Arrays.equals(data, other.data);
    }

    public int hashCode() {
        // Folds fields in equals order with multiplier 31, seeded with 527 (17 * 31); for
        // pictureType 3 this gives (527 + 3) * 31 = 16430.
        int result = (527 + pictureType) * 31;
        int mimeTypeHash = HashUtils.combine(mimeType, result, 31);
        int rest = ((((HashUtils.combine(description, mimeTypeHash, 31) + width) * 31 + height) * 31
                + colorDepth) * 31 + colorCount) * 31;
        // Arrays.hashCode hashes the bytes by content, consistent with equals using Arrays.equals.
        return Arrays.hashCode(data) + rest;
    }

    public String toString() {
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pictureType);
        dest.writeString(mimeType);
        dest.writeString(description);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(colorDepth);
        dest.writeInt(colorCount);
        dest.writeByteArray(data);
    }

    public static final Parcelable.Creator<PictureFrame> CREATOR =
            new android.support.v4.media.a_2(18);
}
