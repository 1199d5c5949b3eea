/*
 * One item of a LocationResponse's list: a single string value, written to and read from a Parcel
 * as is.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableItem implements Parcelable {
    public static final Parcelable.Creator<ParcelableItem> CREATOR = new Parcelable.Creator<ParcelableItem>() {
        @Override // android.os.Parcelable.Creator
        public ParcelableItem createFromParcel(Parcel parcel) {
            return new ParcelableItem(parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };
    public final String value;

    public ParcelableItem(String value) {
        this.value = value;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.value);
    }
}
