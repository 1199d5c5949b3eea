/*
 * Holds six optional text fields for a tag and writes them into a Parcel and reads them back, so a
 * tag can travel inside an Intent or Bundle. writeToParcel and CREATOR handle the fields in
 * constructor order, so adding, removing or reordering a field means changing both the same way.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TagData(
    val name: String?,
    val value: String?,
    val colorStart: String?,
    val colorEnd: String?,
    val icon: String?,
    val textColor: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null and readString returns it, so absent fields survive the round trip
     * without extra flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(colorStart)
        parcel.writeString(colorEnd)
        parcel.writeString(icon)
        parcel.writeString(textColor)
    }

    companion object CREATOR : Parcelable.Creator<TagData> {
        override fun createFromParcel(parcel: Parcel): TagData {
            return TagData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TagData?> {
            return arrayOfNulls(size)
        }
    }
}
