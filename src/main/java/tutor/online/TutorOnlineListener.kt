/*
 * Keeps a WebSocket to the tutor classroom-request endpoint open while the app wants it, and turns
 * server commands into local events and an incoming-call screen or notification. connect sets
 * shouldConnect and opens a socket whose listener is this object, so the open, message, closing,
 * closed and failure callbacks below all arrive here. The close and failure callbacks call
 * reconnect, which throttles repeat calls and schedules a delayed openSocket with a growing delay.
 * A Timer, started anew by each connect, pings while the shared status is CONNECTED, and cancels
 * the socket unless onMessage has recorded a COMMAND_PING reply with the same id. Outgoing commands
 * enter through sendMessage and are serialized with Gson; incoming classroom requests, while the
 * tutor is online and not in a session, are acknowledged, then shown over the registered
 * foreground activity or as a custom notification.
 */
package tutor.online

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.callkit.CallkitIncomingPlugin
import callkit.R

import com.google.gson.Gson

import com.obmefen.flutter_callkit_incoming.activity.CallReceiveActivity.CallState
import com.obmefen.flutter_callkit_incoming.activity.CallReceiveActivity.IntentFactory
import com.obmefen.flutter_callkit_incoming.models.CallDeclineMessage
import com.obmefen.flutter_callkit_incoming.models.CallDeclineReason
import com.obmefen.flutter_callkit_incoming.models.IncomingSessionData
import com.obmefen.flutter_callkit_incoming.models.LocationData
import com.obmefen.flutter_callkit_incoming.models.ReportUserCommand
import com.obmefen.flutter_callkit_incoming.models.SendSnoozeCommand
import com.obmefen.flutter_callkit_incoming.models.SocketLocationMessage
import com.obmefen.flutter_callkit_incoming.models.SocketPingMessage
import com.obmefen.flutter_callkit_incoming.models.SocketRegisterMessage
import com.obmefen.flutter_callkit_incoming.services.TutorOnlineService

import db.ClassroomExpiredEvent
import db.ConnectionStatus
import db.CountryFlagUtils
import db.EventBus
import db.RingtoneMuteEvent
import db.SocketMessage

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import kotlin.math.min

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.json.JSONObject

import status.OnlineStatusManager

class TutorOnlineListener(private val application: Context) : WebSocketListener() {
    /**
     * Set by connect and cleared by disconnect. The close and failure callbacks reconnect only
     * while it is true, and the backoff callback checks it again, so a disconnect during the wait
     * stops the retry.
     */
    @Volatile private var shouldConnect = false
    /**
     * True from onOpen until onClosed or onFailure. onClosing leaves it unchanged, so a retry
     * scheduled from onClosing opens a socket only if one of those has cleared it by then.
     */
    @Volatile private var connected = false
    /**
     * Held weakly so that a finished activity is not kept alive. When it is empty, incoming calls
     * fall back to a notification.
     */
    private var foregroundContext: WeakReference<Context>? = null
    private var request: Request? = null
    /**
     * Replaced by every openSocket. Callbacks compare their webSocket with it to ignore events
     * from sockets that have since been replaced.
     */
    private lateinit var socket: WebSocket
    /**
     * Backoff in milliseconds. It is reset to 1000 on open and on disconnect, and raised by 1000
     * before each scheduled retry, up to 5000.
     */
    private var reconnectDelay = 1000L
    /**
     * Time of the last accepted reconnect call. Calls within 100 ms of it are dropped, such as
     * onClosing followed quickly by onClosed for the same socket.
     */
    private var lastReconnectAttempt = 0L
    private var lastRegisterOnline = false
    /**
     * The task runs every 10 s and then waits 2 s for the reply, so a silent link is noticed at
     * most about 12 s after the last good check.
     */
    private var pingPeriod = 10000L
    private var pingTimeout = 2000L
    /**
     * Property initializers run in order, so the timer starts when the object is built, before
     * connect replaces it, and reads pingPeriod, which is declared above it.
     */
    private var pingTimer = startPingTimer()
    /**
     * Written by onMessage on the socket's reader thread and read by the timer thread after its
     * sleep.
     */
    @Volatile private var lastPingId = ""
    private val gson = Gson()
    /**
     * Built once and reused for every notification, which is why each branch of showIncomingCall
     * sets the visibility of both layouts.
     */
    private var remoteViews: RemoteViews? = null

    /**
     * isPrimary affects only this first socket; retries from the backoff always open as SECONDARY.
     */
    fun connect(isPrimary: Boolean) {
        Log.i("TUTOR_ONLINE_LISTENER", "Connecting to tutor online websocket")
        shouldConnect = true
        // A cancelled java.util.Timer cannot be scheduled again, so each connect starts a new one.
        pingTimer.cancel()
        pingTimer = startPingTimer()
        openSocket(isPrimary)
    }

    fun disconnect() {
        Log.e("TUTOR_ONLINE_LISTENER", "webSocket method call disconnect")
        // The status turns OFFLINE at once. The later onClosed with code 1000 and this reason also
        // maps to OFFLINE, and with shouldConnect false it does not reconnect.
        TutorOnlineService.setConnectionStatus(ConnectionStatus.OFFLINE)
        reconnectDelay = 1000L
        shouldConnect = false
        // Stops the ping task until the next connect starts a new timer.
        pingTimer.cancel()
        // Guards the lateinit socket, which is unset if connect was never called.
        if (this::socket.isInitialized) {
            socket.close(1000, "STATUS_REASON_NORMAL_CLOSURE")
        }
    }

    /**
     * Public and not routed through sendMessage. Nothing is sent if no socket was ever opened.
     */
    fun sendGoOffline(markStatusChange: Boolean?) {
        if (this::socket.isInitialized) {
            socket.send(gson.toJson(SocketRegisterMessage("COMMAND_GO_OFFLINE", markStatusChange = markStatusChange)))
        }
    }

    /**
     * Every private sender follows one pattern: skip if no socket exists, otherwise serialize one
     * model with Gson and queue it. OkHttp's send returns false and drops the text once the socket
     * is closing or closed, and that result is not checked.
     */
    private fun sendReport(classroomId: Long?, blacklist: Boolean?, ban: Boolean?) {
        if (this::socket.isInitialized) {
            socket.send(gson.toJson(ReportUserCommand("COMMAND_REPORT", classroomId, blacklist, ban)))
        }
    }

    private fun sendTestCall() {
        if (this::socket.isInitialized) {
            socket.send(
                gson.toJson(
                    SocketRegisterMessage(
                        "COMMAND_REGISTER_TEST_CALL",
                        emptyList()
                    )
                )
            )
        }
    }

    private fun sendAckCallPush(classroomId: Long) {
        if (this::socket.isInitialized) {
            socket.send(gson.toJson(CallDeclineMessage("ACK_CALL_PUSH", classroomId)))
        }
    }

    private fun sendRenderCallPush(classroomId: Long) {
        if (this::socket.isInitialized) {
            socket.send(gson.toJson(CallDeclineMessage("RENDER_CALL_PUSH", classroomId)))
        }
    }

    private fun sendLocation(message: LocationData?) {
        if (this::socket.isInitialized && message != null) {
            socket.send(
                gson.toJson(
                    SocketLocationMessage(
                        "COMMAND_SAVE_LOCATION",
                        message
                    )
                )
            )
        }
    }

    private fun sendUpdatedTopics() {
        if (this::socket.isInitialized) {
            socket.send(gson.toJson(SocketRegisterMessage("COMMAND_UPDATED_TOPICS")))
        }
    }

    private fun sendDisableTopic(topic: Long) {
        if (this::socket.isInitialized) {
            // The topic travels in the second slot of CallDeclineReason, which sendDeclineReason
            // fills with a classroom id, and with no reason.
            socket.send(gson.toJson(CallDeclineReason("COMMAND_DISABLE_TOPIC", topic, null)))
        }
    }

    /**
     * sendMessage passes 0 here when the message carries no minutes.
     */
    private fun sendSnooze(minutes: Int) {
        if (this::socket.isInitialized) {
            socket.send(gson.toJson(SendSnoozeCommand("COMMAND_SNOOZE", minutes)))
        }
    }

    private fun sendSnoozeEnd() {
        if (this::socket.isInitialized) {
            socket.send(gson.toJson(SendSnoozeCommand("COMMAND_SNOOZE_END")))
        }
    }

    private fun sendDeclineReason(classroomId: Long, declineReason: String?) {
        if (this::socket.isInitialized) {
            socket.send(
                gson.toJson(
                    CallDeclineReason(
                        "COMMAND_DECLINE_REASON",
                        classroomId,
                        declineReason
                    )
                )
            )
        }
    }

    private fun sendDeclineRequest(classroomId: Long) {
        if (this::socket.isInitialized) {
            socket.send(gson.toJson(CallDeclineMessage("COMMAND_DECLINE_REQUEST", classroomId)))
        }
    }

    /**
     * markStatusChange defaults to false, which is what onOpen sends.
     */
    private fun sendRegister(markStatusChange: Boolean? = false) {
        if (this::socket.isInitialized) {
            socket.send(gson.toJson(SocketRegisterMessage("COMMAND_REGISTER", markStatusChange = markStatusChange)))
        }
    }

    /**
     * Each call builds a fresh request and socket and overwrites the field. Any older socket is
     * not closed here, which is why callbacks compare against the current one.
     */
    private fun openSocket(isPrimary: Boolean) {
        // If main
        val role = if (isPrimary) {
            "PRIMARY"
        } else {
            "SECONDARY"
        }
        val url = String.format(
            "%s/classroom/request?deviceId=%s&deviceName=%s&deviceType=%s",
            OnlineStatusManager.getServerUrl(application).replaceFirst("http", "ws"),
            OnlineStatusManager.getDeviceId(application),
            OnlineStatusManager.getDeviceName(application),
            role
        )

        // Missing auth values become empty header values rather than omitted headers.
        request = Request.Builder()
            .addHeader("auth-token", OnlineStatusManager.getAuthToken(application) ?: "")
            .addHeader("auth-user-id", OnlineStatusManager.getAuthUserId(application) ?: "")
            .url(url)
            .build()
        // CONNECTING lasts until onOpen sets CONNECTED or a failure or close callback changes it.
        TutorOnlineService.setConnectionStatus(ConnectionStatus.CONNECTING)
        // A new OkHttpClient is made for each attempt. newWebSocket returns at once and connects
        // asynchronously, reporting through the callbacks below.
        socket = OkHttpClient().newWebSocket(
            request!!, this@TutorOnlineListener
        )
    }

    private fun reconnect() {
        val currentTimeMillis = System.currentTimeMillis()

        // Already reconnected recently?
        if (currentTimeMillis - lastReconnectAttempt < 100) {
            // Example: onClosing at t=5000 ms schedules a retry, and onClosed for the same socket
            // at t=5040 returns here because 40 < 100.
            return
        }

        // Mark current attempt
        lastReconnectAttempt = System.currentTimeMillis()

        // Wait for a little before reconnecting
        scheduleBackoffReconnect()
    }

    private fun scheduleBackoffReconnect() {
        // The delay grows by a second per attempt, limited to 5 seconds
        Log.i("TUTOR_ONLINE_LISTENER", "Re-connecting with backoff delay")
        // WAITING_CONNECTING covers the delay between the drop and the next openSocket.
        TutorOnlineService.setConnectionStatus(ConnectionStatus.WAITING_CONNECTING)
        // Example: after an open the delay is 1000, so successive retries wait 2000, 3000, 4000,
        // 5000, then 5000 again, until onOpen resets it.
        reconnectDelay = min(5000L, reconnectDelay + 1000L)

        // Wait for a bit then check again if the service is still connected
        // If not then try to connect again
        val handler = Handler(Looper.getMainLooper())
        // Posted to the main looper, so the retry's openSocket runs on the main thread even though
        // socket callbacks arrive on OkHttp threads.
        handler.postDelayed({
            Log.d("TUTOR_ONLINE_LISTENER", "Backoff period completed.")
            if (shouldConnect && !connected) {
                // Retries always open as SECONDARY, whatever role connect was given.
                openSocket(false)
            } else {
                Log.d("TUTOR_ONLINE_LISTENER", "Connection terminated. Not connecting")
            }
        }, reconnectDelay)
    }

    private fun startPingTimer(): Timer {
        // Start the ping pong timer to keep checking the connection health
        val timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // Pings only while the shared status is CONNECTED, which onOpen sets and the close
                // and failure callbacks change.
                if (this@TutorOnlineListener::socket.isInitialized && TutorOnlineService.getConnectionStatus() == ConnectionStatus.CONNECTED) {
                    // A new id for each ping, so a reply to an earlier ping cannot pass a later
                    // check.
                    val ping = SocketPingMessage("COMMAND_PING", CountryFlagUtils.generateId(4))
                    socket.send(gson.toJson(ping))

                    Log.d("TUTOR_ONLINE_LISTENER", "Ping message sent: $ping")

                    // Wait here for the remote to response
                    Thread.sleep(pingTimeout)

                    // Any pong received?
                    if (lastPingId != ping.id) {
                        Log.e(
                            "TUTOR_ONLINE_LISTENER",
                            "Ping not received. Restarting connection - $this"
                        )
                        // cancel drops the socket at once. OkHttp then reports onFailure, which
                        // reconnects while shouldConnect is true and this socket is still current.
                        socket.cancel()
                    } else {
                        Log.d(
                            "TUTOR_ONLINE_LISTENER",
                            "Correct ping received. Connection is sane - $this"
                        )
                    }
                } else {
                    Log.d("TUTOR_ONLINE_LISTENER", "Connection is not connected. Not sending ping")
                }
            }
        }
        // The initial delay of 0 runs the task right away, but nothing is sent before a socket is
        // CONNECTED. Thread.sleep inside the task blocks the timer thread for pingTimeout on each
        // run.
        timer.scheduleAtFixedRate(timerTask, 0, pingPeriod)
        return timer
    }

    fun sendMessage(message: SocketMessage) {
        Log.i("TUTOR_ONLINE_LISTENER", "Received message to send: $message")
        // Maps each command to its sender. COMMAND_DISABLE_TOPIC reuses classroomId as the topic,
        // and unknown commands are only logged.
        when (message.command) {
            "COMMAND_REPORT" -> sendReport(
                message.classroomId,
                message.blacklist,
                message.ban
            )

            "COMMAND_SNOOZE" -> sendSnooze(message.minutes ?: 0)
            "COMMAND_DECLINE_REASON" -> sendDeclineReason(
                message.classroomId,
                message.reason
            )

            "COMMAND_SNOOZE_END" -> sendSnoozeEnd()
            "COMMAND_DECLINE_REQUEST" -> sendDeclineRequest(message.classroomId)
            "ACK_CALL_PUSH" -> sendAckCallPush(message.classroomId)
            "COMMAND_REGISTER_TEST_CALL" -> sendTestCall()
            "COMMAND_SAVE_LOCATION" -> sendLocation(message.location)
            "RENDER_CALL_PUSH" -> sendRenderCallPush(message.classroomId)
            "COMMAND_DISABLE_TOPIC" -> sendDisableTopic(message.classroomId)
            "COMMAND_UPDATED_TOPICS" -> sendUpdatedTopics()
            else -> Log.e(
                "TUTOR_ONLINE_LISTENER",
                "Invalid command received: $message"
            )
        }
    }

    /**
     * Called when a web socket has been accepted by the remote peer and may begin transmitting
     * messages.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        // onOpen can only be reached through openSocket, so the lateinit socket is already set
        // when sendRegister runs below.
        super.onOpen(webSocket, response)
        connected = true
        TutorOnlineService.setConnectionStatus(ConnectionStatus.CONNECTED)
        // Resetting here means the next outage starts again from a 2 s wait.
        reconnectDelay = 1000L
        // Register again after every (re)connect
        sendRegister()
        lastRegisterOnline = false
    }

    /**
     * Invoked when both peers have indicated that no more messages will be transmitted and the
     * connection has been successfully released. No further calls to this listener will be made.
     */
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        Log.e("TUTOR_ONLINE_LISTENER", "webSocket onClosed $reason code: $code")
        connected = false
        // Code 1000 with the exact reason that disconnect sends gives OFFLINE. Any other pair,
        // such as a server close with 1001, gives DISCONNECTED.
        TutorOnlineService.setConnectionStatus(
            if (code == 1000 && reason == "STATUS_REASON_NORMAL_CLOSURE") {
                ConnectionStatus.OFFLINE
            } else {
                ConnectionStatus.DISCONNECTED
            })
        // In case the WebSocket closes, we again want to reconnect if the application has enabled the flag to connect.
        if (shouldConnect) {
            // A close from a socket already replaced by a newer openSocket must not start another
            // retry.
            if (socket != webSocket) {
                return
            }
            reconnect()
        }
    }

    /**
     * Called when the remote peer has indicated that no more incoming messages will be
     * transmitted.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // The remote side has begun closing. Answering its close lets onClosed follow and clear
        // connected; the retry scheduled here opens a socket once the backoff check finds it clear.
        super.onClosing(webSocket, code, reason)
        Log.e("TUTOR_ONLINE_LISTENER", "webSocket onClosing $reason code: $code")
        webSocket.close(code, reason)
        TutorOnlineService.setConnectionStatus(
            if (code == 1000 && reason == "STATUS_REASON_NORMAL_CLOSURE") {
                ConnectionStatus.OFFLINE
            } else {
                ConnectionStatus.DISCONNECTED
            })
        if (shouldConnect) {
            if (socket != webSocket) {
                return
            }
            reconnect()
        }
    }

    /**
     * Invoked when a web socket has been closed due to an error reading from or writing to the
     * network. Both outgoing and incoming messages may have been lost. No further calls to this
     * listener will be made.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        Log.e("TUTOR_ONLINE_LISTENER", "webSocket onFailure $t")
        connected = false
        // For a replaced socket or after disconnect, the status is left as it is.
        if (shouldConnect) {
            if (socket != webSocket) {
                return
            }
            TutorOnlineService.setConnectionStatus(ConnectionStatus.DISCONNECTED)
            reconnect()
        }
    }

    /** Invoked when a text (type `0x1`) message has been received.  */
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        // Messages from a replaced socket are ignored, so a late ping reply or call request from
        // it has no effect.
        if (socket != webSocket) {
            Log.e(
                "TUTOR_ONLINE_LISTENER",
                "Receiving message from some other web socket and not current one"
            )
            return
        }
        try {
            val jsonObject = JSONObject(text)
            // Messages with no command, or with a command not handled below, are ignored.
            if (jsonObject.has("command")) {
                val commandString = jsonObject.get("command")
                if (commandString == "COMMAND_REGISTER_TEST_CALL") {
                    jsonObject.optString("message")
                } else if (commandString == "COMMAND_CLASSROOM_REQUEST") {
                    // A request while the tutor is marked offline or already in a class is logged,
                    // and neither acknowledged nor shown
                    if (!OnlineStatusManager.isOnline(application) || TutorOnlineService.isSessionActive()) {
                        Log.e(
                            "TUTOR_ONLINE_LISTENER",
                            "Receiving call when tutor marked offline or is in call"
                        )
                        return
                    }
                    // The whole text is parsed again with Gson into the session model. A missing
                    // room gives classroom id 0 for the acknowledgement.
                    val incomingRequest = gson.fromJson(text, IncomingSessionData::class.java)
                    val classroomId = incomingRequest.room?.classroomId ?: 0L
                    // Acknowledge that the classroom request was received
                    sendAckCallPush(classroomId)

                    showIncomingCall(incomingRequest)
                } else if (commandString == "COMMAND_CLASSROOM_EXPIRED") {
                    // getLong throws when classroomId is missing or not numeric, and the catch
                    // below only logs it.
                    val classroomId = jsonObject.getLong("classroomId")
                    EventBus.post(ClassroomExpiredEvent(classroomId))
                    // Unmutes the ringtone that showIncomingCall muted.
                    EventBus.post(RingtoneMuteEvent(false))
                    TutorOnlineService.setLastClassroomId(classroomId)
                } else if (commandString == "COMMAND_PING") {
                    val pingId = jsonObject.optString("id")
                    // Only the latest id is kept, and the timer task compares it with the id it
                    // sent.
                    lastPingId = pingId
                } else if (commandString == "COMMAND_DISCONNECT") {
                    // Posts a go-offline request to the event bus instead of closing here, then
                    // passes the server's message to notifyActiveOnOtherDevice if a plugin
                    // instance exists.
                    EventBus.post(SocketMessage("COMMAND_GO_OFFLINE"))
                    CallkitIncomingPlugin.getPlugin()?.notifyActiveOnOtherDevice(jsonObject.optString("message"))
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or missing fields are only logged, and the socket stays open.
            Log.e("TUTOR_ONLINE_LISTENER", "catch Exception ${e.message.orEmpty()}")
        }
    }

    private fun createCallChannel() {
        // Channels exist only from Android O (API 26). On older versions the builder's priority
        // and defaults apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getNotificationManager()
            var channel = nm.getNotificationChannel("CALL_CHANNEL_A")
            if (channel == null) {
                channel = NotificationChannel(
                    "CALL_CHANNEL_A",
                    "Incoming Call", NotificationManager.IMPORTANCE_HIGH
                )
                channel.description = ""
                channel.vibrationPattern = longArrayOf(0, 1000, 500, 1000, 500)
                channel.lightColor = Color.RED
                channel.enableLights(true)
                channel.enableVibration(true)
            }
            // Turn off the channel sound
            channel.setSound(null, null)
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            channel.importance = NotificationManager.IMPORTANCE_HIGH
            // Called on every incoming call; creating a channel whose id already exists is
            // allowed.
            nm.createNotificationChannel(channel)
        }
    }

    private fun getNotificationManager(): NotificationManagerCompat {
        return NotificationManagerCompat.from(application)
    }

    fun showIncomingCall(callData: IncomingSessionData) {
        // Mute the ringtone
        EventBus.post(RingtoneMuteEvent(true))

        val intent = IntentFactory.createIntent(application, callData)
        val notificationManager = getNotificationManager()
        createCallChannel()
        val classroomId = callData.room?.classroomId ?: 0L
        // The classroom id as request code keeps pending intents for different calls apart. toInt
        // keeps only the low 32 bits of larger ids.
        val pendingIntent = CountryFlagUtils.createPendingIntent(application, intent, classroomId.toInt())

        val foregroundCtx = foregroundContext?.get()
        // With a live registered activity, the call screen is started from it directly and no
        // notification is posted.
        if (foregroundCtx != null) {
            foregroundCtx.startActivity(IntentFactory.createNewTaskIntent(foregroundCtx, callData))
        } else {
            Log.d("CallkitIncomingPlugin", "No foreground context found, creating notification")
            if (remoteViews == null) {
                remoteViews = RemoteViews(application.packageName, R.layout.call_notification)
            }
            // Title from the question topics
            var title = callData.question.topics?.joinToString(" | ")

            // Topic 32 gets accept and decline buttons with their own action intents. Every other
            // topic gets one tappable area that fires the shared pendingIntent.
            if (callData.details?.topic == 32) {
                title = application.getString(R.string.special_topic_title)
                remoteViews?.setViewVisibility(R.id.action_buttons, View.VISIBLE)
                remoteViews?.setViewVisibility(R.id.open_call_layout, View.GONE)
                remoteViews?.setOnClickPendingIntent(
                    R.id.decline_button,
                    CountryFlagUtils.createPendingIntent(
                        application,
                        IntentFactory.createIntent(application, callData, CallState.DECLINED.toString())
                    )
                )
                remoteViews?.setOnClickPendingIntent(
                    R.id.accept_button,
                    CountryFlagUtils.createPendingIntent(
                        application,
                        IntentFactory.createIntent(application, callData, CallState.ACCEPTED.toString())
                    )
                )
            } else {
                remoteViews?.setViewVisibility(R.id.open_call_layout, View.VISIBLE)
                remoteViews?.setViewVisibility(R.id.action_buttons, View.GONE)
                remoteViews?.setOnClickPendingIntent(R.id.open_call_layout, pendingIntent)
            }

            remoteViews?.setTextViewText(R.id.title_text, title)

            // The notification has no sound, vibrates through the defaults, stays ongoing and is
            // removed after 60 s. The full-screen intent can open the call screen directly.
            val incomingCallNotification =
                NotificationCompat.Builder(application.applicationContext, "CALL_CHANNEL_A")
                    .setAutoCancel(false)
                    .setContentTitle("CALL_CHANNEL_A")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setWhen(0)
                    .setTimeoutAfter(60 * 1000L)
                    .setShowWhen(true)
                    .setSound(null)
                    .setFullScreenIntent(pendingIntent, true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setCustomHeadsUpContentView(remoteViews)
                    .build()

            // Plain assignment replaces the whole flags field, leaving only FLAG_ONGOING_EVENT of
            // the flags the builder set.
            incomingCallNotification.flags = Notification.FLAG_ONGOING_EVENT
            // The notification id comes from details.classroomId, while the request code above
            // uses room.classroomId. A missing id posts under 0 and replaces any earlier
            // notification with id 0.
            notificationManager.notify(callData.details?.classroomId?.toInt() ?: 0, incomingCallNotification)
        }
    }

    fun setForegroundActivity(foregroundActivity: Activity) {
        Log.d("CallkitIncomingPlugin", "Marking app as foreground")
        // The newest registration wins; no earlier activity is remembered.
        foregroundContext = WeakReference(foregroundActivity)
    }

    fun onForegroundActivityClosed(foregroundActivity: Activity) {
        // Check if the activity being closed is the foreground context that we are using
        if (foregroundContext?.get() == foregroundActivity) {
            Log.d("CallkitIncomingPlugin", "No more activities left, clearing foreground")
            foregroundContext?.clear()
        } else {
            Log.d("CallkitIncomingPlugin", "Different activity in foreground, ignoring...")
        }
    }
}
