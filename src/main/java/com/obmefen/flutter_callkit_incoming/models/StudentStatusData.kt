/*
 * Parcels the display fields of a student status: three strings, an optional history flag and an
 * icon string. Strings carry their own null, while the nullable Boolean uses a presence int
 * followed by its value.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class StudentStatusData(
    val title: String?,
    val subTitle: String?,
    val bgColor: String?,
    val showHistory: Boolean?,
    val icon: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(bgColor)
        // The argument is evaluated before the outer writeInt runs. For a non-null flag, the inner
        // write puts 1 first and the outer write then puts the value: true gives 1,1, false gives
        // 1,0, and null gives only 0.
        dest.writeInt(if (showHistory == null) 0 else {
            dest.writeInt(1)
            if (showHistory) 1 else 0
        })
        // icon is written after the Boolean slot, so the creator must read it last.
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudentStatusData> = StudentStatusDataParcelCreator()
    }

    class StudentStatusDataParcelCreator : Parcelable.Creator<StudentStatusData> {

        /**
         * The conditional read consumes one int for null and two otherwise, matching the writes.
         */
        override fun createFromParcel(source: Parcel): StudentStatusData {
            return StudentStatusData(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<StudentStatusData?> {
            return arrayOfNulls(size)
        }
    }
}
