package com.tormetia.hidecalculator.beans

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * An app with how many instances of it to add (0..9). The icon is not parcelled: callers null it
 * before putting the bean in an Intent.
 */
class LocalAppNumBean(
    var name: String,
    var pkg: String,
    var path: File?,
    var icon: Drawable?,
    var isSupport: Boolean,
    var num: Int
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(pkg)
        dest.writeString(path?.path)
        dest.writeInt(if (isSupport) 1 else 0)
        dest.writeInt(num)
    }

    companion object CREATOR : Parcelable.Creator<LocalAppNumBean> {
        override fun createFromParcel(source: Parcel) = LocalAppNumBean(
            source.readString()!!, source.readString()!!, source.readString()?.let { File(it) },
            null, source.readInt() == 1, source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<LocalAppNumBean>(size)
    }
}
