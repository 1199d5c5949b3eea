/*
 * Rebuilds a LocationResponse from a Parcel that uses the tagged-field layout read by
 * SafeParcelReader. createFromParcel reads the object header to find where the object ends. It then
 * loops over field headers and dispatches on each field id to fill local variables. Before calling
 * the constructor, it checks that reading stopped at that end. newArray supplies typed arrays for
 * the Parcelable machinery.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import common.ParcelableItem;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

public final class ResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position where this object's payload stops; the loop below
        // must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These locals are defaults kept when a field id never appears, so a parcel without field
        // 1 yields 0.
        int intField1 = 0;
        // The list starts as an empty list rather than null, so a parcel without field 8 still
        // gives a usable list.
        List list = java.util.Collections.emptyList();
        String stringField3 = null;
        String stringField4 = null;
        String stringField6 = null;
        LocationResponse locationResponse = null;
        int intField2 = 0;
        int intField5 = 0;
        // Fields may arrive in any order, and each header carries both the field id and the size
        // of its value.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    intField1 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    intField2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    stringField3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    stringField4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    intField5 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    stringField6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    locationResponse = SafeParcelReader.createParcelable(parcel, header, LocationResponse.CREATOR);
                    break;
                case 8:
                    list = SafeParcelReader.createTypedList(parcel, header, ParcelableItem.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so parcels carrying extra
                    // fields still decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Confirms that reading stopped exactly at end before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the field ids: the field 6 string comes before the field
        // 5 int, and the nested response from field 7 goes after the list from field 8.
        return new LocationResponse(intField1, intField2, stringField3, stringField4, stringField6, intField5, list, locationResponse);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new LocationResponse[size];
    }
}
