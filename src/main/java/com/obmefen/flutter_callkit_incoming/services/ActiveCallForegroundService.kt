/*
 * Runs a foreground service that keeps an ongoing-session notification on screen while a session
 * with a student lasts. onStartCommand reads the student's name and avatar URL from the intent,
 * builds the notification and, on Android 8.0 and later, promotes the service with
 * startForeground; it then takes a partial wake lock. buildNotification also starts a
 * once-a-second Handler loop that updates the elapsed time and posts the notification again. When
 * an avatar URL is given, it loads the avatar with Picasso as the large icon. onDestroy stops the
 * loop, releases the wake lock and removes the notification.
 */
package com.obmefen.flutter_callkit_incoming.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.util.Log
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brarivan.tutor.MainActivity
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import db.CountryFlagUtils
import imaging.ImageTransform
import callkit.R

class ActiveCallForegroundService : Service() {
    /**
     * Kept as a field so the timer loop and the Picasso callback can rebuild the same notification
     * after buildNotification returns; onDestroy sets it to null.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Assigned in onCreate, which runs before onStartCommand, so buildNotification and its
     * callbacks find it set.
     */
    private lateinit var notificationManager: NotificationManager
    /**
     * Set in onStartCommand before buildNotification reads it; it falls back to "a student" when
     * the extra is missing.
     */
    private lateinit var studentName: String
    private var studentAvatar: String? = null
    /** Picasso holds a Target only weakly, so this field keeps the avatar's until it loads. */
    private var avatarTarget: Target? = null
    /**
     * Bound to the looper of the thread that creates the service, the main thread, so timer ticks
     * run there.
     */
    val handler = Handler()

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        channelId: String,
        channelName: String
    ): NotificationChannel? {
        // Reuses a channel already registered under this id, otherwise creates one at high
        // importance. The settings below are applied either way, and then the channel is
        // registered.
        val channel: NotificationChannel = getNotificationManagerCompat()
            .getNotificationChannel(channelId)
            ?: NotificationChannel(
                channelId,
                "Ongoing session with $studentName",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                lightColor = Color.BLUE
            }

        // A channel without sound keeps the notification and its per-second updates silent.
        channel.setSound(null, null)
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.importance = NotificationManager.IMPORTANCE_HIGH
        getNotificationManagerCompat().createNotificationChannel(channel)
        return channel
    }

    private fun buildNotification(): Notification {

        // Notification channels exist only from Android 8.0, so the channel is made sure of there
        // before the builder posts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(ACTIVE_CALL_NOTIFICATION_CHANNEL_ID_STR, "Ongoing session with $studentName")
        }
        val openCallAction = Intent(applicationContext, MainActivity::class.java)

        val pendingIntent: PendingIntent = CountryFlagUtils.createPendingIntent(
            application,
            openCallAction,
            ACTIVE_CALL_NOTIFICATION_ID_INT
        )
        // Seconds elapsed, captured and incremented by the timer runnable below; it restarts at 0
        // on each buildNotification call.
        var time = 0

        // The same RemoteViews is used as both the collapsed and the expanded content, so one text
        // change followed by a rebuild updates both.
        val remoteViews = RemoteViews(
            application.packageName,
            R.layout.active_call_notification
        ).apply {
            setOnClickPendingIntent(R.id.notification_root, pendingIntent)
            setTextViewText(R.id.session_title, "Ongoing session with $studentName")
        }

        // Ongoing and not auto-cancelled, the notification cannot be swiped away or cleared by
        // tapping. setOnlyAlertOnce keeps the per-second re-posts from repeating the default
        // vibration.
        notificationBuilder = NotificationCompat.Builder(applicationContext, ACTIVE_CALL_NOTIFICATION_CHANNEL_ID_STR)
            .setAutoCancel(false)
            .setChannelId(ACTIVE_CALL_NOTIFICATION_CHANNEL_ID_STR)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOngoing(true)
            .setWhen(0)
            .setOnlyAlertOnce(true)
            .setSound(null)
            .setSmallIcon(R.drawable.app_icon)
            .setChannelId(ACTIVE_CALL_NOTIFICATION_CHANNEL_ID_STR)
            .setContentTitle("Ongoing session with $studentName")
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setColorized(true)
            .setColor(Color.parseColor("#FF4285f4"))
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.app_icon))
            .setCustomContentView(remoteViews)
            .setCustomBigContentView(remoteViews)
            .setShowWhen(true)

        // This is built before any avatar loads, so it first shows the app icon as the large icon;
        // later updates reuse the builder.
        val notification = notificationBuilder!!.build()

        // A null or empty URL skips loading. On success the transformed bitmap becomes the large
        // icon and the notification is posted again under the same id. On failure the app icon
        // stays and only a log entry is written. The Target is kept in avatarTarget so that it is not
        // garbage collected before Picasso delivers.
        studentAvatar?.takeIf { it.isNotEmpty() }?.let { avatarUrl ->
            Picasso.get().load(avatarUrl)
                .transform(ImageTransform())
                .into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        // After onDestroy the builder is null and nothing is posted.
                        notificationBuilder?.setLargeIcon(bitmap)?.let {
                            notificationManager.notify(ACTIVE_CALL_NOTIFICATION_ID_INT, it.build())
                        }
                    }
                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        Log.e(ACTIVE_CALL_SERVICE_STR, "Failed to load image: ${e?.message}")
                    }
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        Log.d(ACTIVE_CALL_SERVICE_STR, "Preparing to load image")
                    }
                }.also { avatarTarget = it })
        }

        // Updates the elapsed time in the notification every second
        handler.postDelayed(object:Runnable{
            override fun run() {
                // Each tick writes the count as minutes:seconds, posts again under the same id and
                // schedules itself again. Only onDestroy's removal of handler callbacks ends the
                // loop; after 65 ticks the text reads 1:05.
                ++time
                remoteViews.setTextViewText(R.id.elapsed_time, formatElapsed(time))
                notificationManager.notify(ACTIVE_CALL_NOTIFICATION_ID_INT, notificationBuilder?.build())
                handler.postDelayed(this, 1000)
            }
        }, 1000)

        return notification
    }

    private fun getNotificationManagerCompat(): NotificationManagerCompat {
        return NotificationManagerCompat.from(application)
    }

    /**
     * Returning null means binding yields no interface; the service works only as a started
     * service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Log.e(ACTIVE_CALL_SERVICE_STR, "Some component want to bind with the service")
        return null
    }

    @SuppressLint("InvalidWakeLockTag")
    private fun acquireWakeLock() {
        Log.d(ACTIVE_CALL_SERVICE_STR, "Starting the foreground service task")
        val wakeLockTag = "EndlessService::lock"
        val powerManager = (getSystemService(Context.POWER_SERVICE) as PowerManager)

        // A partial wake lock keeps the CPU running with the screen off. It is acquired with no
        // timeout and is held until stopForegroundTask releases it, or until a later start
        // command replaces it here.
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
        wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            wakeLockTag
        ).apply {
            acquire()
        }
    }

    private fun stopForegroundTask() {
        Log.d(ACTIVE_CALL_SERVICE_STR, "Stopping the foreground service")
        try {
            // The isHeld check avoids releasing a lock that is not held, which would throw.
            wakeLock?.let {
                if (it.isHeld) {
                    it.release()
                }
            }
            stopForeground(true)
            stopSelf()
        } catch (e: Exception) {
            Log.d(ACTIVE_CALL_SERVICE_STR, "Service stopped without being started: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Minutes are neither capped nor padded, and seconds always have two digits: 59 gives "0:59",
     * and 3725 gives "62:05".
     */
    private fun formatElapsed(elapsed: Int): String {
        return String.format("%d:%02d", elapsed / 60, elapsed % 60)
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending ticks are removed first so that no tick posts the notification again after the
        // cancel below.
        handler.removeCallbacksAndMessages(null) // Remove any pending callbacks
        stopForegroundTask()
        notificationBuilder = null
        notificationManager.cancel(ACTIVE_CALL_NOTIFICATION_ID_INT)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(ACTIVE_CALL_SERVICE_STR, "onStartCommand executed with startId: $startId")

        studentName = intent?.getStringExtra("EXTRA_STUDENT_NAME") ?: "a student"
        studentAvatar = intent?.getStringExtra("EXTRA_STUDENT_AVATAR")

        // Below Android 8.0 buildNotification is never called, so neither the notification nor the
        // timer starts, while the wake lock below is still taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(ACTIVE_CALL_NOTIFICATION_ID_INT, buildNotification())
        }
        acquireWakeLock()
        // START_STICKY has the system recreate the service after it is killed. The intent may then
        // be null, which yields the default name and no avatar.
        return START_STICKY
    }

    companion object {
        /**
         * The same id is used for startForeground, every update and the final cancel, so each post
         * replaces one notification.
         */
        private const val ACTIVE_CALL_NOTIFICATION_ID_INT = 13234
        private const val ACTIVE_CALL_NOTIFICATION_CHANNEL_ID_STR = "ACTIVE_SESSION_CHANNEL_ID"
        private const val ACTIVE_CALL_SERVICE_STR = "ACTIVE_CALL_SERVICE"
    }
}
