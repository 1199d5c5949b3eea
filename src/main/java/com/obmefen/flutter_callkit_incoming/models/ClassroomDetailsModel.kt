/*
 * Parcels a classroom's details: an id, two optional ints, two optional strings and an optional
 * nested TagData. Nullable ints and the tag are preceded by an int presence flag, 0 for null or 1
 * followed by the value. Strings carry their own null marker. The reader must consume flags and
 * values in exactly the write order.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ClassroomDetailsModel(
    val classroomId: Long,
    val topic:Int?,
    val subTopic:Int?,
    val message:String?,
    val attachments:String?,
    val tag: TagData?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(classroomId)
        // For example, topic = 5 writes 1 then 5, while a null topic writes only 0.
        if(topic == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(topic)
        }
        if(subTopic == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(subTopic)
        }
        parcel.writeString(message)
        parcel.writeString(attachments)
        if(tag == null){
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            // The tag's fields are written inline, so TagData.CREATOR must read back exactly what
            // TagData.writeToParcel writes.
            tag.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClassroomDetailsModel> {
        override fun createFromParcel(parcel: Parcel): ClassroomDetailsModel {
            // Kotlin evaluates these arguments left to right, so each presence flag is read just
            // before its value. A nonzero tag flag, which is always 1 when written here, triggers
            // the nested read.
            return ClassroomDetailsModel(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) TagData.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<ClassroomDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
