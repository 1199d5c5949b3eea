/*
 * Flattens an incoming-session record into an Android Parcel and rebuilds it, so it can be passed
 * between components. writeToParcel emits the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order. The nullable nested objects and
 * delayTime are each preceded by an int flag, 0 for null and 1 for present. Strings and the string
 * list rely on Parcel's own null encoding. Nested models write and read themselves inline in the
 * same stream.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class IncomingSessionData(
    val details: ClassroomDetailsModel?,
    val question: Question,
    val declineReasons: ArrayList<String>?,
    val room: RoomData?,
    val delayTime: Long? = 2000,
    val sessionType : String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the field order here must be mirrored in createFromParcel, or every later read
     * shifts and yields wrong values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // ClassroomDetailsModel
        if (details == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            details.writeToParcel(out, flags)
        }
        // Question
        question.writeToParcel(out, flags)
        out.writeStringList(declineReasons)
        // RoomData
        if (room == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            room.writeToParcel(out, flags)
        }
        // delayTime
        delayTime.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        out.writeString(sessionType)
    }

    companion object CREATOR : Parcelable.Creator<IncomingSessionData> {
        override fun createFromParcel(parcel: Parcel): IncomingSessionData {
            // question has no flag because it is non-null, so reading it assumes the writer always
            // emitted a full Question record at this point.
            return IncomingSessionData(
                details = parcel.let {
                    if (it.readInt() == 0) {
                        null
                    } else {
                        ClassroomDetailsModel.CREATOR.createFromParcel(it)
                    }
                },
                question = parcel.let {
                    Question.CREATOR.createFromParcel(it)
                },
                declineReasons = parcel.createStringArrayList(),
                room = parcel.let {
                    if (it.readInt() == 0) {
                        null
                    } else {
                        RoomData.CREATOR.createFromParcel(it)
                    }
                },
                delayTime = parcel.let { if(it.readInt() == 0) null else it.readLong() },
                sessionType = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IncomingSessionData?> {
            return arrayOfNulls(size)
        }
    }
}
