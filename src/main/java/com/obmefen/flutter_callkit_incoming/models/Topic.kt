/*
 * Writes a topic's name, optional numeric id and optional list of sub-topics into a Parcel and
 * rebuilds it from one. The nullable id and the nullable list are each preceded by a 0/1 presence
 * flag, and the list also by its size. So CREATOR must read values in exactly the order
 * writeToParcel writes them.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Topic(
    val name: String?, val id: Int?, val subTopic: ArrayList<SubTopic>?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        if (subTopic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subTopic.size)
            // Each sub-topic writes itself inline, so the reader gives the same parcel to
            // SubTopic.CREATOR once for each counted element.
            for (sub in subTopic) {
                sub.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<Topic> {
        override fun createFromParcel(parcel: Parcel): Topic {
            val name = parcel.readString()
            val atId = parcel.readInt()
            val id: Int? = if (atId == 0) null else parcel.readInt()
            // count holds the list's presence flag, not its size; the size is the next int, read
            // inside the ArrayList call. A present but empty list reads back as an empty list, not
            // null.
            val count = parcel.readInt()
            return Topic(
                name,
                id,
                if (count == 0) null else ArrayList(List(parcel.readInt()) {
                    return@List SubTopic.CREATOR.createFromParcel(
                        parcel
                    )
                })
            )
        }

        override fun newArray(size: Int): Array<Topic?> {
            return arrayOfNulls(size)
        }
    }
}
