/*
 * The states and events that travel between TutorOnlineService, TutorOnlineListener and the call
 * screen, over EventBus or the service's companion.
 */
package db

import com.obmefen.flutter_callkit_incoming.models.IncomingSessionData

enum class ConnectionStatus { DISCONNECTED, CONNECTING, CONNECTED, WAITING_CONNECTING, OFFLINE }

enum class RegistrationStatus { REGISTERED }

/** true asks the service to play the ringtone, false to stop it. */
data class RingtoneMuteEvent(val shouldRing: Boolean)

/** Cancels the incoming-session notification of that classroom. */
data class SessionCancelEvent(val classroomId: Long)

/** Takes the tutor offline and stops the online service. */
class StopRequestEvent

/** An incoming session to show as a classroom request from the server is shown. */
data class CallRequestEvent(val session: IncomingSessionData)

/** A classroom event the call screen's view model listens for. */
open class ClassroomEvent(val classroomId: Long)

/** The server says the classroom request expired. */
class ClassroomExpiredEvent(classroomId: Long) : ClassroomEvent(classroomId)
