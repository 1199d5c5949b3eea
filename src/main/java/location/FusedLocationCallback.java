/*
 * Binder interface of the remote fused-location callback; asBinder gives the binder it lives
 * behind.
 */
package location;

import android.os.IInterface;

public interface FusedLocationCallback extends IInterface {
}
