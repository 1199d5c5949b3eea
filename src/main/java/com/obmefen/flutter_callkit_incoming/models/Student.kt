/*
 * Parcels a student profile of seventeen mostly nullable fields. writeToParcel and
 * StudentParcelCreator share one positional layout. Strings and string lists are written directly
 * because Parcel encodes their null itself. Nullable numbers, Booleans and the nested
 * FiloForBusiness are each preceded by a 0/1 presence int. Adding, removing or reordering a field
 * means changing both methods together; otherwise every later field is read from the wrong slot.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Student(
    val name: String?,
    val userId: Int?,
    val college: String?,
    var isVerified: Boolean?,
    val rating: Double?,
    val vanity: ArrayList<String>?,
    val profileImage: String? = null,
    val isInternational: Boolean?,
    val languages: ArrayList<String>?,
    val studentAspiration: String?,
    val timeZoneOffset: Long?,
    val packageClass: Int?,
    val countryCode: String?,
    val countryName: String?,
    val curriculum: String?,
    val className: String?,
    val filoForBusiness: FiloForBusiness?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // For a userId of 42 the parcel gets 1 then 42. For null it gets only 0, so the reader
        // checks the flag before reading a value.
        dest.writeInt(if (userId == null) 0 else 1)
        if (userId != null) {
            dest.writeInt(userId)
        }
        dest.writeString(college)
        dest.writeInt(if (isVerified == null) 0 else 1)
        if (isVerified != null) {
            // isVerified is a var, so the null check does not smart-cast it, and !! is needed to
            // read it as a Boolean.
            dest.writeInt(if (isVerified!!) 1 else 0)
        }
        dest.writeInt(if (rating == null) 0 else 1)
        if (rating != null) {
            // rating is written with writeDouble, so the creator must read it with readDouble.
            // Mixing int and double reads would misalign every later field.
            dest.writeDouble(rating)
        }
        // writeStringList records a null list by itself, so no separate flag is written, and
        // createStringArrayList returns null for it.
        dest.writeStringList(vanity)
        dest.writeString(profileImage)
        dest.writeInt(if (isInternational == null) 0 else 1)
        if (isInternational != null) {
            dest.writeInt(if (isInternational) 1 else 0)
        }
        dest.writeStringList(languages)
        dest.writeString(studentAspiration)
        dest.writeInt(if (timeZoneOffset == null) 0 else 1)
        if (timeZoneOffset != null) {
            // timeZoneOffset is a Long, so it takes a long slot rather than an int.
            dest.writeLong(timeZoneOffset)
        }
        dest.writeInt(if (packageClass == null) 0 else 1)
        if (packageClass != null) {
            dest.writeInt(packageClass)
        }
        dest.writeString(countryCode)
        dest.writeString(countryName)
        dest.writeString(curriculum)
        dest.writeString(className)
        dest.writeInt(if (filoForBusiness == null) 0 else 1)
        if (filoForBusiness != null) {
            // The nested object writes its own fields inline after the flag, and
            // FiloForBusiness.CREATOR reads them back at the matching position.
            filoForBusiness.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Student> = StudentParcelCreator()
    }

    class StudentParcelCreator : Parcelable.Creator<Student> {

        override fun createFromParcel(source: Parcel): Student {
            // The arguments are read in the order the fields were written, so the argument order
            // here defines the layout. profileImage has a default value but is still passed by
            // position.
            return Student(
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readDouble(),
                source.createStringArrayList(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                source.createStringArrayList(),
                source.readString(),
                if (source.readInt() == 0) null else source.readLong(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else FiloForBusiness.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<Student?> {
            return arrayOfNulls(size)
        }
    }
}
