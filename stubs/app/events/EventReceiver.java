/*
 * Stand-in for the crash reporter's event receiver (events.EventReceiver), which no registry
 * serves. It is handed each analytics event that comes back from the analytics connector.
 */
package events;

import android.os.Bundle;

public interface EventReceiver {
    void onEvent(String name, Bundle params);
}
