/*
 * Holds three optional disable switches for a session and passes them through a Parcel. Each
 * switch is written as a presence int, 0 for null and 1 for present, followed by 1 or 0 for its
 * value. The constructor reads the switches in the same order.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SessionConfig(
    val disableVideo: Boolean?,
    val disableMic: Boolean?,
    val disableTip: Boolean?
) : Parcelable {
    /**
     * The third read tests hasValue != 0 with its branches swapped, which gives the same result as
     * the first two reads.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { hasValue ->  if (hasValue == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let { hasValue ->  if (hasValue != 0) parcel.readInt() != 0 else null },
    ) {
    }

    /**
     * Example: disableVideo true, disableMic null, disableTip false writes 1, 1, 0, 1, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val valueDisableVideo = disableVideo
        if (valueDisableVideo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                if (valueDisableVideo) 1 else 0
            )
        }
        val valueDisableMic = disableMic
        if (valueDisableMic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                if (valueDisableMic) 1 else 0
            )
        }
        val valueDisableTip = disableTip
        if (valueDisableTip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(
                if (valueDisableTip) 1 else 0
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SessionConfig> {
        override fun createFromParcel(parcel: Parcel): SessionConfig {
            return SessionConfig(parcel)
        }

        override fun newArray(size: Int): Array<SessionConfig?> {
            return arrayOfNulls(size)
        }
    }
}
