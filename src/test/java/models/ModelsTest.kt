/*
 * Checks the callkit models in both wire forms. Shared student and session fixtures, and a fully
 * populated JoinClassroomModel, are written to a Parcel and read back, each also with its nullable
 * fields set to null. Because several models lack equals, the originals and the copies are
 * compared through their Gson JSON. A parse of a server-style JSON message must match the session
 * fixture in the same way.
 */
package models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.obmefen.flutter_callkit_incoming.models.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    private val gson = Gson()

    /**
     * A negative time-zone offset and a nested FiloForBusiness widen what the parcel and JSON
     * checks cover.
     */
    private val student = Student(
        "Ana", 42, "MIT", false, 4.5, arrayListOf("ana"), "img.png", true, arrayListOf("en", "es"),
        "doctor", -3600L, 11, "US", "United States", "IB", "11th", FiloForBusiness("Acme")
    )
    /**
     * The same values appear in the JSON text of the parsing test, so one fixture serves both
     * kinds of check.
     */
    private val session = IncomingSessionData(
        ClassroomDetailsModel(7L, 32, 5, "help", "a.png", TagData("VIP", "1", "#000", "#fff", "star", "#111")),
        Question(9L, 1000L, arrayListOf("Math", "Algebra"), "x+1=2?", "q.png", "OPEN", student),
        arrayListOf("busy", "offline"),
        RoomData(7L, "room", "token", 30L, false, true, listOf("video"), true),
        1500L, "INSTANT"
    )

    /** Writes the model, reads it back with its creator and checks the reader used every byte. */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            // The position must reach the data size, so a reader that stops short of what the
            // writer wrote fails here even when the values match.
            return creator.createFromParcel(parcel).also { assertEquals(parcel.dataSize(), parcel.dataPosition()) }
        } finally {
            // Runs even when an assertion fails, so the parcel always goes back to the pool.
            parcel.recycle()
        }
    }

    // Several models have no equals, so both sides are compared through their JSON.
    private fun assertSameJson(expected: Any, actual: Any) = assertEquals(gson.toJson(expected), gson.toJson(actual))

    @Test
    fun incomingSessionDataSurvivesParcel() {
        // The second case nulls every top-level nullable field, which exercises the null path of
        // each one.
        for (s in listOf(session, session.copy(details = null, room = null, delayTime = null, declineReasons = null))) {
            assertSameJson(s, roundTrip(s, IncomingSessionData.CREATOR))
        }
    }

    @Test
    fun joinClassroomModelSurvivesParcelWithNullablesSetAndNull() {
        val option = RatingQuestionOptionModel("o1", "Clear", 3, true)
        // The inner question has null fields and sits inside bad's own list, so writing and
        // reading must recurse through nested questions.
        val bad = RatingQuestionModel(3, "What went wrong?", "MULTI",
            arrayListOf(RatingQuestionModel(4, "Audio?", "SINGLE", null, null, arrayListOf(option))), false, arrayListOf(option))
        // goodFeedbackQuestions is an empty list, not null. A SubTopic with a null id and a Topic
        // with null fields cover nulls inside lists.
        val full = JoinClassroomModel(
            7L, "room", "token", "Math", 30L, 2, false, true, arrayListOf(bad), arrayListOf(),
            arrayListOf(Topic("Math", 1, arrayListOf(SubTopic("Algebra", 11), SubTopic("Misc", null))), Topic("Other", null, null)),
            21, 22, listOf("video", "chat"), StudentStatusData("New", "First call", "#fff", false, "new.png"), student, false,
            WhiteboardModel("miro", "wb", "wbToken", true, "https://wb"), 1000L, 2000L, -5L, "INSTANT", SessionConfig(true, null, false)
        )
        // Nulls each nullable field, so both branches of every field are round-tripped.
        val empty = full.copy(
            badFeedbackQuestions = null, goodFeedbackQuestions = null, studentTopics = null, subjectFeedbackQuestionId = null,
            topicFeedbackQuestionId = null, studentStatusData = null, student = null, showExtraInfo = null, whiteboard = null,
            sessionStartTime = null, currentTime = null, sessionTimeOffset = null, sessionType = null, config = null
        )
        for (m in listOf(full, empty)) assertSameJson(m, roundTrip(m, JoinClassroomModel.CREATOR))
    }

    @Test
    fun incomingSessionDataParsesFromServerMessage() {
        // Every value matches the session fixture, so the parsed model's JSON must equal the
        // fixture's JSON.
        val text = """{"command":"COMMAND_CLASSROOM_REQUEST",
            "details":{"classroomId":7,"topic":32,"subTopic":5,"message":"help","attachments":"a.png",
              "tag":{"name":"VIP","value":"1","colorStart":"#000","colorEnd":"#fff","icon":"star","textColor":"#111"}},
            "question":{"id":9,"callTime":1000,"topics":["Math","Algebra"],"questionText":"x+1=2?","questionImage":"q.png",
              "status":"OPEN","student":{"name":"Ana","userId":42,"college":"MIT","isVerified":false,"rating":4.5,
              "vanity":["ana"],"profileImage":"img.png","isInternational":true,"languages":["en","es"],
              "studentAspiration":"doctor","timeZoneOffset":-3600,"packageClass":11,"countryCode":"US",
              "countryName":"United States","curriculum":"IB","className":"11th","filoForBusiness":{"name":"Acme"}}},
            "declineReasons":["busy","offline"],
            "room":{"classroomId":7,"roomId":"room","roomToken":"token","waitingTime":30,"isRecorded":false,
              "isTestCall":true,"capabilities":["video"],"showExtraInfo":true},
            "delayTime":1500,"sessionType":"INSTANT"}"""
        assertSameJson(session, gson.fromJson(text, IncomingSessionData::class.java))
    }
}
