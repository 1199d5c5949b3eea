/*
 * Receives analytics messages, pulls out the event name and params bundle, and routes each event
 * to one of two receivers. The receiver is chosen by the "_o" origin key. Both receivers are set
 * after construction; until a route is set, events sent to it are dropped.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import com.google.firebase.crashlytics.internal.Logger;

import java.util.Locale;

class AnalyticsListenerAdapter implements AnalyticsConnector.AnalyticsConnectorListener {
    private AnalyticsEventReceiver clxListener;
    private AnalyticsEventReceiver defaultListener;

    private static void dispatch(AnalyticsEventReceiver receiver, String name, Bundle bundle) {
        // A null receiver means that route is not configured yet, and the event is dropped
        // silently.
        if (receiver != null) {
            receiver.onEvent(name, bundle);
        }
    }

    // Events whose origin is "clx" go to the clx receiver, all others to the default one.
    private void dispatchEvent(String name, Bundle bundle) {
        // A params bundle without "_o" gives null, which never equals "clx", so such events go to
        // the default receiver.
        dispatch("clx".equals(bundle.getString("_o")) ? this.clxListener : this.defaultListener, name, bundle);
    }

    @Override
    public void onMessageTriggered(int id, Bundle bundle) {
        Logger.getLogger().v(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(id), bundle));
        // Messages without a bundle or without a "name" are ignored. A missing params bundle
        // becomes an empty one so dispatchEvent can read it without a null check.
        if (bundle != null) {
            String string = bundle.getString("name");
            if (string != null) {
                Bundle params = bundle.getBundle("params");
                if (params == null) {
                    params = new Bundle();
                }
                dispatchEvent(string, params);
            }
        }
    }

    public void setDefaultListener(AnalyticsEventReceiver receiver) {
        this.defaultListener = receiver;
    }

    public void setClxListener(AnalyticsEventReceiver receiver) {
        this.clxListener = receiver;
    }
}
