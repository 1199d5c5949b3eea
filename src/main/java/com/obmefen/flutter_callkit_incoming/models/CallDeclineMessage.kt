/*
 * Carries a decline command and a classroom id through a Parcel. writeToParcel and
 * createFromParcel must keep the same field order, with the string first and then the long.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CallDeclineMessage(
    val command: String,
    val classroomId: Long
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(command)
        parcel.writeLong(classroomId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CallDeclineMessage> {
        override fun createFromParcel(parcel: Parcel): CallDeclineMessage {
            // The !! throws if the parcel holds a null string, which never happens for parcels
            // this class wrote, because command is non-null.
            return CallDeclineMessage(
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CallDeclineMessage?> {
            return arrayOfNulls(size)
        }
    }
}
