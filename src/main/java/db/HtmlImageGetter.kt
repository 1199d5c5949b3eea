/*
 * Supplies drawables for img tags in Html text shown in a TextView. It returns an empty
 * LevelListDrawable at once and fills it when Glide delivers the bitmap. A size written after the
 * source as "#WxH" is converted with UiJsonUtils.dpToPxInContext and used as is. Without one, the
 * bitmap's own converted size is used, scaled down to maxWidth. Resetting the TextView's text
 * makes it lay out again around the filled drawable.
 */
package db

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.callkit.UiJsonUtils
import util.StringUtils

class HtmlImageGetter(
    val context: Context,
    val target: TextView,
    val maxWidth: Int
) :
    Html.ImageGetter {

    override fun getDrawable(source: String): Drawable? {
        // An optional size may follow the source as "#<width>x<height>"
        val tmpStringList = source.split("#")
        // Only the text between the first and any second # is read as the size.
        val measureString = if (tmpStringList.size > 1) tmpStringList[1] else null
        var width: Int? = null
        var height: Int? = null

        if (measureString != null && StringUtils.isValid(measureString)) {
            val tmpMeasureStrings = measureString.split("x")
            if (tmpMeasureStrings.size == 2) {
                // A part that is not a number throws here and leaves one or both sizes null, so
                // the callback derives both from the bitmap.
                try {
                    width = UiJsonUtils.dpToPxInContext(tmpMeasureStrings[0].toFloat(), context)
                    height = UiJsonUtils.dpToPxInContext(tmpMeasureStrings[1].toFloat(), context)
                } catch (E: Exception) {

                }
            }

        }

        val drawable = LevelListDrawable()
        Glide.with(context).asBitmap().load(source)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val drawableSrc = BitmapDrawable(resource);

                    if (width == null || height == null) {

                        width = UiJsonUtils.dpToPxInContext(resource.width.toFloat(), context)
                        height = UiJsonUtils.dpToPxInContext(resource.height.toFloat(), context)

                        // Only derived sizes are capped: with maxWidth 300, a width of 600 and a
                        // height of 400 give a ratio of 0.5, so the result is 300 by 200.
                        if (width!! > maxWidth) {
                            val ratio = maxWidth.toFloat() / width!!
                            width = maxWidth
                            height = (height!! * ratio).toInt()
                        }
                    }


                    drawable.addLevel(
                        1, 1, drawableSrc
                    )
                    drawable.setBounds(
                        0,
                        0,
                        width ?: resource.width,
                        height ?: resource.height
                    )
                    drawable.level = 1
                    target.invalidate()
                    target.setText(target.text)
                }
            })
        return drawable
    }
}
