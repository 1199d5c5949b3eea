/*
 * Parcelable wrapper for a single Status, written as field 1 of a tagged object so
 * StatusResultCreator can read it back. defaultResult is a shared instance that wraps
 * Status.RESULT_SUCCESS.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    public static final StatusResult defaultResult = new StatusResult(Status.RESULT_SUCCESS);
    private final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here must be passed to finishObjectHeader after the last
        // field, so the two calls bracket every field write.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
