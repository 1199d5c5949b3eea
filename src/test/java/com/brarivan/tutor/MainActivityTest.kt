/*
 * Opens MainActivity from the package's launch intent and checks that the callkit plugin's
 * activity binding holds that same activity, then destroys it.
 */
package com.brarivan.tutor

import app.callkit.CallkitIncomingPlugin
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherIntentOpensTheAppWithThePlugInAttached() {
        val app = RuntimeEnvironment.getApplication()
        // setup() runs the activity through create, start and resume before the plugin's binding
        // is read.
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val activity = controller.get()
        assertSame(activity, CallkitIncomingPlugin.getPlugin()!!.activityBinding!!.activity)
        controller.destroy()
    }
}
