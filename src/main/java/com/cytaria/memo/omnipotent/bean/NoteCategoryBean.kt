package com.cytaria.memo.omnipotent.bean

import android.os.Parcel
import android.os.Parcelable

/** A category; nameCount is the number of its notes shown in lists. */
data class NoteCategoryBean(val id: Long, val name: String, val nameCount: Int = 0) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(nameCount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NoteCategoryBean> {
        override fun createFromParcel(source: Parcel) =
            NoteCategoryBean(source.readLong(), source.readString()!!, source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<NoteCategoryBean>(size)
    }
}
