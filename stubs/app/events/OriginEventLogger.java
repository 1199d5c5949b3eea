/*
 * Stand-in for the crash reporter's origin event logger (events.OriginEventLogger), which no
 * registry serves. It logs each event on the analytics connector under the origin "clx".
 */
package events;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class OriginEventLogger implements EventLogger {
    private final AnalyticsConnector connector;

    public OriginEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        this.connector.logEvent("clx", name, params);
    }
}
