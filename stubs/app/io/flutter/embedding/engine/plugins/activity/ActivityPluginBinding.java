/*
 * Stand-in for Flutter's ActivityPluginBinding (the Flutter engine is not served here): the
 * activity that hosts the engine.
 */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public class ActivityPluginBinding {
    private final Activity activity;

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
