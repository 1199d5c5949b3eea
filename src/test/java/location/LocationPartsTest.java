/*
 * Checks the location Parcelables and the listener bridge under Robolectric. LocationResponse and
 * StatusResult are written to a Parcel and read back through their creators. A parcel is built by
 * hand with SafeParcelWriter to show how reading treats unknown and absent fields. A listener
 * holder notifies an OwnerListener to show that the client's callback runs.
 */
package location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import common.ParcelableItem;

import java.util.Arrays;
import java.util.Collections;

import locationapi.LocationEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocationPartsTest {
    /**
     * Rewinding to 0 makes the creator read from the first byte written. The result is taken
     * before recycle returns the parcel to the pool.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    @Test
    public void responseRoundTripsEveryFieldAndNestedResponse() {
        // A nested response with a null string and no inner response checks that nulls survive one
        // level down.
        LocationResponse nested = new LocationResponse(7, 8, "n3", null, "n6", 9, Collections.<ParcelableItem>emptyList(), null);
        LocationResponse back = roundTrip(new LocationResponse(1, 2, "s3", "s4", "s6", 5,
                Arrays.asList(new ParcelableItem("a"), new ParcelableItem("b")), nested), LocationResponse.CREATOR);

        assertEquals(Arrays.asList(1, 2, 5), Arrays.asList(back.intField1, back.intField2, back.intField5));
        assertEquals(Arrays.asList("s3", "s4", "s6"), Arrays.asList(back.stringField3, back.stringField4, back.stringField6));
        assertEquals("b", back.list.get(1).value);
        assertEquals(2, back.list.size());
        assertEquals(Arrays.asList(7, 8, 9), Arrays.asList(back.locationResponse.intField1, back.locationResponse.intField2, back.locationResponse.intField5));
        assertNull(back.locationResponse.stringField4);
        assertNull(back.locationResponse.locationResponse);
    }

    @Test
    public void unknownFieldIsSkippedAndMissingFieldsKeepDefaults() {
        Parcel parcel = Parcel.obtain();
        // Field id 42 has no matching field in the reader, while id 2 ends up in intField2, as
        // checked below.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 42, "extra", false);
        SafeParcelWriter.writeInt(parcel, 2, 11);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        LocationResponse back = (LocationResponse) new ResponseCreator().createFromParcel(parcel);
        parcel.recycle();

        assertEquals(11, back.intField2);
        // Fields absent from the parcel keep their defaults: 0 for ints and an empty list, not
        // null.
        assertEquals(0, back.intField1);
        assertTrue(back.list.isEmpty());
    }

    @Test
    public void statusResultRoundTripsItsStatus() {
        Status status = new Status(8, "busy");
        assertEquals(status, roundTrip(new StatusResult(status), StatusResult.CREATOR).getStatus());
    }

    @Test
    public void listenerHolderNotifiesClientCallbackThroughOwnerListener() {
        // A one-element array lets the lambda change the count it captured.
        int[] calls = {0};
        LocationClient client = new LocationClient(() -> calls[0]++);
        // The Runnable::run executor delivers the notification on this thread, so the count can be
        // checked right after.
        ListenerHolders.createListenerHolder(new LocationEventListener() {}, Runnable::run, "location")
                .notifyListener(new OwnerListener(client));
        assertEquals(1, calls[0]);
    }
}
