/*
 * Parcelable wrapper for a single Status, written as field 1 of a tagged object so
 * StatusResultCreator can read it back. defaultResult is a shared instance that wraps Status.u.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import api.StatusHolder;

import com.google.android.gms.common.api.Status;

import parcel.BaseParcelable;
import parcel.ParcelWriter;

public final class StatusResult extends BaseParcelable implements StatusHolder {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    public static final StatusResult defaultResult = new StatusResult(Status.u);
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
        // The start position returned here must be passed to finishObject after the last field, so
        // the two calls bracket every field write.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeParcelable(parcel, 1, this.status, flags, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
