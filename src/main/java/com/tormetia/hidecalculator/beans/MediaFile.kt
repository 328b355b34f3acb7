/*
 * Parcelable media record. writeToParcel writes the eight fields in constructor order, with select
 * as 1 or 0, and createFromParcel reads them back in that same order.
 */
package com.tormetia.hidecalculator.beans

import android.os.Parcel
import android.os.Parcelable

/**
 * One image (mediaType 0) or video (mediaType 1) of the device's MediaStore; select marks it picked.
 */
data class MediaFile(
    val displayName: String,
    val path: String,
    val size: Long,
    val addTime: Long,
    val duration: Long,
    val cover: String,
    val mediaType: Int,
    var select: Boolean
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match the reads below; swapping two Long or String fields would silently
     * mix them up.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(displayName)
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeLong(addTime)
        dest.writeLong(duration)
        dest.writeString(cover)
        dest.writeInt(mediaType)
        dest.writeInt(if (select) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MediaFile> {
        /**
         * The non-null String fields are always written non-null, so the !! reads hold for parcels
         * written here.
         */
        override fun createFromParcel(p: Parcel) = MediaFile(
            p.readString()!!, p.readString()!!, p.readLong(), p.readLong(), p.readLong(),
            p.readString()!!, p.readInt(), p.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<MediaFile>(size)
    }
}
