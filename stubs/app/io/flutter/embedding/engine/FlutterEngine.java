/*
 * Stand-in for Flutter's FlutterEngine (not served here, not rebuilt): it runs no Dart. It holds
 * the plug-ins and a messenger that records what the plug-ins send to the Dart side, so a run or a
 * test can read what Flutter would have received.
 */
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final Context context;
    private final BinaryMessenger messenger = new BinaryMessenger();
    private final Plugins plugins = new Plugins();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public BinaryMessenger getDartExecutor() {
        return messenger;
    }

    /**
     * Flutter's destroy detaches plugins from the activity before removing them, but this stub
     * doesn't, so ActivityAware plugins get only onDetachedFromEngine.
     */
    public void destroy() {
        plugins.removeAll();
    }

    public class Plugins {
        private final List<FlutterPlugin> added = new ArrayList<>();
        private ActivityPluginBinding activityBinding;

        /**
         * Flutter ignores a plugin whose class is already added, but this stub adds and attaches a
         * duplicate again.
         */
        public void add(FlutterPlugin plugin) {
            added.add(plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        public void attachToActivity(Activity activity) {
            activityBinding = new ActivityPluginBinding(activity);
            for (FlutterPlugin plugin : added) {
                if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }

        public void detachFromActivity() {
            for (FlutterPlugin plugin : added) {
                if (plugin instanceof ActivityAware) ((ActivityAware) plugin).onDetachedFromActivity();
            }
            activityBinding = null;
        }

        void removeAll() {
            for (FlutterPlugin plugin : added) {
                plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
            }
            added.clear();
        }
    }
}
