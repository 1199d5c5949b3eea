/*
 * Runs incoming requests from start to finish through the Harness. The app is launched and the
 * service started. Once the service registers with the server, a session JSON is offered over the
 * socket. When online, the service acknowledges it with ACK_CALL_PUSH for that classroom and opens
 * CallReceiveActivity over a foreground activity, posting RingtoneMuteEvent(true). While marked
 * offline, a request is only logged. With no foreground activity, the call shows as a notification
 * whose id is the classroom id. Topic 32 gets a special layout with accept buttons, and other
 * topics get the topic title, an open-call layout and a full-screen intent.
 */
package tutor.online

import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import callkit.R
import com.obmefen.flutter_callkit_incoming.activity.CallReceiveActivity
import com.obmefen.flutter_callkit_incoming.models.IncomingSessionData
import db.CallRequestEvent
import db.EventBus
import db.RingtoneMuteEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import status.OnlineStatusManager
import support.Harness
import support.waitFor
import support.json
import support.session

@RunWith(RobolectricTestRunner::class)
class IncomingRequestTest {
    @Test
    fun aRequestOpensTheScreenOverTheForegroundActivity() = Harness().use { h ->
        val main = h.launchApp()
        h.goOnline()
        // Waiting for the registration ensures the service's connection exists before the request
        // is offered.
        assertNotNull(h.server.awaitCommand("COMMAND_REGISTER"))
        // Subscribed before the offer, so events posted while the request is handled are recorded.
        val rings = EventBus.ofType(RingtoneMuteEvent::class.java).test()
        h.server.offer(session(301).json())

        assertEquals(301, h.server.awaitCommand("ACK_CALL_PUSH")!!["classroomId"].asLong)
        // The screen is started on the main looper, which waitFor keeps running while the socket
        // threads work.
        waitFor("call screen") { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(CallReceiveActivity::class.java.name, started.component!!.className)
        // KEY_CALL_DATA carries the whole session as JSON, which UiJsonUtils decodes back into the
        // model.
        val shown = app.callkit.UiJsonUtils.fromJson(IncomingSessionData::class.java, started.getStringExtra("KEY_CALL_DATA"))!!
        assertEquals(301L, shown.room!!.classroomId)
        // Exactly one event, the mute flag set to true, was posted for the request.
        assertEquals(listOf(RingtoneMuteEvent(true)), rings.values())
    }

    @Test
    fun aRequestWhileMarkedOfflineIsNeitherAcknowledgedNorShown() = Harness().use { h ->
        val main = h.launchApp()
        h.goOnline()
        assertNotNull(h.server.awaitCommand("COMMAND_REGISTER"))
        // The flag is cleared after registration, so only request handling changes, not the
        // connection.
        OnlineStatusManager.setOnline(h.app, false)
        h.server.offer(session(304).json())
        // Dropping the request leaves no other sign here, so the test waits for the log line.
        waitFor("the request") { ShadowLog.getLogsForTag("TUTOR_ONLINE_LISTENER").any { it.msg.contains("marked offline") } }

        OnlineStatusManager.setOnline(h.app, true)
        h.server.offer(session(305).json())
        // After switching back on, the same connection still carries requests through to an
        // acknowledgement.
        assertEquals(305, h.server.awaitCommand("ACK_CALL_PUSH")!!["classroomId"].asLong)
        waitFor("call screen") { shadowOf(main).peekNextStartedActivity() != null }
        assertTrue(shadowOf(main).nextStartedActivity.getStringExtra("KEY_CALL_DATA")!!.contains("room-305"))
        // Only one screen was started, so request 304 never opened one.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun withoutAForegroundActivityTheCallIsANotification() = Harness().use { h ->
        h.goOnline()
        assertNotNull(h.server.awaitCommand("COMMAND_REGISTER"))
        val notifications = shadowOf(h.app.getSystemService(NotificationManager::class.java))

        h.server.offer(session(302, topic = 32).json())
        // The notification id is the classroom id, so 302 finds this request.
        waitFor("topic 32 notification") { notifications.getNotification(302) != null }
        // contentView is a RemoteViews, and applying it inflates real views that can be inspected
        // and clicked.
        val special = notifications.getNotification(302).contentView.apply(h.app, FrameLayout(h.app))
        assertEquals(h.app.getString(R.string.special_topic_title), special.findViewById<TextView>(R.id.title_text).text)
        assertEquals(View.VISIBLE, special.findViewById<View>(R.id.action_buttons).visibility)
        assertEquals(View.GONE, special.findViewById<View>(R.id.open_call_layout).visibility)
        // The click starts the activity behind the button, which the application's shadow records
        // with action ACCEPTED.
        special.findViewById<View>(R.id.accept_button).performClick()
        val accept = shadowOf(h.app).nextStartedActivity
        assertEquals(CallReceiveActivity.CallState.ACCEPTED.toString(), accept.action)
        assertTrue(accept.getStringExtra("KEY_CALL_DATA")!!.contains("room-302"))

        // A CallRequestEvent posted on the bus without the server also produces a notification,
        // here for the default topic 7.
        EventBus.post(CallRequestEvent(session(303)))
        waitFor("other topic notification") { notifications.getNotification(303) != null }
        val other = notifications.getNotification(303)
        val view = other.contentView.apply(h.app, FrameLayout(h.app))
        // The title joins the session's topics with " | ".
        assertEquals("Algebra | Equations", view.findViewById<TextView>(R.id.title_text).text)
        assertEquals(View.GONE, view.findViewById<View>(R.id.action_buttons).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.open_call_layout).visibility)
        // The full-screen intent targets CallReceiveActivity.
        assertEquals(CallReceiveActivity::class.java.name, shadowOf(other.fullScreenIntent).savedIntent.component!!.className)
    }
}
