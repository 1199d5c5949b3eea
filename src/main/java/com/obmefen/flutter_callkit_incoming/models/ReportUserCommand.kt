/*
 * Carries a report command, an optional classroom id and two optional flags through an Android
 * Parcel. The Parcel constructor must read fields in the same order writeToParcel writes them.
 * Each nullable field is preceded by an int marker, 0 for null and 1 for present, and booleans
 * travel as the ints 1 or 0.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ReportUserCommand(
    val command: String,
    val classroomId: Long?,
    val blacklist: Boolean? = false,
    val block: Boolean? = false
) : Parcelable {
    /**
     * The !! throws if command was written as null. A null flag read back stays null; it does not
     * fall back to the false default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readLong() },
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { hasValue ->  if (hasValue != 0) parcel.readInt() != 0 else null },
    )

    /**
     * Example: command "x", classroomId null, blacklist true, block false writes "x", 0, 1, 1, 1,
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(command)
        val valueClassroomId = classroomId
        if (valueClassroomId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(valueClassroomId)
        }
        val valueBlacklist = blacklist
        if (valueBlacklist == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                if (valueBlacklist) 1 else 0
            )
        }
        val valueBlock = block
        if (valueBlock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                if (valueBlock) 1 else 0
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReportUserCommand> {
        override fun createFromParcel(parcel: Parcel): ReportUserCommand {
            return ReportUserCommand(parcel)
        }

        override fun newArray(size: Int): Array<ReportUserCommand?> {
            return arrayOfNulls(size)
        }
    }
}
