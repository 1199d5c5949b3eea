/*
 * Carries one socket command with an optional classroom id, reason, minute count, three flags and
 * location; only command has no default, and classroomId defaults to 0.
 */
package db

import com.obmefen.flutter_callkit_incoming.models.LocationData

data class SocketMessage(
    val command: String,
    val classroomId: Long = 0,
    val reason: String? = null,
    val minutes: Int? = null,
    val blacklist: Boolean? = false,
    val ban: Boolean? = false,
    val markStatusChange: Boolean? = false,
    val location: LocationData? = null
) {
    override fun toString(): String {
        return "TutorSocketMessage(command=$command, classroomId=$classroomId, reason=$reason, minutes=$minutes, blacklist=$blacklist, ban=$ban, markStatusChange=$markStatusChange, location=$location)"
    }
}
