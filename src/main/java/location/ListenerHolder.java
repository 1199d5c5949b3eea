/*
 * Contract for an object that holds, replaces and releases one listener.
 */
package location;

public interface ListenerHolder {
    com.google.android.gms.common.api.internal.ListenerHolder getListener();

    void release();

    void setListener(com.google.android.gms.common.api.internal.ListenerHolder listener);
}
