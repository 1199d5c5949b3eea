/*
 * Binder proxy that reaches a remote fused-location callback through the given IBinder, tagged
 * with that interface descriptor.
 */
package location;

import android.os.IBinder;

public final class FusedLocationProxy extends BinderProxy implements FusedLocationCallback {
    FusedLocationProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }
}
