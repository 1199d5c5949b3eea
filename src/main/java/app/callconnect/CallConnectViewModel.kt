/*
 * Requests to join a classroom over the REST API and reports the outcome through LiveData fields
 * that the UI can observe. requestJoin posts loading and enqueues a Retrofit call. On success it
 * stores a server clock offset in the returned model and posts that model to joinedClassroom. A
 * 403 posts a rejection message, while other codes or network failures call requestJoin again with
 * a higher retry count. Separately, a subscription made at construction turns each ClassroomEvent
 * into either connectedState or a rejection message, depending on accepted.
 */
package app.callconnect

import callkit.R
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obmefen.flutter_callkit_incoming.models.IncomingSessionData
import com.obmefen.flutter_callkit_incoming.models.JoinClassroomModel
import db.ClassroomEvent
import db.EventBus
import ib.ApiClientProvider
import status.OnlineStatusManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

class CallConnectViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the ClassroomEvent subscription made in init, so that dispose can end it.
     */
    private val disposables = CompositeDisposable()

    val joinedClassroom = MutableLiveData<JoinClassroomModel?>()
    val loading = MutableLiveData <Boolean>()
    val errorMessage = MutableLiveData<String>()
    val connectedState = MutableLiveData<Boolean>()
    /**
     * Read on each ClassroomEvent to choose between posting connectedState and posting the
     * rejection message.
     */
    var accepted = false
    /**
     * Bounds requestJoin: calls with retryCount 0, 1 and 2 send a request, and a call with 3 stops
     * with the max-retries message.
     */
    private val maxRetries = 3
    init {
        // Events are observed on the main scheduler, so onClassroomEvent runs there; subscription
        // errors are only logged.
        disposables.add(EventBus.ofType(ClassroomEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { onClassroomEvent(it) }, { e -> logError(e) } )
        )
    }

    private fun onClassroomEvent(event: ClassroomEvent) {
        if (accepted) {
            connectedState.postValue(true)
        } else {
            errorMessage.postValue(appContext.getString(R.string.join_rejected))
        }

    }

    private fun logError(e: Throwable) {
        Log.w("CallConnectModel", "Error occurred - ${e.message}")
    }

    val appContext: Context
        get() {
            return this.getApplication<Application>().applicationContext
        }

    /**
     * retryCount defaults to 0, and each failed attempt calls this method again with the count
     * raised by one.
     */
    fun requestJoin(meetingRoomResponse: IncomingSessionData, retryCount: Int = 0) {
        val responseSentAt = System.currentTimeMillis()
        val requestedAt = System.currentTimeMillis()

        loading.postValue(true)

        if (retryCount >= maxRetries) {
            Log.e("CallConnectModel", "Unable to accept. Max reties passed")
            loading.postValue(false)
            return errorMessage.postValue(appContext.getString(R.string.max_retries_reached))
        }

        val permissions = CallCapabilities.defaultList()

        // Any sessionType other than exactly "CHAT" selects audio_video.
        val mode = if (meetingRoomResponse.sessionType == "CHAT") {
            "chat_only"
        } else {
            "audio_video"
        }
        // The mode string is added after the default capabilities in the request body.
        val capabilities = permissions + mode
        // A missing details or classroomId falls back to id 0.
        val id = meetingRoomResponse.details?.classroomId?.toInt() ?: 0

        val json = hashMapOf(
            "capabilities" to capabilities,
            "deviceId" to OnlineStatusManager.getDeviceId(appContext),
            "deviceName" to OnlineStatusManager.getDeviceName(appContext),
            "detailedFeedback" to true,
        )
        // When ApiClientProvider.instance or its api is null, call is null and nothing is
        // enqueued.
        val call = ApiClientProvider.instance?.api(appContext)?.joinClassroom(id, json)
        call?.enqueue(object : Callback<JoinClassroomModel?> {
            override fun onResponse(call: Call<JoinClassroomModel?>, response: Response<JoinClassroomModel?>) {
                val code = response.code()
                val joinClassroomModel = response.body()

                when (code) {
                    200 -> {
                        // Offset between the server clock and the local clock, corrected by half the round trip
                        val receivedAt = System.currentTimeMillis()
                        // A missing body or currentTime is read as 0, the epoch.
                        val cms = joinClassroomModel?.currentTime ?: 0
                        val timeServer = Date(cms)
                        // Worked example: a request sent at 1000 ms and answered at 1400 ms gives
                        // 200. A server time of 5000 then yields an offset of 5000 - 1000 - 200 =
                        // 3800.
                        val timeForService = (receivedAt - requestedAt) / 2
                        val roomOffset = timeServer.time - responseSentAt - timeForService
                        joinClassroomModel?.sessionTimeOffset = roomOffset
                        joinedClassroom.postValue(joinClassroomModel)
                    }
                    403 -> {
                        loading.postValue(false)
                        errorMessage.postValue(appContext.getString(R.string.join_rejected))
                    }
                    else -> {
                        // Every code other than 200 and 403 is retried, so server errors and other
                        // client errors count against maxRetries.
                        requestJoin(meetingRoomResponse, retryCount + 1)
                    }
                }
            }

            override fun onFailure(call: Call<JoinClassroomModel?>, t: Throwable) {
                // Network and conversion failures are retried the same way as unexpected status
                // codes.
                requestJoin(meetingRoomResponse, retryCount + 1)
            }

        })
    }

    /**
     * The subscription made in init stays active until this is called.
     */
    fun dispose() {
        disposables.dispose()
    }


}
