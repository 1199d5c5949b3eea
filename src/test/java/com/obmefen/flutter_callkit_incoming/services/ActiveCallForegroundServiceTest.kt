/*
 * Exercises ActiveCallForegroundService, which posts an ongoing-session notification. start()
 * creates the service and delivers one start command; tests read the notification it posts, render
 * its custom view for the elapsed time, and follow the wake lock and the Picasso avatar load
 * through to destroy. avatar() writes a 40 x 20 PNG and reaches PicassoProvider first so
 * Picasso.get() has its context.
 */
package com.obmefen.flutter_callkit_incoming.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import callkit.R
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import imaging.ImageTransform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowPowerManager
import support.waitFor
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActiveCallForegroundServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun start(intent: Intent): ServiceController<ActiveCallForegroundService> =
        Robolectric.buildService(ActiveCallForegroundService::class.java, intent).create().startCommand(0, 1)

    /**
     * Reads the notification under the service's id; null once it has been cancelled.
     */
    private fun posted(): Notification = notifications.getNotification(13234)

    /**
     * Applies the notification's RemoteViews to a throwaway FrameLayout and reads elapsed_time as
     * it would be drawn.
     */
    private fun elapsed(): String = (posted().contentView.apply(app, FrameLayout(app))
        .findViewById<TextView>(R.id.elapsed_time)).text.toString()

    /** A 40 x 20 avatar file's URL. */
    private fun avatar(): String {
        // deleteOnExit removes the file when the test JVM ends.
        val avatar = File.createTempFile("avatar", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_ARGB), "png", avatar)
        // Robolectric creates manifest providers only on first use, so PicassoProvider (which gives
        // Picasso.get() its context) is reached through its authority as an app start would.
        app.contentResolver.acquireContentProviderClient("${app.packageName}.com.squareup.picasso")!!.close()
        return "file://${avatar.absolutePath}"
    }

    @Test
    fun showsTheSessionTicksLoadsTheAvatarAndCleansUp() {
        val service = start(Intent(app, ActiveCallForegroundService::class.java)
            .putExtra("EXTRA_STUDENT_NAME", "Ana")
            .putExtra("EXTRA_STUDENT_AVATAR", avatar()))

        assertEquals("Ongoing session with Ana", shadowOf(service.get()).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        val firstLock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(firstLock.isHeld)
        // A second start command releases the first wake lock and takes a fresh one, so only one
        // is held.
        service.startCommand(0, 2)
        assertFalse(firstLock.isHeld)
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld)

        // 65 seconds of looper time show as minutes and seconds, 1:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
        assertEquals("1:05", elapsed())

        // Picasso's dispatcher batches the result with a delay on the paused clock, so the clock
        // moves on while its threads work.
        fun icon() = (posted().getLargeIcon()?.loadDrawable(app) as? BitmapDrawable)?.bitmap
        waitFor("the avatar") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); icon()?.width == 20 }
        assertEquals(20, icon()!!.height) // the 40 x 20 avatar cut to its centre square for the circle

        // Destroy removes the notification and releases the lock; five more seconds of ticking
        // must not post it again.
        service.destroy()
        assertNull(notifications.getNotification(13234))
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(notifications.getNotification(13234))
    }

    /**
     * The service is destroyed right after starting, so its avatar load ends after the session;
     * nothing may be posted then.
     */
    @Test
    fun anAvatarThatLoadsAfterTheSessionEndedPostsNothing() {
        val url = avatar()
        start(Intent(app, ActiveCallForegroundService::class.java).putExtra("EXTRA_STUDENT_AVATAR", url)).destroy()
        // A second request for the same image joins the service's load, so both are delivered together.
        var delivered = false
        // Same URL and the same ImageTransform as the service's load; onError rethrows so a failed
        // load fails the test.
        Picasso.get().load(url).transform(ImageTransform()).fetch(object : Callback {
            override fun onSuccess() { delivered = true }
            override fun onError(e: Exception) = throw e
        })
        waitFor("the avatar") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); delivered }
        // One more second lets any work queued behind the delivery run before the notifications
        // are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, notifications.size())
    }

    @Test
    fun withoutANameItSaysAStudent() {
        start(Intent(app, ActiveCallForegroundService::class.java))
        assertEquals("Ongoing session with a student", posted().extras.getString(Notification.EXTRA_TITLE))
    }
}
