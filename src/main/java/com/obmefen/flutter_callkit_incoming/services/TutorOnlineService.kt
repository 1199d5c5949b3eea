/*
 * Keeps a tutor online through a sticky foreground service: onCreate posts a persistent
 * notification, copies the plugin's isPrimary flag into primary, builds a TutorOnlineListener,
 * subscribes to EventBus events and registers activity lifecycle callbacks, then startOnlineTask
 * takes a wake lock, creates a main-looper Handler and connects the socket. Socket commands, stop
 * requests, ringtone events and session cancels reach the service through EventBus and are routed
 * to handlers that forward, shut down, ring or cancel notifications. shutdownOnlineTask is the
 * common exit path; onDestroy runs it again and then tears down subscriptions, callbacks, the
 * receiver and the notification. The companion object holds status shared by every instance in the
 * process.
 */
package com.obmefen.flutter_callkit_incoming.services

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.VolumeShaper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.callkit.CallkitIncomingPlugin
import callkit.R

import com.brarivan.tutor.MainActivity
import com.obmefen.flutter_callkit_incoming.receiver.GoOfflineReceiver

import db.CallRequestEvent
import db.ConnectionStatus
import db.CountryFlagUtils
import db.EventBus
import db.RegistrationStatus
import db.RingtoneMuteEvent
import db.SessionCancelEvent
import db.SocketMessage
import db.StopRequestEvent

import status.OnlineStatusManager

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import io.reactivex.rxjava3.disposables.Disposable

import tutor.online.TutorOnlineListener

import java.util.Locale

class TutorOnlineService : Service() {
    /**
     * Assigned in onCreate before subscribeToEvents and registerLifecycleCallbacks; any event or
     * lifecycle callback that arrived before that assignment would throw
     * UninitializedPropertyAccessException, so that order must be kept.
     */
    private lateinit var socketListener: TutorOnlineListener
    private var stopSubscription: Disposable? = null
    /**
     * Taken from the EXPLICIT_START extra on each onStartCommand; a system restart delivers a null
     * intent, so a fresh instance keeps false.
     */
    private var explicitStart = false
    /**
     * Copied from the plugin's isPrimary in onCreate, false when no plugin exists, and passed to
     * socketListener.connect.
     */
    private var primary = false
    /**
     * Only resume and pause are forwarded, so socketListener always knows which activity is in
     * front; the other callbacks do nothing.
     */
    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {

        }

        override fun onActivityResumed(activity: Activity) {
            Log.d("CallkitIncomingPlugin", "onActivityResumed: $activity")
            socketListener.setForegroundActivity(activity)
        }

        override fun onActivityPaused(activity: Activity) {
            Log.d("CallkitIncomingPlugin", "onActivityPaused: $activity")
            socketListener.onForegroundActivityClosed(activity)
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
    /**
     * A new player is created for every ring request in playRingtone and released only in
     * onDestroy.
     */
    private var ringtonePlayer: MediaPlayer? = null
    private var vibrator: Vibrator? = null
    private var notificationBuilder: Notification.Builder? = null
    /**
     * Held from startOnlineTask until shutdownOnlineTask so the CPU keeps running for the socket
     * while the screen is off.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private lateinit var notificationManager: NotificationManager
    /**
     * Non-null only between startOnlineTask and shutdownOnlineTask; handleRingRequest uses that to
     * choose between delayed and immediate ringing.
     */
    private var handler: Handler? = null
    /**
     * All five subscription handles are disposed together in disposeSubscriptions.
     */
    private var callRequestSubscription: Disposable? = null
    private var commandSubscription: Disposable? = null
    private var ringSubscription: Disposable? = null
    private var cancelSubscription: Disposable? = null

    /**
     * When OnlineStatusManager reports the user offline, the task is not started and
     * shutdownOnlineTask stops the service immediately after creation.
     */
    private fun startOnlineTask() {
        if (!OnlineStatusManager.isOnline(applicationContext)) {
            Log.e(TutorOnlineService::class.simpleName, "User is not online. Stopping service...")
            shutdownOnlineTask()
            return
        }
        Log.d("ONLINE_SERVICE", "Starting the foreground service task")
        LocalBroadcastManager.getInstance(application).registerReceiver((notificationDeletedReceiver), IntentFilter(
            "NOTIFICATION_DELETED"))
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        // acquire() has no timeout, so the lock stays held until shutdownOnlineTask releases it.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "EndlessService::lock").apply {
            acquire()
        }
        handler = Handler(Looper.getMainLooper())
        // Connect the socket
        socketListener.connect(primary)
        // Make sure that we are not a primary source
        val plugin = CallkitIncomingPlugin.getPlugin()
        // This must run after onCreate has read isPrimary into primary; clearing it first would
        // always make primary false.
        plugin?.isPrimary = false
    }

    /**
     * Can run more than once, for example after a stop request and again from onDestroy: the wake
     * lock is released only if still held, and any exception is logged instead of thrown. Every
     * call emits ACTION_GO_OFFLINE to Flutter with an empty map.
     */
    private fun shutdownOnlineTask() {
        Log.d("ONLINE_SERVICE", "Stopping the foreground service")
        try {
            wakeLock?.let {
                if (it.isHeld) { it.release() }
            }
            handler = null
            // Disconnect the socket
            socketListener.disconnect()
            // Passing true also removes the foreground notification.
            this.stopForeground(true)
            this.stopSelf()
            // Event that notify Flutter
            CallkitIncomingPlugin.getPlugin()?.sendEvent(
                "com.obmefen.flutter_callkit_incoming.ACTION_GO_OFFLINE", mapOf<String, Any>()
            )
        } catch (e: Exception) {
            Log.d("ONLINE_SERVICE", "Service stopped without being started: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Command, ring and cancel events are handled on whatever thread EventBus emits on; call and
     * stop requests are moved to Looper.myLooper(), which during onCreate is the main looper.
     */
    private fun subscribeToEvents() {
        commandSubscription =
            EventBus.ofType(SocketMessage::class.java).subscribe(
                ::handleCommand,
                ::logCommandError
            )
        callRequestSubscription =
            EventBus.ofType(CallRequestEvent::class.java)
                .observeOn(AndroidSchedulers.from(Looper.myLooper()))
                .subscribe(::handleCallRequest, ::logCallRequestError)
        stopSubscription =
            EventBus.ofType(StopRequestEvent::class.java)
                .observeOn(AndroidSchedulers.from(Looper.myLooper()))
                .subscribe(::handleStopRequest, ::logStopError)
        ringSubscription =
            EventBus.ofType(RingtoneMuteEvent::class.java).subscribe(
                ::handleRingRequest,
                ::logRingError
            )
        cancelSubscription =
            EventBus.ofType(SessionCancelEvent::class.java).subscribe(
                ::handleCancelRequest,
                ::logSessionCancelError
            )
    }

    private fun disposeSubscriptions() {
        callRequestSubscription?.dispose()
        commandSubscription?.dispose()
        ringSubscription?.dispose()
        stopSubscription?.dispose()
        cancelSubscription?.dispose()
    }

    private fun unregisterLifecycleCallbacks() {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    /**
     * No work starts here; everything begins in onCreate, so repeated startService calls only log
     * and refresh explicitStart.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d("ONLINE_SERVICE", "onStartCommand executed with startId: $startId")
        val message = when(intent) {
            null -> "with a null intent. It has been probably restarted by the system."
            else -> {
                explicitStart =
                    intent.getBooleanExtra("EXPLICIT_START", false)
                "starting call receive service"
            }
        }
        Log.d("ONLINE_SERVICE", message)
        // by returning this we make sure the service is restarted if the system kills the
        // service
        return START_STICKY
    }

    /**
     * Binding is not supported; clients can only start the service.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Log.e("ONLINE_SERVICE", "Some component want to bind with the service")
        return null
    }

    /**
     * Order matters: the notification goes up first to satisfy foreground start, primary is
     * read before startOnlineTask clears isPrimary, and socketListener exists before anything that
     * calls it.
     */
    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            "The service has been created".uppercase(Locale.ROOT).let {
                Log.d("ONLINE_SERVICE", it)
            }
            // The id 123456 is reused by notificationManager.cancel in onDestroy and as the
            // activity PendingIntent request code.
            startForeground(123456, buildOnlineNotification())
        }
        // let runs even when there is no plugin; the null then becomes false.
        CallkitIncomingPlugin.getPlugin()?.isPrimary.let {
            primary = it ?: false
        }
        // Create necessary objects
        socketListener = TutorOnlineListener(this.applicationContext)
        // Subscribe to events and its respective handlers
        subscribeToEvents()
        // Register callbacks
        registerLifecycleCallbacks()
        // Personal code that starts the background task
        startOnlineTask()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If stop() throws, for example on a player that never started, release() is still
        // attempted in the catch.
        try {
            ringtonePlayer?.apply {
                stop()
                reset()
                release()
            }
        } catch (e: Exception) {
            ringtonePlayer?.release()
            e.printStackTrace()
        }

        // Runs even when a stop request already shut down, so Flutter receives ACTION_GO_OFFLINE a
        // second time.
        shutdownOnlineTask()
        disposeSubscriptions()
        unregisterLifecycleCallbacks()

        notificationBuilder = null
        notificationManager.cancel(123456)
        LocalBroadcastManager.getInstance(application).unregisterReceiver(notificationDeletedReceiver)
    }

    private fun buildOnlineNotification(): Notification {
        // Build NotificationChannel for Android 8.0 or later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Check if the channel is already created
            var channel = getNotificationManagerCompat().getNotificationChannel("ONLINE_CHANNEL_ID")
            // An existing channel is reused; Android applies only name and description changes to
            // an existing channel, so the later sound and importance settings take effect only on
            // first creation.
            if (channel == null) {
                //Create the notification channel if didn't exist
                channel = NotificationChannel("ONLINE_CHANNEL_ID",
                    "Online Service", NotificationManager.IMPORTANCE_HIGH).apply {
                    setDescription("Endless Service channel")
                    setLightColor(Color.BLUE)
                }
            }
            channel.apply {
                // Clear default sound for the channel
                setSound(null, null)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                importance = NotificationManager.IMPORTANCE_HIGH
            }
            getNotificationManagerCompat().createNotificationChannel(channel)
        }

        // Build intent that will trigger the "intent filter" of the broadcast receiver
        // Tapping GO OFFLINE broadcasts to GoOfflineReceiver with MESSAGE set to GO_OFFLINE;
        // request code 0 and FLAG_IMMUTABLE on M and later.
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext, 0,
            Intent(applicationContext, GoOfflineReceiver::class.java).apply {
                putExtra("MESSAGE", "GO_OFFLINE")
            },
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )

        // Build intent that will open the Main Activity of the app
        val mainActivityPendingIntent = CountryFlagUtils.getActivityPendingIntent(application,
            Intent(applicationContext, MainActivity::class.java), 123456)

        notificationBuilder = Notification.Builder(applicationContext, "ONLINE_CHANNEL_ID").also {
        it.setAutoCancel(false)
            it.setChannelId("ONLINE_CHANNEL_ID")
            it.setDefaults(Notification.DEFAULT_VIBRATE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                it.setCategory(Notification.CATEGORY_SERVICE)
            }
            it.setOngoing(true)
            // A zero timestamp together with setOnlyAlertOnce keeps updates of this ongoing
            // notification from alerting again.
            it.setWhen(0)
            it.setOnlyAlertOnce(true)
            it.setSound(null)
            it.setColor(getColor(R.color.notification_color))
            it.setColorized(true)
            it.setContentIntent(mainActivityPendingIntent)
            it.setSmallIcon(R.drawable.notification_icon)
            it.setChannelId("ONLINE_CHANNEL_ID")
            it.setContentTitle("You are online")
            it.setContentText("You will now start receiving requests")
            // Add go offline button
            it.addAction(R.drawable.action_icon, "GO OFFLINE", pendingIntent)
            // Add open app button
            it.addAction(R.drawable.action_icon, "OPEN APP", mainActivityPendingIntent)
        }
        // Builds from the stored builder, which stays in notificationBuilder until onDestroy.
        return notificationBuilder!!.build()
    }

    private fun getNotificationManagerCompat(): NotificationManagerCompat {
        return NotificationManagerCompat.from(application)
    }

    /**
     * With ring true the previous player is stopped and released, a new one plays the
     * R.raw.ringtone resource as an alarm, and the device vibrates once for 100 ms; with
     * ring false only the current player is stopped and vibration is not cancelled. All errors are
     * printed and swallowed.
     */
    private fun playRingtone(ring: Boolean) {
        try {
            if (ring) {
                ringtonePlayer?.stop()
                ringtonePlayer?.release()
                // Initialize an audio
                val audioUrl = "android.resource://${applicationContext.packageName}/${R.raw.ringtone}"
                val ringtoneUri = Uri.parse(audioUrl)
                ringtonePlayer = MediaPlayer()
                vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                ringtonePlayer?.apply {
                    setDataSource(applicationContext, ringtoneUri)
                    // Setup audio attributes
                    setAudioAttributes(AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build())
                    // On P and later the sound loops and fades in linearly from 0 to full volume
                    // over 4000 ms; at 2000 ms the shaper gives 0.5. Earlier versions play once at
                    // full volume.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Setup audio shaper
                        val fadeInOutConfig = VolumeShaper.Configuration.Builder()
                            .setDuration(4000)
                            .setCurve(
                                floatArrayOf(0f, 1f),
                                floatArrayOf(0f, 1f)
                            )
                            .setInterpolatorType(VolumeShaper.Configuration.INTERPOLATOR_TYPE_LINEAR)
                            .build()
                        isLooping = true
                        val fadeInOut = createVolumeShaper(fadeInOutConfig)
                        setVolume(1.0F, 1.0F)
                        // prepare() is synchronous and blocks the calling thread until the local
                        // resource is ready.
                        prepare()
                        start()
                        fadeInOut.apply(VolumeShaper.Operation.PLAY)
                    } else {
                        setVolume(1.0F, 1.0F)
                        prepare()
                        start()
                    }
                }
                vibrator?.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrate(100)
                    }
                }
            } else {
                ringtonePlayer?.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An activity that is already resumed will not fire onActivityResumed, so it is passed to
     * socketListener before the callbacks are registered.
     */
    private fun registerLifecycleCallbacks() {
        Log.d("CallkitIncomingPlugin", "registerForegroundListener(${CallkitIncomingPlugin.getPlugin()?.activityBinding?.activity})")
        // If there is an active activity, pass it to the socket listener
        CallkitIncomingPlugin.getPlugin()?.activityBinding?.activity?.let {
            socketListener.setForegroundActivity(it)
        }
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    private fun handleCommand(message: SocketMessage) {
        // Inside a call the service goes offline without telling the server; COMMAND_GO_OFFLINE
        // first sends go-offline with markStatusChange, then shuts down; any other command is
        // forwarded over the socket.
        if (message.command == "GO_OFFLINE_IN_CALL") {
            shutdownOnlineTask()
        } else if (message.command == "COMMAND_GO_OFFLINE") {
            socketListener.sendGoOffline(message.markStatusChange)
            shutdownOnlineTask()
        } else {
            socketListener.sendMessage(message)
        }
    }

    private fun logCommandError(e: Throwable) {
        Log.e(
            TutorOnlineService::class.java.simpleName,
            e.message.orEmpty()
        )
    }

    private fun handleCallRequest(request: CallRequestEvent) {
        // The session is shown the way a classroom request from the server is shown
        socketListener.showIncomingCall(request.session)
    }

    private fun logCallRequestError(e: Throwable) {
        Log.e(
            TutorOnlineService::class.java.simpleName,
            e.message.orEmpty()
        )
    }

    private fun handleStopRequest(stopRequest: StopRequestEvent) {
        shutdownOnlineTask()
    }

    private fun logStopError(e: Throwable) {
        Log.e(
            TutorOnlineService::class.java.simpleName,
            e.message.orEmpty()
        )
    }

    /**
     * While the task is running the ringer change is posted to the main looper 100 ms later; after
     * shutdown handler is null and playRingtone runs at once on the emitting thread.
     */
    private fun handleRingRequest(event: RingtoneMuteEvent) {
        // Delay the ringer when the service task is running, otherwise apply it right away
        val handler = handler
        if (handler != null) {
            handler.postDelayed({
                playRingtone(event.shouldRing)
            }, 100)
        } else {
            playRingtone(event.shouldRing)
        }
    }

    private fun logRingError(e: Throwable) {
        Log.e(
            TutorOnlineService::class.java.simpleName,
            e.message.orEmpty()
        )
    }

    private fun handleCancelRequest(event: SessionCancelEvent) {
        Log.d("ONLINE_SERVICE", "Cancelling incoming session notification")
        cancelIncomingNotification(event.classroomId)
    }

    /**
     * Long.toInt keeps only the low 32 bits, so classroomId 4294967297 cancels notification id 1.
     */
    private fun cancelIncomingNotification(classroomId: Long) {
        notificationManager.cancel(classroomId.toInt())
        Log.d("ONLINE_SERVICE", "Stop ringer")
    }

    private fun logSessionCancelError(e: Throwable) {
        Log.e(
            TutorOnlineService::class.java.simpleName,
            "Error in sessionCancelListener: ${e.message}"
        )
    }

    /**
     * These values live for the whole process, so they outlast any single service instance and
     * survive a restart of the service.
     */
    companion object {
        private var connectionStatus: ConnectionStatus = ConnectionStatus.DISCONNECTED
        private var registrationStatus: RegistrationStatus = RegistrationStatus.REGISTERED
        private var isSessionActive = false
        private var lastClassroomId: Long = 0

        // This is the receiver that will be called when the notification is swiped out
        private val notificationDeletedReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Nothing to handle
            }
        }

        fun getConnectionStatus() = connectionStatus
        fun isSessionActive() = isSessionActive
        fun getLastClassroomId() = lastClassroomId

        /**
         * Every status change is logged so connection transitions can be followed in logcat.
         */
        fun setConnectionStatus(value: ConnectionStatus) { connectionStatus = value; Log.d("ONLINE_SERVICE", "Updating connection status - " + value) }
        fun setLastClassroomId(value: Long) { lastClassroomId = value }
    }
}
