/*
 * Writes whiteboard session details (board type, room id, room token, writer flag and URL) into a
 * Parcel and rebuilds them from one. The strings go through writeString and readString, which keep
 * nulls. The nullable boolean needs its own encoding, and the reader must follow the writer's
 * field order exactly.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class WhiteboardModel(
    val boardType: String?,
    val roomId: String?,
    val roomToken: String?,
    val isWriter: Boolean?,
    val url: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(boardType)
        parcel.writeString(roomId)
        parcel.writeString(roomToken)
        // Parcel has no nullable boolean here, so isWriter becomes a presence int followed by 1 or
        // 0: true writes 1,1, false writes 1,0, and null writes a single 0.
        if (isWriter == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isWriter) 1 else 0)
        }
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<WhiteboardModel> {
        override fun createFromParcel(parcel: Parcel): WhiteboardModel {
            // The fourth argument reads the presence flag first and reads the value only when the
            // flag is non-zero, matching the write side.
            return WhiteboardModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WhiteboardModel?> {
            return arrayOfNulls(size)
        }
    }
}
