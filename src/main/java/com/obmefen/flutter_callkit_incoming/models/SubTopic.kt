/*
 * Parcels a subtopic's nullable name and nullable integer id, which are read back in the same
 * order.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SubTopic(
    val name: String?,
    val id: Int?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // The inner write runs while the argument is evaluated, so a non-null id is written as 1
        // followed by the id. For id 5 the parcel holds 1, 5; for null it holds only 0.
        dest.writeInt(if (id == null) 0 else {
            dest.writeInt(1)
            id
        })
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubTopic> = SubTopicParcelCreator()
    }

    class SubTopicParcelCreator : Parcelable.Creator<SubTopic> {

        override fun createFromParcel(source: Parcel): SubTopic {
            // The presence int is checked before the id is read, so a null id and an id of 0 stay
            // distinct.
            return SubTopic(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SubTopic?> {
            return arrayOfNulls(size)
        }
    }
}
