/*
 * JSON with Gson for the intents and the join extras, and screen measures for the call screen.
 */
package app.callkit

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.google.gson.Gson

object UiJsonUtils {
    private val gson = Gson()

    fun <T> fromJson(type: Class<T>, json: String?): T? = json?.let { gson.fromJson(it, type) }

    fun toJson(value: Any?): String? = gson.toJson(value)

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun dpToPxInContext(dp: Float, context: Context): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
