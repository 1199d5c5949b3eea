/*
 * Stand-in for the crash reporter's no-op event logger (events.NoOpEventLogger), which no registry
 * serves. It drops every event.
 */
package events;

import android.os.Bundle;

public class NoOpEventLogger implements EventLogger {
    @Override
    public void logEvent(String name, Bundle params) {
    }
}
