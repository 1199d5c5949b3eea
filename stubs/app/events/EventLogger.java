/*
 * Stand-in for the crash reporter's event logger (events.EventLogger), which no registry serves.
 * It logs an analytics event by name with its params bundle.
 */
package events;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String name, Bundle params);
}
