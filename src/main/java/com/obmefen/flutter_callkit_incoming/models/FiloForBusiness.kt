/*
 * Wraps a single optional name for Parcel transport. A null name is written and read back as null,
 * so no presence flag is needed.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FiloForBusiness(val name: String?) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    /**
     * Zero declares that no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FiloForBusiness> {
        override fun createFromParcel(parcel: Parcel): FiloForBusiness {
            return FiloForBusiness(parcel.readString())
        }

        override fun newArray(size: Int): Array<FiloForBusiness?> {
            return arrayOfNulls(size)
        }
    }

}
