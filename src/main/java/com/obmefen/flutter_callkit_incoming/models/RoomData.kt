/*
 * Packs a room's connection details, timing, flags and capability list into a Parcel so the room
 * can cross process or component boundaries. CREATOR rebuilds each instance through the Parcel
 * constructor, which must mirror the write order exactly. Nullable numbers and booleans are framed
 * by a 0 or 1 presence int before their value. Strings and the list are written without a marker.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RoomData(
    val classroomId: Long?,
    val roomId: String?,
    val roomToken: String?,
    val waitingTime: Long?,
    val isRecorded: Boolean?,
    val isTestCall: Boolean?,
    val capabilities: List<String>?,
    val showExtraInfo: Boolean?
) : Parcelable {
    /**
     * Any change to the field order or framing here must be matched in writeToParcel. Otherwise
     * later fields are read from the wrong offsets.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readLong() },
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readInt() != 0 },
        parcel.createStringArrayList(),
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readInt() != 0 },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val valueClassroomId = classroomId
        if (valueClassroomId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(valueClassroomId)
        }
        // Strings need no presence marker because writeString and readString carry null
        // themselves.
        parcel.writeString(roomId)
        parcel.writeString(roomToken)
        val valueWaitingTime = waitingTime
        if (valueWaitingTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(valueWaitingTime)
        }
        val valueIsRecorded = isRecorded
        if (valueIsRecorded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                if (valueIsRecorded) 1 else 0
            )
        }
        // Example: isTestCall false writes 1 then 0. Null writes only 0, so a null takes one int
        // less than a present value.
        val valueIsTestCall = isTestCall
        if (valueIsTestCall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                if (valueIsTestCall) 1 else 0
            )
        }
        // The list is read back with createStringArrayList, which can return null, so a null
        // capabilities list round-trips as null.
        parcel.writeStringList(capabilities)
        val valueShowExtraInfo = showExtraInfo
        if (valueShowExtraInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                if (valueShowExtraInfo) 1 else 0
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoomData> {
        override fun createFromParcel(parcel: Parcel): RoomData {
            return RoomData(parcel)
        }

        override fun newArray(size: Int): Array<RoomData?> {
            return arrayOfNulls(size)
        }
    }
}
