/*
 * The README's start: Robolectric is the Android host here. It starts the stand-in tutor server,
 * points the app's server setting at it, marks the user online, launches MainActivity from the
 * launcher intent, starts TutorOnlineService as the Flutter side does, and prints the connection
 * status and what the server received.
 */
package tutor.host

import android.content.Intent
import android.os.Looper
import app.callkit.CallkitIncomingPlugin
import com.brarivan.tutor.MainActivity
import com.obmefen.flutter_callkit_incoming.services.TutorOnlineService
import db.ConnectionStatus
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import status.OnlineStatusManager
import tutor.server.StandInTutorServer
import kotlin.system.exitProcess

fun main() {
    val result = JUnitCore.runClasses(StartApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = StandInTutorServer().apply { start() }
        val app = RuntimeEnvironment.getApplication()
        OnlineStatusManager.setServerUrl(app, server.url)
        OnlineStatusManager.setAuth(app, "start-token", "1")
        OnlineStatusManager.setOnline(app, true)

        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        println("MainActivity is resumed: ${main.get().javaClass.name}")
        CallkitIncomingPlugin.getPlugin()?.isPrimary = true

        val online = Intent(app, TutorOnlineService::class.java).putExtra("EXPLICIT_START", true)
        val service = Robolectric.buildService(TutorOnlineService::class.java, online).create().startCommand(0, 1)
        val register = server.awaitCommand("COMMAND_REGISTER")
        shadowOf(Looper.getMainLooper()).idle()
        println("Connection status: ${TutorOnlineService.getConnectionStatus()}")
        println("Server received: ${server.received()}")
        check(register != null && TutorOnlineService.getConnectionStatus() == ConnectionStatus.CONNECTED)

        service.destroy()
        main.destroy()
        server.close()
    }
}
