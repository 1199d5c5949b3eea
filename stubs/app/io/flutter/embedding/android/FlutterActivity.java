/*
 * Stand-in for Flutter's FlutterActivity (the Flutter engine is a host program that is not served
 * here and not rebuilt): a plain Activity that makes a FlutterEngine stand-in, registers the app's
 * generated plug-in list with it, as the real embedding does, and hands the plug-ins this activity.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        try {
            Class.forName("io.flutter.plugins.GeneratedPluginRegistrant")
                    .getMethod("registerWith", FlutterEngine.class).invoke(null, flutterEngine);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No generated plug-in list", e);
        }
        flutterEngine.getPlugins().attachToActivity(this);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.getPlugins().detachFromActivity();
        flutterEngine.destroy();
        super.onDestroy();
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
