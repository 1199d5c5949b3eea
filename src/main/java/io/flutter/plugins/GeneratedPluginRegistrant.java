/*
 * The app's plug-in list, as the Flutter tool generates it: the engine registers each plug-in.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new app.callkit.CallkitIncomingPlugin());
    }
}
