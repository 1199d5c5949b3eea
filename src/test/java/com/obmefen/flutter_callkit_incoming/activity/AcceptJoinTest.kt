/*
 * Drives the incoming-call screen's accept path against the Harness fake server. Each test queues
 * a session, opens CallReceiveActivity with the keyguard locked, taps the action button and then
 * checks what the server received and what the screen did. The helpers build on each other:
 * screen() offers and launches, accept() clicks through, and launched() or messageShown() poll for
 * the outcome. That outcome is either the MainActivity intent started from the screen or a
 * MessageDialog and its title.
 */
package com.obmefen.flutter_callkit_incoming.activity

import android.app.KeyguardManager
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.dialog.MessageDialog
import callkit.R
import com.brarivan.tutor.MainActivity
import com.google.gson.JsonParser
import com.obmefen.flutter_callkit_incoming.common.DotProgressView
import com.obmefen.flutter_callkit_incoming.models.IncomingSessionData
import db.ClassroomExpiredEvent
import db.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import status.OnlineStatusManager
import support.Harness
import support.waitFor
import support.json
import support.pngOf
import support.session
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class AcceptJoinTest {
    /**
     * The session's JSON is offered to the server and the keyguard locked before setup() creates
     * and resumes the screen, so both are in place when it first renders.
     */
    private fun Harness.screen(data: IncomingSessionData): ActivityController<CallReceiveActivity> {
        server.offer(data.json())
        // the call comes in on the lock screen
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        return Robolectric.buildActivity(CallReceiveActivity::class.java, CallReceiveActivity.createIntent(app, data)).setup()
    }

    private fun Harness.accept(data: IncomingSessionData): CallReceiveActivity {
        val screen = screen(data).get()
        screen.binding.actionButton.performClick()
        return screen
    }

    /**
     * Polls until the screen has started something, then takes that intent off the shadow's queue,
     * so a later call sees only the next one.
     */
    private fun Harness.launched(screen: CallReceiveActivity): Intent {
        waitFor("the app opened") { shadowOf(screen).peekNextStartedActivity() != null }
        return shadowOf(screen).nextStartedActivity
    }

    private fun Harness.messageShown(screen: CallReceiveActivity): String {
        // The dialog is looked up by its class's canonical name, the tag it is shown under.
        waitFor("a message") { screen.supportFragmentManager.findFragmentByTag(MessageDialog::class.java.canonicalName) != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag(MessageDialog::class.java.canonicalName) as MessageDialog
        // the icon is drawn in its tint, if it has one, else in its own colour, on the dialog's white
        val icon = dialog.requireView().findViewById<ImageView>(R.id.action_image)
        // own is the centre pixel of the rendered drawable, used only when imageTintList is null.
        val own = pngOf(icon.drawable).let { it.getRGB(it.width / 2, it.height / 2) }
        assertNotEquals(Color.WHITE, icon.imageTintList?.defaultColor ?: own)
        return dialog.requireView().findViewById<TextView>(R.id.title_text).text.toString()
    }

    /**
     * One accepted CHAT session must yield exactly one join carrying the capabilities, device id,
     * detailedFeedback and auth token. It must also give a MainActivity intent with joinData and
     * details, then a go-offline command, the stored offline status and a finishing screen.
     */
    @Test
    fun acceptJoinsAndOpensTheAppWithTheClassroom() = Harness().use { h ->
        h.launchApp()
        h.goOnline()
        assertNotNull(h.server.awaitCommand("COMMAND_REGISTER"))
        val screen = h.accept(session(401, sessionType = "CHAT"))
        waitFor("loading dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull((ShadowDialog.getLatestDialog() as AlertDialog).findViewById<DotProgressView>(R.id.loading_view))

        val app = h.launched(screen)
        assertEquals(MainActivity::class.java.name, app.component!!.className)
        val joinData = JsonParser.parseString(app.getStringExtra("joinData")).asJsonObject
        assertEquals("token-401", joinData["roomToken"].asString)
        assertEquals(401, JsonParser.parseString(app.getStringExtra("details")).asJsonObject["classroomId"].asLong)
        val join = h.server.joins().single()
        assertEquals(listOf("whiteboard", "chat", "chat_only"), join.body["capabilities"].asJsonArray.map { it.asString })
        assertEquals(OnlineStatusManager.getDeviceId(h.app), join.body["deviceId"].asString)
        assertTrue(join.body["detailedFeedback"].asBoolean)
        assertEquals("token-1", join.headers["auth-token"])
        assertNotNull(h.server.awaitCommand("COMMAND_GO_OFFLINE"))
        assertFalse(OnlineStatusManager.isOnline(h.app))
        assertTrue(screen.isFinishing)
    }

    /**
     * With the server's clock 90 000 ms ahead, the offset must lie within 2 000 ms of that: 89 100
     * passes, 92 500 fails.
     */
    @Test
    fun theClockOffsetComesFromTheServersTime() = Harness().use { h ->
        h.server.clockSkewMs = 90_000
        val app = h.launched(h.accept(session(402)))
        val offset = JsonParser.parseString(app.getStringExtra("joinData")).asJsonObject["sessionTimeOffset"].asLong
        assertTrue("offset $offset", abs(offset - 90_000) < 2_000)
    }

    @Test
    fun aRejectedJoinShowsTheRejection() = Harness().use { h ->
        h.server.expire(403)
        val screen = h.accept(session(403))
        assertEquals(h.app.getString(R.string.join_rejected), h.messageShown(screen))
        assertEquals(403, h.server.joins().single().code)
    }

    @Test
    fun failedJoinsAreRetriedUpToThreeTimes() = Harness().use { h ->
        h.server.failNextJoins(2)
        h.launched(h.accept(session(404)))
        assertEquals(listOf(500, 500, 200), h.server.joins().map { it.code })

        h.server.failNextJoins(3)
        val screen = h.accept(session(405))
        assertEquals(h.app.getString(R.string.max_retries_reached), h.messageShown(screen))
        // joins() still holds the three requests for 404, so only those for 405 are counted.
        assertEquals(3, h.server.joins().count { it.classroomId == 405L })
        // the loading dialog of this screen, not of the one that joined before it, is gone
        assertTrue(ShadowDialog.getShownDialogs().none { dialog ->
            dialog.isShowing && dialog.findViewById<DotProgressView>(R.id.loading_view) != null &&
                generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.contains(screen)
        })
    }

    /**
     * A screen opened with topic 32 finishes on its classroom's expiry; a plain waiting screen
     * stays open and shows join_rejected instead.
     */
    @Test
    fun anExpiredClassroomClosesAnAcceptedScreenElseShowsTheRejection() = Harness().use { h ->
        val accepted = h.screen(session(406, topic = 32))
        EventBus.post(ClassroomExpiredEvent(406))
        waitFor("closed") { accepted.get().isFinishing }
        accepted.destroy()

        val waiting = h.screen(session(407)).get()
        EventBus.post(ClassroomExpiredEvent(407))
        assertEquals(h.app.getString(R.string.join_rejected), h.messageShown(waiting))
        assertFalse(waiting.isFinishing)
    }
}
