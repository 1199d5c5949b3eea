/*
 * When handed a listener, notifies the owning LocationClient's callback through onNotified;
 * onNotifyListenerFailed does nothing.
 */
package location;

import locationapi.LocationEventListener;

final class OwnerListener implements com.google.android.gms.common.api.internal.ListenerHolder.Notifier {
    /**
     * Client whose callback is notified on every call to notifyListener; it is set once in the
     * constructor.
     */
    final LocationClient owner;

    OwnerListener(LocationClient locationClient) {
        this.owner = locationClient;
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void notifyListener(Object obj) {
        // The cast only checks the listener type; the listener itself is not used.
        LocationEventListener listener = (LocationEventListener) obj;
        LocationClient.getCallback(this.owner).onNotified();
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
    }
}
