/*
 * Covers the decline path of the incoming-call screen against the Harness fake server. decline()
 * goes online, waits for registration, opens the screen for a session with optional reasons, taps
 * the secondary button and waits for a COMMAND_DECLINE_REQUEST naming that classroom. Each test
 * then checks whether a reason sheet follows or the screen simply closes.
 */
package com.obmefen.flutter_callkit_incoming.activity

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.graphics.ColorUtils
import app.dialog.CancelReasonSheet
import callkit.R
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.Harness
import support.waitFor
import support.session

@RunWith(RobolectricTestRunner::class)
class DeclineTest {
    private fun Harness.decline(classroomId: Long, reasons: List<String>?): CallReceiveActivity {
        goOnline()
        assertNotNull(server.awaitCommand("COMMAND_REGISTER"))
        val data = session(classroomId, declineReasons = reasons)
        val screen = Robolectric.buildActivity(CallReceiveActivity::class.java, CallReceiveActivity.createIntent(app, data)).setup().get()
        screen.binding.secondaryButton.performClick()
        assertEquals(classroomId, server.awaitCommand("COMMAND_DECLINE_REQUEST")!!["classroomId"].asLong)
        return screen
    }

    /**
     * The sheet lists the reasons in the order given; submitting with none chosen sends nothing
     * and keeps the screen, while choosing the second sends it and finishes.
     */
    @Test
    fun declineWithReasonsSendsTheChosenReason() = Harness().use { h ->
        val screen = h.decline(501, listOf("Busy", "Not my subject"))
        waitFor("reason sheet") { screen.supportFragmentManager.findFragmentByTag(CancelReasonSheet::class.java.canonicalName) != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag(CancelReasonSheet::class.java.canonicalName)!!.requireView()
        val choices = sheet.findViewById<RadioGroup>(R.id.choice_group)
        assertEquals(listOf("Busy", "Not my subject"), (0 until choices.childCount).map { (choices.getChildAt(it) as RadioButton).text.toString() })

        val submit = sheet.findViewById<MaterialButton>(R.id.submit_button)
        // The submit text and its tint must reach a contrast ratio of at least 3.0.
        assertTrue(ColorUtils.calculateContrast(submit.currentTextColor, submit.backgroundTintList!!.defaultColor) >= 3.0)
        submit.performClick()
        // With a 500 ms limit awaitCommand returns null when no such command arrives.
        assertEquals(null, h.server.awaitCommand("COMMAND_DECLINE_REASON", 500))
        assertTrue(!screen.isFinishing)

        (choices.getChildAt(1) as RadioButton).isChecked = true
        submit.performClick()
        val reason = h.server.awaitCommand("COMMAND_DECLINE_REASON")!!
        assertEquals(501, reason["classroomId"].asLong)
        assertEquals("Not my subject", reason["reason"].asString)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun declineWithoutReasonsClosesTheScreen() = Harness().use { h ->
        assertTrue(h.decline(502, null).isFinishing)
    }
}
