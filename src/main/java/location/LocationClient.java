/*
 * Client of the location service; it holds the callback that OwnerListener notifies when a
 * listener is handed over.
 */
package location;

public final class LocationClient {
    /**
     * Receives a call each time the client's listener is notified.
     */
    public interface Callback {
        void onNotified();
    }

    private final Callback callback;

    public LocationClient(Callback callback) {
        this.callback = callback;
    }

    static Callback getCallback(LocationClient locationClient) {
        return locationClient.callback;
    }
}
