/*
 * Parcels a rating question that may hold sub-questions of the same type and a list of
 * RatingQuestionOptionModel entries, producing a recursive tree in one stream. Each nullable
 * scalar and list gets a presence flag. Lists also write their size, followed by every element's
 * full record, and createFromParcel uses that size to know how many nested records to read. The
 * selected boolean is stored as an int.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class RatingQuestionModel(
    val id : Int?,
    val question : String?,
    val questionType : String?,
    val questions : ArrayList<RatingQuestionModel>?,
    val selected : Boolean? = false,
    val options : ArrayList<RatingQuestionOptionModel>?,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: id 7, two sub-questions, selected true and options null write 1, 7, question,
     * questionType, 1, 2, the first child's record, the second child's record, 1, 1, 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        //id
        id.let {
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        out.writeString(question)
        out.writeString(questionType)
        //questions
        questions.let {
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                // The size must precede the elements, because the reader has no other way to tell
                // where the list ends and where selected begins.
                out.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(out,flags)
                }
            }
        }
        //selected
        selected.let{
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                // A present selected is encoded as a second int, 1 for true and 0 for false, and
                // the reader treats any nonzero value as true.
                out.writeInt(if(it) 1 else 0)
            }
        }
        //options
        options.let{
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach {
                    it.writeToParcel(out,flags)
                }
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<RatingQuestionModel> {
        override fun createFromParcel(parcel: Parcel): RatingQuestionModel {
            return RatingQuestionModel(
                id = parcel.let {
                    if(it.readInt() == 0){
                        null
                    }else{
                        it.readInt()
                    }
                },
                question = parcel.readString(),
                questionType = parcel.readString(),
                questions = parcel.let{
                    if(it.readInt() == 0){
                        null
                    }else{
                        val list = arrayListOf<RatingQuestionModel>()
                        val arraySize = it.readInt()
                        for(i in 0 until arraySize)
                            // Each child is read by a recursive call that consumes its own nested
                            // lists before returning, so the loop resumes at the next sibling's
                            // record.
                            list.add(RatingQuestionModel.CREATOR.createFromParcel(it))
                        list
                    }
                },
                selected = parcel.let{
                    if(it.readInt() == 0){
                        null
                    }else{
                        it.readInt() != 0
                    }
                },
                options = parcel.let{
                    if(it.readInt() == 0){
                        null
                    }else{
                        val list = arrayListOf<RatingQuestionOptionModel>()
                        val arraySize = it.readInt()
                        for(i in 0 until arraySize)
                            // Options are read with the option model's creator, from the place the
                            // writer put them, after selected. Each read must consume exactly one
                            // option record.
                            list.add(RatingQuestionOptionModel.CREATOR.createFromParcel(it))
                        list
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<RatingQuestionModel?> {
            return arrayOfNulls(size)
        }
    }
}
