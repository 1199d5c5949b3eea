/*
 * Routes breadcrumbs and events through no-op handlers until an analytics connection becomes
 * available, then swaps in real handlers. The constructor subscribes to the deferred provider.
 * When it fires, onAnalyticsAvailable registers an AnalyticsListenerAdapter under origin "clx",
 * falling back to "crash". On success it replays breadcrumb listeners queued during the no-op
 * phase into a BreadcrumbAnalyticsEventReceiver and installs a BlockingAnalyticsEventLogger.
 * Callers only hold the wrappers from createEventListener and createRegistrationListener, which
 * delegate to whichever handler is current, so the swap is invisible to them.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.internal.analytics.BlockingAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.BreadcrumbAnalyticsEventReceiver;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.UnavailableAnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.analytics.CrashlyticsOriginAnalyticsEventLogger;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.firebase.crashlytics.internal.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyticsBridge {
    private final Deferred<AnalyticsConnector> analyticsProvider;
    /**
     * This field is volatile so forwardEvent, which runs without the lock, sees the logger swapped
     * in by onAnalyticsAvailable.
     */
    private volatile AnalyticsEventLogger eventListener;
    private volatile BreadcrumbSource listener;
    /**
     * Holds listeners registered while the provider was still the no-op one; it is guarded by this
     * and replayed into the real receiver.
     */
    private final List<BreadcrumbHandler> pendingListeners;

    public AnalyticsBridge(Deferred<AnalyticsConnector> analyticsProvider) {
        this(analyticsProvider, new DisabledBreadcrumbSource(), new UnavailableAnalyticsEventLogger());
    }

    public AnalyticsBridge(Deferred<AnalyticsConnector> analyticsProvider, BreadcrumbSource breadcrumbProvider, AnalyticsEventLogger eventLogger) {
        this.analyticsProvider = analyticsProvider;
        this.listener = breadcrumbProvider;
        this.pendingListeners = new ArrayList<>();
        this.eventListener = eventLogger;
        // Subscribing runs after every field is set, because onAnalyticsAvailable reads
        // pendingListeners and replaces both handlers.
        subscribeToProvider();
    }

    private void subscribeToProvider() {
        this.analyticsProvider.whenAvailable(provider -> onAnalyticsAvailable(provider));
    }

    private void forwardEvent(String name, Bundle bundle) {
        this.eventListener.logEvent(name, bundle);
    }

    private void addListener(BreadcrumbHandler breadcrumbHandler) {
        synchronized (this) {
            // Listeners added before analytics is available are replayed once it is.
            if (this.listener instanceof DisabledBreadcrumbSource) {
                this.pendingListeners.add(breadcrumbHandler);
            }
            // The listener also goes to the current provider. Once the real receiver is installed,
            // new listeners register with it directly and are not queued.
            this.listener.registerBreadcrumbHandler(breadcrumbHandler);
        }
    }

    private void onAnalyticsAvailable(Provider<AnalyticsConnector> provider) {
        Logger.getLogger().d("AnalyticsConnector now available.");
        AnalyticsConnector connection = provider.get();
        CrashlyticsOriginAnalyticsEventLogger originEventLogger = new CrashlyticsOriginAnalyticsEventLogger(connection);
        AnalyticsListenerAdapter analyticsListenerAdapter = new AnalyticsListenerAdapter();
        // A null handle means both origins were refused; nothing is swapped and the no-op handlers
        // stay in place.
        if (registerCrashlyticsListener(connection, analyticsListenerAdapter) != null) {
            Logger.getLogger().d("Registered Firebase Analytics listener.");
            BreadcrumbAnalyticsEventReceiver breadcrumbReceiver = new BreadcrumbAnalyticsEventReceiver();
            // The origin logger is wrapped with a limit of 500 milliseconds.
            BlockingAnalyticsEventLogger blockingLogger = new BlockingAnalyticsEventLogger(originEventLogger, 500, TimeUnit.MILLISECONDS);
            // Replay and swap run in one locked block, so a concurrent addListener is either
            // queued before the swap and replayed, or registered directly with the new receiver.
            synchronized (this) {
                for (BreadcrumbHandler breadcrumbHandler : this.pendingListeners) {
                    breadcrumbReceiver.registerBreadcrumbHandler(breadcrumbHandler);
                }
                analyticsListenerAdapter.setDefaultListener(breadcrumbReceiver);
                analyticsListenerAdapter.setClxListener(blockingLogger);
                // From here on the provider is no longer a DisabledBreadcrumbSource, so addListener
                // stops queuing; pendingListeners is not cleared.
                this.listener = breadcrumbReceiver;
                this.eventListener = blockingLogger;
            }
            return;
        }
        Logger.getLogger().w("Could not register Firebase Analytics listener; a listener is already registered.");
    }

    private static AnalyticsConnector.AnalyticsConnectorHandle registerCrashlyticsListener(AnalyticsConnector connection, AnalyticsListenerAdapter analyticsListenerAdapter) {
        // "clx" is tried first. "crash" is tried only when that returns null, and a non-null
        // handle from the fallback triggers the upgrade warning.
        AnalyticsConnector.AnalyticsConnectorHandle handle = connection.registerAnalyticsConnectorListener("clx", analyticsListenerAdapter);
        if (handle == null) {
            Logger.getLogger().d("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = connection.registerAnalyticsConnectorListener("crash", analyticsListenerAdapter);
            if (handle != null) {
                Logger.getLogger().w("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }
        return handle;
    }

    /**
     * Each call returns a new logger that forwards to whichever event logger is current at the
     * time of each logEvent call.
     */
    public AnalyticsEventLogger createEventListener() {
        return new AnalyticsEventLogger() {
            @Override
            public void logEvent(String name, Bundle bundle) {
                AnalyticsBridge.this.forwardEvent(name, bundle);
            }
        };
    }

    /**
     * Each call returns a provider whose registrations go through addListener, so they are queued
     * or forwarded depending on the current phase.
     */
    public BreadcrumbSource createRegistrationListener() {
        return new BreadcrumbSource() {
            @Override
            public void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
                AnalyticsBridge.this.addListener(breadcrumbHandler);
            }
        };
    }
}
