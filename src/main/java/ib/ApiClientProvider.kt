/*
 * The REST client of the tutor server: Retrofit with Gson on the server address that
 * OnlineStatusManager holds, sending its auth headers with every request.
 */
package ib

import android.content.Context
import com.obmefen.flutter_callkit_incoming.models.JoinClassroomModel
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import status.OnlineStatusManager

interface TutorApi {
    @POST("classroom/{id}/join")
    fun joinClassroom(@Path("id") id: Int, @Body body: Map<String, @JvmSuppressWildcards Any>): Call<JoinClassroomModel?>
}

class ApiClientProvider private constructor() {
    private var baseUrl: String? = null
    /**
     * Cached together with baseUrl, and both are replaced only inside api, under its lock.
     */
    private var api: TutorApi? = null

    /** Built again when the server address setting changes. */
    @Synchronized
    fun api(context: Context): TutorApi {
        val appContext = context.applicationContext
        // setServerUrl stores the address without a trailing slash, so this adds exactly the one
        // slash that Retrofit needs on a base URL.
        val url = OnlineStatusManager.getServerUrl(appContext) + "/"
        api?.takeIf { url == baseUrl }?.let { return it }
        // The interceptor reads the auth values on every request, so new sign-in values apply
        // without a rebuild. A missing value is sent as an empty header.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("auth-token", OnlineStatusManager.getAuthToken(appContext) ?: "")
                    .header("auth-user-id", OnlineStatusManager.getAuthUserId(appContext) ?: "")
                    .build()
            )
        }.build()
        baseUrl = url
        return Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(TutorApi::class.java).also { api = it }
    }

    companion object {
        val instance: ApiClientProvider? = ApiClientProvider()
    }
}
