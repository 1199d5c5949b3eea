/*
 * Carries a command string and an optional LocationData through an Android Parcel. writeToParcel
 * and the creator's createFromParcel must use the same field order: first the command, then a 0/1
 * presence flag, then the location's own fields.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SocketLocationMessage(
    val command: String,
    val location: LocationData?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(command)
        // The flag tells the reader whether location fields follow. Without it, a null location
        // could not be told apart from the next value in the parcel.
        dest.writeInt(if (location == null) 0 else 1)
        if (location != null) {
            // The location is written inline rather than as a nested Parcelable, so
            // LocationData.CREATOR reads it back directly from the same position.
            location.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocketLocationMessage> = SocketLocationMessageParcelCreator()
    }

    class SocketLocationMessageParcelCreator : Parcelable.Creator<SocketLocationMessage> {

        override fun createFromParcel(source: Parcel): SocketLocationMessage {
            // readString() may return null, but command is non-null, so the !! throws if the
            // command slot holds null.
            return SocketLocationMessage(
                source.readString()!!,
                if (source.readInt() == 0) null else LocationData.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<SocketLocationMessage?> {
            return arrayOfNulls(size)
        }
    }
}
