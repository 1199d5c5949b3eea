/*
 * The call plug-in as the Flutter engine creates and attaches it. It keeps the one attached
 * instance for the native parts (getPlugin), the activity that hosts Flutter, the isPrimary flag
 * that the Flutter side sets before starting TutorOnlineService, and sends events to Flutter over
 * an EventChannel, each as a map of the event name and its body.
 */
package app.callkit

import android.os.Handler
import android.os.Looper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel

class CallkitIncomingPlugin : FlutterPlugin, ActivityAware {
    var isPrimary = false
    var activityBinding: ActivityPluginBinding? = null
    private var eventChannel: EventChannel? = null
    private var eventSink: EventChannel.EventSink? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        plugin = this
        eventChannel = EventChannel(binding.binaryMessenger, EVENT_CHANNEL).apply {
            setStreamHandler(object : EventChannel.StreamHandler {
                override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                    eventSink = events
                }

                override fun onCancel(arguments: Any?) {
                    eventSink = null
                }
            })
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        eventSink = null
        eventChannel = null
        if (plugin === this) plugin = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activityBinding = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityBinding = binding
    }

    override fun onDetachedFromActivity() {
        activityBinding = null
    }

    /** Flutter takes events on its platform thread, the main thread. */
    fun sendEvent(event: String, body: Map<String, Any>) {
        Handler(Looper.getMainLooper()).post {
            eventSink?.success(mapOf("event" to event, "body" to body))
        }
    }

    /** The server moved this tutor to another device: Flutter shows the server's message. */
    fun notifyActiveOnOtherDevice(message: String) {
        sendEvent("com.obmefen.flutter_callkit_incoming.ACTION_ACTIVE_ON_OTHER_DEVICE", mapOf("message" to message))
    }

    companion object {
        const val EVENT_CHANNEL = "flutter_callkit_incoming_events"
        private var plugin: CallkitIncomingPlugin? = null

        fun getPlugin(): CallkitIncomingPlugin? = plugin
    }
}
