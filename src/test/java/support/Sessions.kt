/*
 * Incoming sessions as the server sends them, for the tests.
 */
package support

import com.google.gson.Gson
import com.obmefen.flutter_callkit_incoming.models.ClassroomDetailsModel
import com.obmefen.flutter_callkit_incoming.models.FiloForBusiness
import com.obmefen.flutter_callkit_incoming.models.IncomingSessionData
import com.obmefen.flutter_callkit_incoming.models.Question
import com.obmefen.flutter_callkit_incoming.models.RoomData
import com.obmefen.flutter_callkit_incoming.models.Student
import com.obmefen.flutter_callkit_incoming.models.TagData

/**
 * Builds a session the way the server sends one, keyed by classroomId. For example, session(302,
 * topic = 32) has details and room ids of 302, room "room-302" and token "token-302". countryCode
 * "IN" also sets the country name to "Country IN". A null countryCode or business leaves the
 * matching fields null. The given lists are copied into ArrayLists for the model.
 */
fun session(
    classroomId: Long,
    topic: Int? = 7,
    sessionType: String? = "VIDEO",
    topics: List<String>? = listOf("Algebra", "Equations"),
    questionText: String? = "Solve <latex>x^2=4</latex>",
    tag: TagData? = null,
    international: Boolean = false,
    countryCode: String? = null,
    business: String? = null,
    declineReasons: List<String>? = null,
    delayTime: Long? = 0,
) = IncomingSessionData(
    details = ClassroomDetailsModel(classroomId, topic, null, "help", null, tag),
    question = Question(
        11L, 1_700_000_000L, topics?.let { ArrayList(it) }, questionText, null, "OPEN",
        Student(
            "Asha", 5, "City College", true, 4.5, null, null, international, arrayListOf("en"), null,
            19800L, 10, countryCode, countryCode?.let { "Country $it" }, "CBSE", "10", business?.let { FiloForBusiness(it) }
        )
    ),
    declineReasons = declineReasons?.let { ArrayList(it) },
    room = RoomData(classroomId, "room-$classroomId", "token-$classroomId", 30L, false, false, listOf("audio"), true),
    delayTime = delayTime,
    sessionType = sessionType,
)

/**
 * Serializes with a default Gson, giving the text that tests hand to the server's offer.
 */
fun IncomingSessionData.json(): String = Gson().toJson(this)
