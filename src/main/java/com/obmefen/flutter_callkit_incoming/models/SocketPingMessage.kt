/*
 * Parcels a command and an id as two strings, written and read back in that same order.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SocketPingMessage(
    val command: String,
    val id: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(command)
        dest.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocketPingMessage> = SocketPingMessageParcelCreator()
    }

    class SocketPingMessageParcelCreator : Parcelable.Creator<SocketPingMessage> {

        override fun createFromParcel(source: Parcel): SocketPingMessage {
            // Both strings are read in the order they were written. Each !! throws on a null slot,
            // which writeToParcel never produces because both fields are non-null.
            return SocketPingMessage(source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<SocketPingMessage?> {
            return arrayOfNulls(size)
        }
    }
}
