/*
 * The tutor's online flag, this install's device id and name, the auth values and the tutor
 * server's address, kept in SharedPreferences; whoever signs the tutor in sets the auth values.
 */
package status

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import java.util.UUID

object OnlineStatusManager {
    /** Today's tutor server; a run or a test points the app elsewhere with setServerUrl. */
    const val DEFAULT_SERVER_URL = "https://api.service.example"

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences("tutor_online_status", Context.MODE_PRIVATE)

    fun isOnline(context: Context): Boolean = prefs(context).getBoolean("online", false)

    fun setOnline(context: Context?, online: Boolean) {
        context?.let { prefs(it).edit().putBoolean("online", online).apply() }
    }

    /** Made once and kept, so it stays the same for the install. */
    fun getDeviceId(context: Context): String {
        val prefs = prefs(context)
        return prefs.getString("deviceId", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("deviceId", it).apply()
        }
    }

    fun getDeviceName(context: Context): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun getAuthToken(context: Context): String? = prefs(context).getString("authToken", null)

    fun getAuthUserId(context: Context): String? = prefs(context).getString("authUserId", null)

    fun setAuth(context: Context, token: String?, userId: String?) {
        prefs(context).edit().putString("authToken", token).putString("authUserId", userId).apply()
    }

    /** The server's base address, with no trailing slash. */
    fun getServerUrl(context: Context): String = prefs(context).getString("serverUrl", null) ?: DEFAULT_SERVER_URL

    fun setServerUrl(context: Context, url: String) {
        prefs(context).edit().putString("serverUrl", url.trimEnd('/')).apply()
    }
}
