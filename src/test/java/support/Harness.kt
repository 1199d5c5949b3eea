/*
 * What the tests share: the stand-in tutor server, the app's settings pointed at it, the app and
 * the online service started the way Android and the Flutter side start them, and a wait that
 * keeps Robolectric's main looper running while the socket works on OkHttp's threads.
 */
package support

import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.callkit.CallkitIncomingPlugin
import com.brarivan.tutor.MainActivity
import com.obmefen.flutter_callkit_incoming.services.TutorOnlineService
import io.flutter.embedding.android.FlutterActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import status.OnlineStatusManager
import tutor.server.StandInTutorServer
import java.awt.image.BufferedImage
import java.time.Duration
import javax.imageio.ImageIO

class Harness : AutoCloseable {
    val app: Application = RuntimeEnvironment.getApplication()
    val server = StandInTutorServer().apply { start() }
    var main: ActivityController<MainActivity>? = null
    var service: ServiceController<TutorOnlineService>? = null

    init {
        // One Application a process on a device, a new one a test here: the view-model factory
        // keeps the first it saw, so each test hands it its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        OnlineStatusManager.setServerUrl(app, server.url)
        OnlineStatusManager.setAuth(app, "token-1", "42")
        OnlineStatusManager.setOnline(app, true)
    }

    /** The launcher intent, as Android opens the app. */
    fun launchApp(): MainActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        return main!!.get()
    }

    /** What the Flutter side does: startForegroundService with EXPLICIT_START. */
    fun goOnline(): TutorOnlineService {
        val intent = Intent(app, TutorOnlineService::class.java).putExtra("EXPLICIT_START", true)
        service = Robolectric.buildService(TutorOnlineService::class.java, intent).create().startCommand(0, 1)
        return service!!.get()
    }

    /** The events that reached Flutter from the plug-in. */
    fun flutterEvents(): List<Any> =
        (main?.get() as FlutterActivity?)?.flutterEngine?.dartExecutor?.received(CallkitIncomingPlugin.EVENT_CHANNEL).orEmpty()

    override fun close() {
        service?.destroy()
        main?.destroy()
        server.close()
    }
}

/** Runs the main looper until the condition holds, while other threads do their part. */
fun waitFor(what: String, timeout: Duration = Duration.ofSeconds(10), condition: () -> Boolean) {
    val end = System.nanoTime() + timeout.toNanos()
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.nanoTime() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The PNG that the drawable was loaded from, as its pixels. */
fun pngOf(drawable: Drawable): BufferedImage =
    RuntimeEnvironment.getApplication().resources.openRawResource(shadowOf(drawable).createdFromResId).use { ImageIO.read(it) }
