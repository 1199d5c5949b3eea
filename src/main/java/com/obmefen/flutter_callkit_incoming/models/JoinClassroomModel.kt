/*
 * Carries the data needed to join a classroom session and flattens it into an Android Parcel so it
 * can be passed between components. writeToParcel emits fields in one fixed order. Each nullable
 * value is preceded by an int flag, 1 for present and 0 for absent, and lists also write their
 * size before their items. JoinClassroomModelCreator reads the stream back in exactly this order,
 * so any added, removed or reordered field must be changed in both places.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps the class and its members from being stripped or renamed by code shrinking, so lookups by
 * name still find them.
 */
@Keep
data class JoinClassroomModel(
    val classroomId: Long,
    val roomId: String,
    val roomToken: String,
    val className: String,
    val waitingTime: Long,
    val videoDelay: Int,
    val isTestCall: Boolean,
    val isRecorded: Boolean,
    val badFeedbackQuestions: ArrayList<RatingQuestionModel>?,
    val goodFeedbackQuestions: ArrayList<RatingQuestionModel>?,
    val studentTopics: ArrayList<Topic>?,
    val subjectFeedbackQuestionId: Int?,
    val topicFeedbackQuestionId: Int?,
    val capabilities: List<String>,
    val studentStatusData: StudentStatusData?,
    val student: Student?,
    val showExtraInfo: Boolean?,
    val whiteboard: WhiteboardModel?,
    val sessionStartTime: Long?,
    val currentTime: Long?,
    var sessionTimeOffset: Long?,
    val sessionType: String?,
    val config: SessionConfig?,
) : Parcelable {
    /**
     * Zero means the flattened form holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static Java field, which the Android framework looks up by name
         * when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JoinClassroomModel> =
            JoinClassroomModelCreator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(classroomId)
        out.writeString(roomId)
        out.writeString(roomToken)
        out.writeString(className)
        out.writeLong(waitingTime)
        out.writeInt(videoDelay)
        // Booleans go out as ints because the reader treats any non-zero int as true.
        out.writeInt(if (isTestCall) 1 else 0)
        out.writeInt(if (isRecorded) 1 else 0)

        // badFeedbackQuestions 리스트 처리
        badFeedbackQuestions?.let {
            // A list of two questions writes 1, 2, then both questions. An empty list writes 1, 0
            // and comes back as an empty list, not null.
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { question -> question.writeToParcel(out, flags) }
        } ?: out.writeInt(0)

        // goodFeedbackQuestions 리스트 처리
        goodFeedbackQuestions?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { question -> question.writeToParcel(out, flags) }
        } ?: out.writeInt(0)

        // studentTopics 리스트 처리
        studentTopics?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { topic -> topic.writeToParcel(out, flags) }
        } ?: out.writeInt(0)

        // subjectFeedbackQuestionId 처리
        subjectFeedbackQuestionId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        // topicFeedbackQuestionId 처리
        topicFeedbackQuestionId?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

        // capabilities 처리
        out.writeStringList(capabilities)

        // studentStatusData 처리
        studentStatusData?.let {
            out.writeInt(1)
            // Nested objects write their own fields inline, so their layout becomes part of this
            // stream.
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        student?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        showExtraInfo?.let {
            // A nullable Boolean takes two ints, the presence flag and then 1 or 0, so that null,
            // false and true stay distinct.
            out.writeInt(1)
            out.writeInt(if (it) 1 else 0)
        } ?: out.writeInt(0)

        whiteboard?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)

        this.sessionStartTime?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)

        this.currentTime?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)

        // sessionTimeOffset is mutable, so whatever value it holds when parceling happens is what
        // gets written.
        this.sessionTimeOffset?.let {
            out.writeInt(1)
            out.writeLong(it)
        } ?: out.writeInt(0)

        // writeString handles null itself, so no separate presence flag is written here.
        out.writeString(this.sessionType)

        config?.let {
            out.writeInt(1)
            // config is written last and must stay the last thing the reader consumes.
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }
}
