/*
 * Helpers of the plug-in: ids for pings, PendingIntents that start activities, the call screen
 * over the lock screen, and the country flag drawables.
 */
package db

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.WindowManager
import callkit.R

object CountryFlagUtils {
    private const val ID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789"

    /** A random id of n characters. */
    fun generateId(n: Int): String = (1..n).map { ID_CHARS.random() }.joinToString("")

    fun getActivityPendingIntent(application: Application, intent: Intent, requestCode: Int): PendingIntent =
        createPendingIntent(application, intent, requestCode)

    /** An immutable PendingIntent that starts the intent's activity; the request code keeps intents apart. */
    fun createPendingIntent(context: Context, intent: Intent, requestCode: Int = 0): PendingIntent =
        PendingIntent.getActivity(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    /** Lets the activity show over the lock screen and turn the screen on. */
    fun register(activity: Activity) = showOverLockScreen(activity, true)

    /** Takes back what register did. */
    fun unregister(activity: Activity) = showOverLockScreen(activity, false)

    private fun showOverLockScreen(activity: Activity, show: Boolean) {
        var flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(show)
            activity.setTurnScreenOn(show)
        } else {
            @Suppress("DEPRECATION")
            flags = flags or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        }
        if (show) activity.window.addFlags(flags) else activity.window.clearFlags(flags)
    }

    /** The drawable flag_<code in lower case> when the app has one, else the generic flag. */
    fun getFlagResource(countryCode: String): Int {
        val id = try {
            R.drawable::class.java.getField("flag_" + countryCode.lowercase()).getInt(null)
        } catch (e: Exception) {
            0
        }
        return if (id != 0) id else R.drawable.flag_generic
    }
}
