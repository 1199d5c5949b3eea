/*
 * Checks how CallReceiveActivity lays out and behaves for different incoming sessions, with no
 * server involved. Every Rx computation timer runs on the TestScheduler ticks and io work on the
 * trampoline, so tick() moves time by whole seconds and then drains the main looper to apply what
 * those seconds posted. open() builds a screen from createIntent and runs it to resumed; tests
 * then read its binding for visibilities, colours, texts and spans, or record what it posts on
 * EventBus. The last two tests run HtmlImageGetter and ImageLoader on a screen's context with
 * bitmaps written to the temporary folder.
 */
package com.obmefen.flutter_callkit_incoming.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import binding.ListPageBinding
import callkit.R
import com.obmefen.flutter_callkit_incoming.models.IncomingSessionData
import com.obmefen.flutter_callkit_incoming.models.TagData
import db.EventBus
import db.HtmlImageGetter
import db.ImageLoader
import db.LatexTagHandler
import db.RingtoneMuteEvent
import db.SocketMessage
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import support.pngOf
import support.session
import support.waitFor
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CallReceiveActivityTest {
    @get:Rule val tmp = TemporaryFolder()
    /**
     * Virtual clock: time for the screen's computation timers moves only when tick() advances it.
     */
    private val ticks = TestScheduler()

    /**
     * Installed before each test so timers the activity creates read ticks and io work runs
     * synchronously on the calling thread.
     */
    @Before fun timers() {
        RxJavaPlugins.setComputationSchedulerHandler { ticks }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    /**
     * Restores the default schedulers so these handlers don't carry into other test classes.
     */
    @After fun reset() = RxJavaPlugins.reset()

    private fun open(data: IncomingSessionData): ActivityController<CallReceiveActivity> {
        val intent = CallReceiveActivity.createIntent(RuntimeEnvironment.getApplication(), data)
        return Robolectric.buildActivity(CallReceiveActivity::class.java, intent).setup()
    }

    /**
     * tick(0) still runs actions due now and idles the looper, which is how the tests let the
     * first render settle.
     */
    private fun tick(seconds: Long) {
        ticks.advanceTimeBy(seconds, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only views whose background is a plain ColorDrawable can be read; any other background
     * throws ClassCastException.
     */
    private fun color(view: View) = (view.background as ColorDrawable).color

    @Test
    fun chatSessionWithTagTopicsAndLatexShowsItsViews() {
        // Subscribed before open() so events posted while the screen starts are recorded.
        val mutes = EventBus.ofType(RingtoneMuteEvent::class.java).test()
        val socket = EventBus.ofType(SocketMessage::class.java).test()
        val tag = TagData("urgent", "Urgent", "#112233", "#445566", "https://example.com/i.png", null)
        val activity = open(session(801, sessionType = "CHAT", tag = tag)).get()
        tick(0)
        val b = activity.binding

        assertEquals(View.VISIBLE, b.tagContainer.visibility)
        // Each tag colour string gets full alpha: #112233 becomes 0xFF112233 at the gradient's
        // start and #445566 the colour at its end.
        assertEquals(listOf(0xFF112233.toInt(), 0xFF445566.toInt()), (b.tagContainer.background as GradientDrawable).colors!!.toList())
        assertEquals("Urgent", b.summaryText.text.toString())
        assertEquals(View.VISIBLE, b.actionImage.visibility)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE),
            listOf(b.headerLayout, b.contentLayout, b.infoLayout, b.bottomLayout, b.footerLayout).map { it.visibility })
        val question = b.questionText.text as Spanned
        assertEquals("Solve x^2=4", question.toString())
        // the opening tag leaves a zero-length marker; the closing tag's span covers the formula
        val latex = question.getSpans(0, question.length, LatexTagHandler.LatexSpan::class.java)
        // Sorted by end, the marker sits at 6..6 and the formula at 6..11: "Solve " takes six
        // characters and "x^2=4" five.
        assertEquals(listOf(6 to 6, 6 to 11), latex.map { question.getSpanStart(it) to question.getSpanEnd(it) }.sortedBy { it.second })
        assertEquals(View.VISIBLE, b.recyclerList.visibility)
        assertEquals("Algebra", (b.recyclerList.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
        // Two topic rows in all, of which the first reads Algebra.
        assertEquals(2, b.recyclerList.adapter!!.itemCount)
        assertEquals(View.GONE, b.questionImage.visibility)
        assertEquals(View.VISIBLE, b.silentButton.visibility)
        assertTrue(b.actionButton.isEnabled)
        // The countdown already reads 59 after tick(0); the countdown test below shows it falling
        // by one per tick.
        assertEquals("59", b.emptyText.text.toString())
        // Starting the screen posts exactly one RENDER_CALL_PUSH for its classroom and one mute
        // event with true.
        socket.assertValue(SocketMessage("RENDER_CALL_PUSH", 801))
        mutes.assertValue(RingtoneMuteEvent(true))
    }

    /**
     * With a tag whose only colour is white, the summary text must not be #4285f4, the silent
     * icon's corner pixel must differ from the root's background, and the disabled accept tint
     * must differ from the enabled one.
     */
    @Test
    fun silenceButtonTagTextAndHeldBackAcceptStandOutFromWhatIsBehindThem() {
        val tag = TagData("returning", "Returning student", null, null, null, "#ffffff")
        val b = open(session(802, tag = tag)).get().binding
        val icon = pngOf(b.silentButton.drawable)
        assertNotEquals(color(b.root), icon.getRGB(0, 0))
        assertNotEquals(Color.parseColor("#4285f4"), b.summaryText.currentTextColor)
        val tint = b.actionButton.backgroundTintList!!
        assertNotEquals(tint.getColorForState(intArrayOf(android.R.attr.state_enabled), 0), tint.getColorForState(intArrayOf(-android.R.attr.state_enabled), 0))
    }

    @Test
    fun variantFollowsBusinessThenChatOrInternationalThenOther() {
        // Visibility flags in the order bottom, content, info.
        fun shown(b: ListPageBinding) = listOf(b.bottomLayout, b.contentLayout, b.infoLayout).map { it.visibility == View.VISIBLE }
        fun binding(data: IncomingSessionData) = open(data).get().binding
        // a business name wins over chat and international, except the excluded one
        val business = binding(session(811, sessionType = "CHAT", international = true, countryCode = "IN", business = "Globex"))
        // The chat and international flags are overridden here: the business name decides, landing
        // in the bottom layout with the name in rowText.
        assertEquals(listOf(true, false, false), shown(business))
        assertEquals("Globex", business.rowText.text.toString())
        // A different business name lands in the info layout instead; a plain chat session uses
        // content.
        assertEquals(listOf(false, false, true), shown(binding(session(812, business = "Acme"))))
        assertEquals(listOf(false, true, false), shown(binding(session(813, sessionType = "CHAT"))))

        // international: content variant, flag of the country (generic when unknown) and its name
        val india = binding(session(814, international = true, countryCode = "IN"))
        assertEquals(listOf(false, true, false), shown(india))
        assertEquals(View.VISIBLE, india.footerLayout.visibility)
        assertEquals(R.drawable.flag_in, shadowOf(india.photoImage.drawable).createdFromResId)
        assertEquals("Country IN", india.subtitleText.text.toString())
        // An unknown code falls back to flag_generic; a null code hides the photo and leaves the
        // subtitle empty while the footer stays shown.
        val unknown = binding(session(815, international = true, countryCode = "ZZ"))
        assertEquals(R.drawable.flag_generic, shadowOf(unknown.photoImage.drawable).createdFromResId)
        val noCode = binding(session(816, international = true, countryCode = null))
        assertEquals(View.VISIBLE, noCode.footerLayout.visibility)
        assertEquals(View.GONE, noCode.photoImage.visibility)
        assertEquals("", noCode.subtitleText.text.toString())
    }

    /**
     * Topic 32 gets the accent colour on both row and frame, shows detailText and hides the topic
     * list; 44 gets secondary on both; any other, here 7, gets primary on the row, secondary on
     * the frame and shows the list.
     */
    @Test
    fun topicChoosesColoursDetailTextAndTopicList() {
        val a = open(session(821, topic = 32)).get()
        val special = a.binding
        val accent = a.getColor(R.color.color_accent)
        assertEquals(listOf(accent, accent), listOf(color(special.rowLayout), color(special.frameContainer)))
        assertEquals(View.VISIBLE, special.detailText.visibility)
        assertEquals(View.GONE, special.recyclerList.visibility)

        val secondary = a.getColor(R.color.color_secondary)
        val b44 = open(session(822, topic = 44)).get().binding
        assertEquals(listOf(secondary, secondary), listOf(color(b44.rowLayout), color(b44.frameContainer)))
        assertEquals(View.GONE, b44.detailText.visibility)

        val other = open(session(823, topic = 7)).get().binding
        assertEquals(listOf(a.getColor(R.color.color_primary), secondary), listOf(color(other.rowLayout), color(other.frameContainer)))
        assertEquals(View.GONE, other.detailText.visibility)
        assertEquals(View.VISIBLE, other.recyclerList.visibility)
    }

    /**
     * Worked through: one tick shows 58; redelivering the same session by newIntent keeps 58
     * rather than restarting; 57 more ticks reach 1 with the bar's progress at 1; the next tick
     * finishes the screen.
     */
    @Test
    fun sameSessionAgainKeepsTheCountdownWhichClosesTheScreenAtZero() {
        val data = session(831)
        val controller = open(data)
        val activity = controller.get()
        tick(1)
        assertEquals("58", activity.binding.emptyText.text.toString())

        controller.newIntent(CallReceiveActivity.createIntent(activity, data))
        tick(0)
        assertEquals("58", activity.binding.emptyText.text.toString())

        tick(57)
        assertEquals("1", activity.binding.emptyText.text.toString())
        assertEquals(1, activity.binding.loadingBar.progress)
        assertFalse(activity.isFinishing)
        tick(1)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun volumeKeySilencesRingingAndResumeStaysSilent() {
        val controller = open(session(841))
        // Subscribed after open() so the start's mute event is left out: the key press posts false
        // and the resume posts false again.
        val mutes = EventBus.ofType(RingtoneMuteEvent::class.java).test()
        val activity = controller.get()
        // onKeyDown returns true for volume-down, consuming the key, and hides the silent button.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)))
        assertEquals(View.GONE, activity.binding.silentButton.visibility)
        controller.pause().resume()
        mutes.assertValues(RingtoneMuteEvent(false), RingtoneMuteEvent(false))
    }

    @Test
    fun htmlImageUsesTheWrittenSizeOrCapsTheBitmapWidth() {
        val activity = open(session(851)).get()
        val target = TextView(activity)
        val file = tmp.newFile("q.png")
        file.outputStream().use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val getter = HtmlImageGetter(activity, target, 300)
        val sized = getter.getDrawable("file://${file.path}#400x100")!!
        val capped = getter.getDrawable("file://${file.path}")!!
        // Both drawables are returned at once and get their bounds only when the load finishes.
        waitFor("the images") { !sized.bounds.isEmpty && !capped.bounds.isEmpty }
        // mdpi under Robolectric: 1dp is 1px; the written size is used as is, even above the cap
        assertEquals(listOf(400, 100), listOf(sized.bounds.width(), sized.bounds.height()))
        assertEquals(listOf(300, 200), listOf(capped.bounds.width(), capped.bounds.height()))
    }

    @Test
    fun imageLoaderKeepsTheCircleCrop() {
        val activity = open(session(852)).get()
        val file = tmp.newFile("a.png")
        file.outputStream().use { Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        fun loaded(circleCrop: Boolean?): List<Int> {
            // The view is never laid out; its layout params alone give it a 100 x 50 size for the
            // 200 x 200 image.
            val view = ImageView(activity).apply { layoutParams = ViewGroup.LayoutParams(100, 50) }
            var image: Drawable? = null
            ImageLoader.load(view, file, circleCrop = circleCrop, onSuccess = { image = it })
            waitFor("the image") { image != null }
            return (image as BitmapDrawable).bitmap.let { listOf(it.width, it.height) }
        }
        // the circle fits the view's shorter side; without it the image is cropped to fill the view
        assertEquals(listOf(50, 50), loaded(true))
        assertEquals(listOf(100, 50), loaded(null))
    }
}
