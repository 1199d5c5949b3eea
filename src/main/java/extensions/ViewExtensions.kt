/*
 * Small helpers of the call screen.
 */
package extensions

import android.graphics.drawable.GradientDrawable
import android.view.View

fun String.hasText(): Boolean = isNotBlank()

fun show(view: View) {
    view.visibility = View.VISIBLE
}

fun hide(view: View) {
    view.visibility = View.GONE
}

/** A left-to-right gradient of the colours as the view's background. */
fun setGradientBackground(view: View, colors: IntArray) {
    view.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
}
