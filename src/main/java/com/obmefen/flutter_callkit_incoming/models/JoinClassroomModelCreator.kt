/*
 * Rebuilds a JoinClassroomModel from a Parcel by reading values in the same order that
 * JoinClassroomModel.writeToParcel wrote them. For each flagged value it reads an int first, and
 * only if that int is non-zero does it read the value that follows. Nested objects and list items
 * are delegated to their own CREATORs, and each one consumes its share of the stream. A single
 * read out of step shifts every later read and corrupts the rest of the object.
 */
package com.obmefen.flutter_callkit_incoming.models

import android.os.Parcel
import android.os.Parcelable

class JoinClassroomModelCreator : Parcelable.Creator<JoinClassroomModel> {
    override fun createFromParcel(parcel: Parcel): JoinClassroomModel {
        val classroomId = parcel.readLong()
        // The !! makes unparceling throw a NullPointerException if a null string was written for
        // roomId, roomToken or className.
        val roomId = parcel.readString()!!
        val roomToken = parcel.readString()!!
        val className = parcel.readString()!!
        val waitingTime = parcel.readLong()
        val videoDelay = parcel.readInt()
        val isTestCall = parcel.readInt() != 0
        val isRecorded = parcel.readInt() != 0

        // badFeedbackQuestions 리스트 복원
        val badFeedbackQuestions = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            // The list is presized to the stored count, and repeat reads exactly that many items,
            // so an empty list comes back as empty rather than null.
            ArrayList<RatingQuestionModel>(size).apply {
                repeat(size) {
                    add(RatingQuestionModel.CREATOR.createFromParcel(parcel))
                }
            }
        } else null

        // goodFeedbackQuestions 리스트 복원
        val goodFeedbackQuestions = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<RatingQuestionModel>(size).apply {
                repeat(size) {
                    add(RatingQuestionModel.CREATOR.createFromParcel(parcel))
                }
            }
        } else null

        // studentTopics 리스트 복원
        val studentTopics = if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<Topic>(size).apply {
                repeat(size) {
                    add(Topic.CREATOR.createFromParcel(parcel))
                }
            }
        } else null

        // subjectFeedbackQuestionId 복원
        val subjectFeedbackQuestionId = if (parcel.readInt() != 0) parcel.readInt() else null

        // topicFeedbackQuestionId 복원
        val topicFeedbackQuestionId = if (parcel.readInt() != 0) parcel.readInt() else null

        // capabilities 복원
        val capabilities = parcel.createStringArrayList()!!

        // studentStatusData 복원
        val studentStatusData = if (parcel.readInt() != 0) {
            StudentStatusData.CREATOR.createFromParcel(parcel)
        } else null

        val student = if (parcel.readInt() != 0) {
            Student.CREATOR.createFromParcel(parcel)
        } else null

        // Reading 1, 0 yields false. Reading 0 yields null without consuming a second int.
        val showExtraInfo = if (parcel.readInt() != 0) {
            parcel.readInt() != 0
        } else null

        val whiteboard = if (parcel.readInt() != 0) {
            WhiteboardModel.CREATOR.createFromParcel(parcel)
        } else null

        val sessionStartTime = if (parcel.readInt() != 0) {
            parcel.readLong()
        } else null

        val currentTime = if (parcel.readInt() != 0) {
            parcel.readLong()
        } else null

        val sessionTimeOffset = if (parcel.readInt() != 0) {
            parcel.readLong()
        } else null

        // readString returns null when null was written, which matches sessionType being nullable.
        val sessionType = parcel.readString()

        // Read last to mirror the writer.
        val config = if (parcel.readInt() != 0) {
            SessionConfig.CREATOR.createFromParcel(parcel)
        } else null

        // Arguments are positional, so their order must match the constructor's parameter order.
        return JoinClassroomModel(
            classroomId,
            roomId, roomToken, className, waitingTime, videoDelay, isTestCall, isRecorded,
            badFeedbackQuestions, goodFeedbackQuestions, studentTopics,
            subjectFeedbackQuestionId, topicFeedbackQuestionId, capabilities,
            studentStatusData, student, showExtraInfo, whiteboard, sessionStartTime, currentTime,
            sessionTimeOffset, sessionType, config
        )
    }

    /**
     * Used by the framework to create typed arrays when unparceling arrays of this type, with
     * every slot starting as null.
     */
    override fun newArray(size: Int): Array<JoinClassroomModel?> {
        return arrayOfNulls(size)
    }
}
