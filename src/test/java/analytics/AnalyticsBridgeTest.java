/*
 * These tests check AnalyticsBridge against two fakes: a Deferred that gives the bridge its
 * connector only when the test says so, and a connector that refuses chosen origins, records what
 * is logged and echoes each logged event back to its listener. The first test logs one event
 * before the connector arrives and one after, then sends an app event, and checks the origin, the
 * logged list and the breadcrumbs. The second test checks that the bridge falls back to the
 * "crash" origin when "clx" is refused, and logs nothing when both are refused.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.inject.Deferred;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    /** Hands the connector to the bridge's handler only when arrive is called. */
    private static class FakeDeferred implements Deferred<AnalyticsConnector> {
        /**
         * Stays null until the bridge calls whenAvailable, so arrive only works after that call.
         */
        private DeferredHandler<AnalyticsConnector> handler;

        @Override
        public void whenAvailable(DeferredHandler<AnalyticsConnector> handler) {
            this.handler = handler;
        }

        void arrive(AnalyticsConnector connector) {
            // The handler receives a provider, so the bridge gets the connector from the lambda.
            this.handler.handle(() -> connector);
        }
    }

    /**
     * Refuses the given origins, records logged events as "origin:name" and, like analytics,
     * hands each logged event back to the registered listener with its origin under "_o".
     */
    private static class FakeConnector implements AnalyticsConnector, AnalyticsConnector.AnalyticsConnectorHandle {
        final List<String> refused;
        final List<String> logged = new ArrayList<>();
        String origin;
        AnalyticsConnectorListener listener;

        FakeConnector(String... refused) {
            this.refused = Arrays.asList(refused);
        }

        @Override
        public AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener) {
            // Returning null stands for a refused registration, and nothing is kept.
            if (this.refused.contains(origin)) {
                return null;
            }
            this.origin = origin;
            this.listener = listener;
            return this;
        }

        @Override
        public void logEvent(String origin, String name, Bundle params) {
            this.logged.add(origin + ":" + name);
            // Every logged event comes back to the registered listener, so the bridge also hears
            // its own events.
            deliver(origin, name);
        }

        void deliver(String origin, String name) {
            Bundle params = new Bundle();
            params.putString("_o", origin);
            Bundle message = new Bundle();
            message.putString("name", name);
            message.putBundle("params", params);
            // Throws if no listener is registered, which is why deliver is only called after a
            // registration succeeds.
            this.listener.onMessageTriggered(1, message);
        }

        /**
         * The members below return empty values or do nothing.
         */
        @Override public int getMaxUserProperties(String origin) { return 0; }
        @Override public List<ConditionalUserProperty> getConditionalUserProperties(String origin, String prefix) { return Collections.emptyList(); }
        @Override public Map<String, Object> getUserProperties(boolean internal) { return Collections.emptyMap(); }
        @Override public void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) { }
        @Override public void setConditionalUserProperty(ConditionalUserProperty property) { }
        @Override public void setUserProperty(String origin, String name, Object value) { }
        @Override public void registerEventNames(Set<String> names) { }
        @Override public void unregister() { }
        @Override public void unregisterEventNames() { }
    }

    @Test
    public void queuesUntilConnectorArrivesThenLogsUnderClxAndTurnsDefaultEventsIntoBreadcrumbs() {
        FakeDeferred deferred = new FakeDeferred();
        AnalyticsBridge bridge = new AnalyticsBridge(deferred);
        AnalyticsEventLogger events = bridge.createEventListener();
        BreadcrumbSource breadcrumbs = bridge.createRegistrationListener();
        List<String> received = new ArrayList<>();
        breadcrumbs.registerBreadcrumbHandler(received::add);
        // Logged while the deferred still holds the connector back.
        events.logEvent("early", new Bundle());

        FakeConnector connector = new FakeConnector();
        deferred.arrive(connector);
        events.logEvent("purchase", new Bundle());
        // A default event under origin "app", sent straight to the listener without going through
        // logEvent.
        connector.deliver("app", "screen_view");

        assertEquals("clx", connector.origin);
        // "early" went nowhere; "purchase" came back under "clx", which is not a breadcrumb.
        assertEquals(Collections.singletonList("clx:purchase"), connector.logged);
        assertEquals(1, received.size());
        // The check only looks for the event name, not for the breadcrumb's exact text.
        assertTrue(received.get(0), received.get(0).contains("screen_view"));
    }

    @Test
    public void fallsBackToCrashOriginAndSwapsNothingWhenBothAreRefused() {
        FakeDeferred deferred = new FakeDeferred();
        AnalyticsBridge fallback = new AnalyticsBridge(deferred);
        // Refuses "clx", so registration succeeds only under "crash".
        FakeConnector crashOnly = new FakeConnector("clx");
        deferred.arrive(crashOnly);
        fallback.createEventListener().logEvent("purchase", new Bundle());
        assertEquals("crash", crashOnly.origin);
        // Events are still logged under "clx" even though the listener was registered under
        // "crash".
        assertEquals(Collections.singletonList("clx:purchase"), crashOnly.logged);

        FakeDeferred refusedDeferred = new FakeDeferred();
        AnalyticsBridge refusedBridge = new AnalyticsBridge(refusedDeferred);
        // With both origins refused, no listener is kept, so logEvent records nothing.
        FakeConnector refusing = new FakeConnector("clx", "crash");
        refusedDeferred.arrive(refusing);
        refusedBridge.createEventListener().logEvent("purchase", new Bundle());
        assertNull(refusing.listener);
        assertTrue(refusing.logged.isEmpty());
    }
}
