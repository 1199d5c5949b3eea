/*
 * Parcels a decline command, a classroom id and an optional reason, in that fixed order. Writing
 * and reading must stay symmetric or later fields shift.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CallDeclineReason(
    val command: String, val classroomId: Long, val reason: String?
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(command)
        parcel.writeLong(classroomId)
        // Parcel strings carry their own null marker, so a null reason round-trips as null without
        // the presence flag the nullable Int fields elsewhere need.
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
       return 0
    }

    companion object CREATOR : Parcelable.Creator<CallDeclineReason> {
        override fun createFromParcel(parcel: Parcel): CallDeclineReason {
            return CallDeclineReason(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CallDeclineReason?> {
            return arrayOfNulls(size)
        }
    }
}
