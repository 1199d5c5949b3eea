/*
 * Carries an optional latitude, longitude and accuracy across a Parcel. Each value is written as a
 * presence flag, followed by the double only when the value is present. createFromParcel reads the
 * same three flag and value pairs in the same order, so a missing value comes back as null rather
 * than 0.0.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class LocationData(
    val lat : Double?,
    val lon : Double?,
    val accuracy : Double?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: lat 1.5, lon null and accuracy 3.0 write 1, 1.5, 0, 1, 3.0, and on reading, the 0
     * for lon means no double is read for it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        //lat
        lat.let {
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
        //lon
        lon.let {
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeDouble(it)
            }
        }

        //accuracy
        accuracy.let {
            if(it == null){
                out.writeInt(0)
            }else{
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LocationData> {
        /**
         * Each flag must be read before its value and the three pairs read in writing order;
         * otherwise a flag is taken as part of a double and all later fields misalign.
         */
        override fun createFromParcel(parcel: Parcel): LocationData {
            return LocationData(
                lat = parcel.let {
                    if(it.readInt() == 0){
                        null
                    }else{
                        it.readDouble()
                    }
                },
                lon = parcel.let {
                    if(it.readInt() == 0){
                        null
                    }else{
                        it.readDouble()
                    }
                },
                accuracy = parcel.let {
                    if(it.readInt() == 0){
                        null
                    }else{
                        it.readDouble()
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LocationData?> {
            return arrayOfNulls(size)
        }
    }
}
