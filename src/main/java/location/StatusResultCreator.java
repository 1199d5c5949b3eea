/*
 * Rebuilds a StatusResult from a tagged object whose field 1 is its Status; unknown fields are
 * skipped, and reading must stop at the object's end.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusResultCreator implements Parcelable.Creator<StatusResult> {
    @Override // android.os.Parcelable.Creator
    public final StatusResult createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusResult(status);
    }

    @Override // android.os.Parcelable.Creator
    public final StatusResult[] newArray(int size) {
        return new StatusResult[size];
    }
}
