/*
 * Carries a snooze command and an optional minute count through a Parcel. The minute count is
 * framed by a 0 or 1 presence int. The constructor reads fields in the same order writeToParcel
 * writes them.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SendSnoozeCommand(
    val command: String,
    val snoozeMinutes: Int? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readInt() }
    ) {
    }

    /**
     * Example: snoozeMinutes 10 writes the command, then 1, then 10. Null writes the command, then
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(command)
        val valueSnoozeMinutes = snoozeMinutes
        if (valueSnoozeMinutes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(valueSnoozeMinutes)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendSnoozeCommand> {
        override fun createFromParcel(parcel: Parcel): SendSnoozeCommand {
            return SendSnoozeCommand(parcel)
        }

        override fun newArray(size: Int): Array<SendSnoozeCommand?> {
            return arrayOfNulls(size)
        }
    }
}
