/*
 * Parcels a single answer option. The id and option text are written as nullable strings, then
 * questionId and selected each follow a 0 or 1 presence flag, and all are read back in the same
 * order. Records are written inline inside RatingQuestionModel's options list, so this layout must
 * stay in step with that reader.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class RatingQuestionOptionModel(
    val id : String?,
    val option : String?,
    val questionId : Int?,
    val selected : Boolean? = false,
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(option)
        //questionId
        questionId.let {
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        //selected
        selected.let{
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(if(it) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RatingQuestionOptionModel> {
        override fun createFromParcel(parcel: Parcel): RatingQuestionOptionModel {
            return RatingQuestionOptionModel(
                id = parcel.readString(),
                option = parcel.readString(),
                questionId = parcel.let {
                    if(it.readInt() == 0) {
                        null
                    } else {
                        it.readInt()
                    }
                },
                selected = parcel.let{
                    if(it.readInt() == 0){
                        null
                    }else{
                        it.readInt() != 0
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RatingQuestionOptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
