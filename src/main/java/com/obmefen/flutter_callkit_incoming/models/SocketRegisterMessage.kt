/*
 * Parcels a registration command with an optional list of integer topics and an optional flag.
 * Each optional field is preceded by a 0/1 presence int so that null survives the round trip. The
 * creator must read fields in exactly the order writeToParcel writes them.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SocketRegisterMessage(
    val command: String,
    val topics: List<Int>? = null,
    val markStatusChange: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(command)
        // For topics [3, 7] the parcel gets 1, then the size 2, then 3 and 7. For null it gets
        // only 0.
        dest.writeInt(if (topics == null) 0 else 1)
        if (topics != null) {
            dest.writeInt(topics.size)
            topics.forEach { dest.writeInt(it) }
        }
        // A nullable Boolean takes up to two ints: null writes 0, false writes 1 then 0, and true
        // writes 1 then 1.
        dest.writeInt(if (markStatusChange == null) 0 else 1)
        if (markStatusChange != null) {
            dest.writeInt(if (markStatusChange) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocketRegisterMessage> = SocketRegisterMessageParcelCreator()
    }

    class SocketRegisterMessageParcelCreator : Parcelable.Creator<SocketRegisterMessage> {

        override fun createFromParcel(source: Parcel): SocketRegisterMessage {
            // Kotlin evaluates arguments left to right, which keeps these reads in the same order
            // as the writes.
            return SocketRegisterMessage(
                source.readString()!!,
                if (source.readInt() == 0) null else {
                    // This size must be the count written just before the elements, because it
                    // alone bounds how many ints the loop consumes.
                    val size = source.readInt()
                    ArrayList<Int>(size).apply {
                        for (i in 0 until size) {
                            add(source.readInt())
                        }
                    }
                },
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SocketRegisterMessage?> {
            return arrayOfNulls(size)
        }
    }
}
