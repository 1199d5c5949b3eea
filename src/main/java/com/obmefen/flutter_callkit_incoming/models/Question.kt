/*
 * Parcels a question record in a fixed order. First come two nullable longs behind presence flags,
 * then a nullable topic list and three nullable strings written directly, then an optional nested
 * Student behind its own flag. createFromParcel consumes them in the same sequence.
 * IncomingSessionData embeds this record inline in its own parcel, so any layout change here
 * shifts every field IncomingSessionData reads after it.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class Question(
    val id : Long?,
    val callTime : Long?,
    val topics : ArrayList<String>?,
    val questionText : String?,
    val questionImage : String?,
    val status : String?,
    val student : Student?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: id 42 and callTime null write 1, 42, 0 before the topics, and a reader that sees 0
     * for callTime moves straight on to the topic list.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        //Id
        id.let {
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        //CallTime
        callTime.let {
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeLong(it)
            }
        }
        //Topics
        out.writeStringList(topics)
        //questionText
        out.writeString(questionText)
        //questionImage
        out.writeString(questionImage)
        //status
        out.writeString(status)
        //student
        student.let {
            // Student's data follows flag 1 inline, so Student.CREATOR must read exactly what
            // Student.writeToParcel wrote, or the enclosing IncomingSessionData reads
            // declineReasons from the wrong position.
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                it.writeToParcel(out,flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            // createStringArrayList returns null for a list written as null and an empty list for
            // an empty one, so both states round-trip.
            return Question(
                id = parcel.let {
                    if(it.readInt() == 0){
                        null
                    }else{
                        it.readLong()
                    }
                },
                callTime = parcel.let {
                    if(it.readInt() == 0){
                        null
                    }else{
                        it.readLong()
                    }
                },
                topics = parcel.createStringArrayList(),
                questionText = parcel.readString(),
                questionImage = parcel.readString(),
                status = parcel.readString(),
                student = parcel.let {
                    if(it.readInt() == 0){
                        null
                    }else{
                        Student.CREATOR.createFromParcel(it)
                    }
                })
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
