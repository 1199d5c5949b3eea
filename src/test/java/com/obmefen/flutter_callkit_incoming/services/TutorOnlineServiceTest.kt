/*
 * Tests TutorOnlineService, the foreground service holding the tutor's websocket to the Harness
 * fake server. online() launches the app, marks the plugin primary, starts the service and waits
 * for COMMAND_REGISTER and CONNECTED status; most tests start from that state. They cover the
 * handshake, the online notification and its actions, commands sent from EventBus messages,
 * ringing, cancel and stop events, classroom expiry, being taken over by another device, pings and
 * reconnects. Flutter-side events are read through events().
 */
package com.obmefen.flutter_callkit_incoming.services

import android.app.Notification
import android.app.NotificationManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import app.callkit.CallkitIncomingPlugin
import db.ClassroomEvent
import db.ClassroomExpiredEvent
import db.ConnectionStatus
import db.EventBus
import db.RingtoneMuteEvent
import db.SessionCancelEvent
import db.SocketMessage
import db.StopRequestEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource
import status.OnlineStatusManager
import support.Harness
import support.waitFor
import tutor.online.TutorOnlineListener
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TutorOnlineServiceTest {
    private fun Harness.online(): TutorOnlineService {
        launchApp()
        // Set before the service starts so the first handshake reports PRIMARY.
        CallkitIncomingPlugin.getPlugin()!!.isPrimary = true
        val service = goOnline()
        assertNotNull(server.awaitCommand("COMMAND_REGISTER"))
        waitFor("connected") { TutorOnlineService.getConnectionStatus() == ConnectionStatus.CONNECTED }
        return service
    }

    /**
     * Flutter events carry the package's full event name, so callers pass only the suffix.
     */
    private fun Harness.events(name: String) = flutterEvents().filter { (it as Map<*, *>)["event"] == "com.obmefen.flutter_callkit_incoming.$name" }

    @Test
    fun goesOnlineAndRegisters() = Harness().use { h ->
        val service = h.online()
        val handshake = h.server.handshakes().single()
        // The handshake goes to /classroom/request with deviceType and deviceId in the query and
        // the auth token and user id as headers.
        assertEquals("/classroom/request", handshake.path)
        assertEquals("PRIMARY", handshake.url.queryParameter("deviceType"))
        assertEquals(OnlineStatusManager.getDeviceId(h.app), handshake.url.queryParameter("deviceId"))
        assertEquals("token-1", handshake.headers["auth-token"])
        assertEquals("42", handshake.headers["auth-user-id"])
        // After registering, the primary flag is cleared, and later reconnects report SECONDARY.
        assertFalse(CallkitIncomingPlugin.getPlugin()!!.isPrimary)

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("You are online", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(listOf("GO OFFLINE", "OPEN APP"), notification.actions.map { it.title.toString() })
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun aPostedSocketMessageReachesTheServerAsJson() = Harness().use { h ->
        h.online()
        // minutes is sent as snoozeMinutes, while the classroom id and reason keep their names.
        EventBus.post(SocketMessage("COMMAND_DECLINE_REASON", 7, reason = "busy"))
        EventBus.post(SocketMessage("COMMAND_SNOOZE", minutes = 15))
        val reason = h.server.awaitCommand("COMMAND_DECLINE_REASON")!!
        assertEquals(7, reason["classroomId"].asLong)
        assertEquals("busy", reason["reason"].asString)
        assertEquals(15, h.server.awaitCommand("COMMAND_SNOOZE")!!["snoozeMinutes"].asInt)
    }

    /**
     * Sending the notification's GO OFFLINE intent sends COMMAND_GO_OFFLINE with markStatusChange
     * false, stores offline, sets status OFFLINE, releases the wake lock and emits
     * ACTION_GO_OFFLINE to Flutter exactly once.
     */
    @Test
    fun goOfflineActionTakesTheTutorOffline() = Harness().use { h ->
        val service = h.online()
        val goOffline = shadowOf(service).lastForegroundNotification.actions.first { it.title == "GO OFFLINE" }
        goOffline.actionIntent.send()
        waitFor("stopped") { shadowOf(service).isStoppedBySelf }

        assertFalse(h.server.awaitCommand("COMMAND_GO_OFFLINE")!!["markStatusChange"].asBoolean)
        assertFalse(OnlineStatusManager.isOnline(h.app))
        assertEquals(ConnectionStatus.OFFLINE, TutorOnlineService.getConnectionStatus())
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        assertEquals(1, h.events("ACTION_GO_OFFLINE").size)
    }

    /**
     * GO_OFFLINE_IN_CALL stops the service and closes the socket, yet no COMMAND_GO_OFFLINE
     * reaches the server.
     */
    @Test
    fun goOfflineInCallLeavesWithoutTellingTheServer() = Harness().use { h ->
        val service = h.online()
        EventBus.post(SocketMessage("GO_OFFLINE_IN_CALL"))
        waitFor("stopped") { shadowOf(service).isStoppedBySelf }
        waitFor("closed") { TutorOnlineService.getConnectionStatus() == ConnectionStatus.OFFLINE }
        assertTrue(h.server.received().none { it["command"].asString == "COMMAND_GO_OFFLINE" })
    }

    @Test
    fun ringsCancelsTheSessionNotificationAndStopsOnRequest() = Harness().use { h ->
        val service = h.online()
        val ringtone = Uri.parse("android.resource://${h.app.packageName}/${callkit.R.raw.ringtone}")
        // Gives the shadow player a 4000 ms duration for the raw ringtone so it can be prepared
        // and played; the create listener keeps the newest player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(h.app, ringtone), ShadowMediaPlayer.MediaInfo(4000, 0))
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        EventBus.post(RingtoneMuteEvent(true))
        // Each poll idles the looper 100 ms so the player's queued work runs.
        waitFor("ringing") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); player?.isPlaying == true }
        assertTrue(player!!.isLooping)
        val first = player!!
        // A second true replaces the player: the first ends in END and a new one plays; false then
        // stops playback.
        EventBus.post(RingtoneMuteEvent(true))
        waitFor("ringing again") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); player != first && player?.isPlaying == true }
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        EventBus.post(RingtoneMuteEvent(false))
        waitFor("silent") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); player?.isPlaying == false }

        val notifications = h.app.getSystemService(NotificationManager::class.java)
        notifications.notify(501, Notification.Builder(h.app, "CALL_CHANNEL_A").setSmallIcon(callkit.R.drawable.notification_icon).build())
        // SessionCancelEvent cancels the notification posted under that classroom's id.
        EventBus.post(SessionCancelEvent(501))
        assertNull(shadowOf(notifications).getNotification(501))

        EventBus.post(StopRequestEvent())
        waitFor("stopped") { shadowOf(service).isStoppedBySelf }
    }

    @Test
    fun serverExpiresAClassroomThenDisconnects() = Harness().use { h ->
        val service = h.online()
        // Subscribed after online() so only the expiry's events are counted: one
        // ClassroomExpiredEvent for 77 and one mute event with false.
        val classroomEvents = EventBus.ofType(ClassroomEvent::class.java).test()
        val rings = EventBus.ofType(RingtoneMuteEvent::class.java).test()
        h.server.expire(77)
        waitFor("expired event") { classroomEvents.values().isNotEmpty() }
        assertTrue(classroomEvents.values().single() is ClassroomExpiredEvent)
        assertEquals(77, classroomEvents.values().single().classroomId)
        waitFor("last classroom") { TutorOnlineService.getLastClassroomId() == 77L }
        assertEquals(listOf(RingtoneMuteEvent(false)), rings.values())

        // A server disconnect with a message sends COMMAND_GO_OFFLINE and stops the service. It
        // passes the message to Flutter as ACTION_ACTIVE_ON_OTHER_DEVICE, besides one
        // ACTION_GO_OFFLINE.
        h.server.disconnect("Online on another device")
        assertNotNull(h.server.awaitCommand("COMMAND_GO_OFFLINE"))
        waitFor("stopped") { shadowOf(service).isStoppedBySelf }
        waitFor("told Flutter") { h.events("ACTION_ACTIVE_ON_OTHER_DEVICE").isNotEmpty() }
        assertEquals(mapOf("message" to "Online on another device"), (h.events("ACTION_ACTIVE_ON_OTHER_DEVICE").single() as Map<*, *>)["body"])
        assertEquals(1, h.events("ACTION_GO_OFFLINE").size)
    }

    @Test
    fun userMarkedOfflineStopsTheServiceAtOnce() = Harness().use { h ->
        OnlineStatusManager.setOnline(h.app, false)
        val service = h.goOnline()
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(h.server.awaitConnections(1, 500))
    }

    @Test
    fun anAnsweredPingKeepsTheSocketAndAnUnansweredOneReopensIt() = Harness().use { h ->
        h.online()
        // The first ping may take up to 15 s; its id is four characters long.
        val ping = h.server.awaitCommand("COMMAND_PING", 15_000)!!
        assertEquals(4, ping["id"].asString.length)
        // 2.5 s after an answered ping there is still one handshake, so the socket was kept.
        Thread.sleep(2_500)
        assertEquals(1, h.server.handshakes().size)

        h.server.answerPings = false
        assertNotNull(h.server.awaitCommand("COMMAND_PING", 15_000))
        // Each poll moves the main looper a second so timers there advance; the reconnect reports
        // SECONDARY and registers again.
        waitFor("reconnect", Duration.ofSeconds(15)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            h.server.handshakes().size == 2
        }
        assertEquals("SECONDARY", h.server.handshakes()[1].url.queryParameter("deviceType"))
        assertNotNull(h.server.awaitCommand("COMMAND_REGISTER"))
    }

    /**
     * Connects TutorOnlineListener directly; after disconnect it waits for the onClosed log before
     * connecting again, then checks that a new ping still comes within 15 s.
     */
    @Test
    fun aListenerConnectedAgainAfterADisconnectPingsAgain() = Harness().use { h ->
        val listener = TutorOnlineListener(h.app)
        listener.connect(true)
        assertNotNull(h.server.awaitCommand("COMMAND_REGISTER"))
        listener.disconnect()
        waitFor("closed") { ShadowLog.getLogsForTag("TUTOR_ONLINE_LISTENER").any { it.msg.startsWith("webSocket onClosed") } }
        listener.connect(true)
        assertNotNull(h.server.awaitCommand("COMMAND_REGISTER"))
        assertNotNull(h.server.awaitCommand("COMMAND_PING", 15_000))
        listener.disconnect()
    }

    /**
     * Closing the socket with code 1001 is followed by a second handshake as SECONDARY, a new
     * registration and CONNECTED status.
     */
    @Test
    fun aServerCloseIsAnsweredAndTheAppReconnects() = Harness().use { h ->
        h.online()
        assertTrue(h.server.closeSocket(1001, "maintenance"))
        // The close callbacks come on OkHttp's threads, so the clock moves on with real time.
        waitFor("reconnect", Duration.ofSeconds(15)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            h.server.handshakes().size == 2
        }
        assertEquals("SECONDARY", h.server.handshakes()[1].url.queryParameter("deviceType"))
        assertNotNull(h.server.awaitCommand("COMMAND_REGISTER"))
        waitFor("connected") { TutorOnlineService.getConnectionStatus() == ConnectionStatus.CONNECTED }
    }
}
