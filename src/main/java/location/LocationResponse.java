/*
 * Response of the location service carried as a tagged object: ints at fields 1, 2 and 5, strings
 * at fields 3, 4 and 6, a nested LocationResponse at field 7 and a list of ParcelableItem at field
 * 8. ResponseCreator reads back what writeToParcel writes.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import common.ParcelableItem;

import java.util.List;

public final class LocationResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LocationResponse> CREATOR = new ResponseCreator();
    final int intField1;
    final int intField2;
    final String stringField3;
    final String stringField4;
    final String stringField6;
    final int intField5;
    final List<ParcelableItem> list;
    final LocationResponse locationResponse;

    // The argument order is the one ResponseCreator passes, not the field id order.
    LocationResponse(int intField1, int intField2, String stringField3, String stringField4, String stringField6, int intField5, List<ParcelableItem> list, LocationResponse locationResponse) {
        this.intField1 = intField1;
        this.intField2 = intField2;
        this.stringField3 = stringField3;
        this.stringField4 = stringField4;
        this.stringField6 = stringField6;
        this.intField5 = intField5;
        this.list = list;
        this.locationResponse = locationResponse;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.intField1);
        SafeParcelWriter.writeInt(parcel, 2, this.intField2);
        SafeParcelWriter.writeString(parcel, 3, this.stringField3, false);
        SafeParcelWriter.writeString(parcel, 4, this.stringField4, false);
        SafeParcelWriter.writeInt(parcel, 5, this.intField5);
        SafeParcelWriter.writeString(parcel, 6, this.stringField6, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.locationResponse, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 8, this.list, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
