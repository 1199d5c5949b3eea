/*
 * Stand-in for the crash reporter's breadcrumb event receiver (events.BreadcrumbEventReceiver),
 * which no registry serves. Each received event becomes a breadcrumb text, a JSON object with the
 * event's name and parameters, handed to every registered listener.
 */
package events;

import android.os.Bundle;

import breadcrumbs.BreadcrumbListener;
import breadcrumbs.BreadcrumbProvider;

import logging.CrashLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BreadcrumbEventReceiver implements EventReceiver, BreadcrumbProvider {
    private final List<BreadcrumbListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerBreadcrumbListener(BreadcrumbListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onEvent(String name, Bundle params) {
        String breadcrumb;
        try {
            JSONObject parameters = new JSONObject();
            for (String key : params.keySet()) {
                parameters.put(key, JSONObject.wrap(params.get(key)));
            }
            breadcrumb = new JSONObject().put("name", name).put("parameters", parameters).toString();
        } catch (JSONException e) {
            CrashLogger.getLogger().warning("Could not turn the analytics event " + name + " into a breadcrumb.");
            return;
        }
        for (BreadcrumbListener listener : this.listeners) {
            listener.onBreadcrumb(breadcrumb);
        }
    }
}
