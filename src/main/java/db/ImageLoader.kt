/*
 * Builds one Glide request for an ImageView from model and a set of flags, then binds it to the
 * view. load starts with Glide.with(view) and attaches a listener whose onResourceReady passes the
 * loaded Drawable to onSuccess. It then adds options in a fixed order: circle crop, rounded
 * corners and, when neither is set, the crop choice. It ends with the shared chain that finishes
 * in into(view).
 */
package db

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

abstract class ImageLoader {

    companion object ImageLoaderCompanion {


        fun load(
            view: ImageView,
            model: Any? = null,
            drawable: Drawable? = null,
            circleCrop: Boolean? = null,
            roundCorners: Boolean? = null,
            skipCrop: Boolean? = false,
            radius: Int? = 8,
            scaleType: ScaleType? = ScaleType.CENTER_CROP,
            onSuccess: ((Drawable) -> Unit)? = null
        ) {
            val crossFadeFactory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
            var request = Glide.with(view)
                .load(model)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onSuccess?.invoke(resource)
                        return false
                    }
                })
                .apply(RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                )


            // Only true enables this, and null and false both skip it.
            if (circleCrop == true) {
                request = request.apply(RequestOptions.circleCropTransform())
            }

            if (roundCorners == true) {
                // scaleType picks the first argument, with CENTER_CROP and null both taking the
                // else branch, and a null radius passes null as the second.
                request = request.apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            when (scaleType) {
                                ScaleType.CENTER_INSIDE -> CenterInside()
                                ScaleType.CENTER_FIT -> FitCenter()
                                else -> CenterCrop()
                            },
                            radius?.let { RoundedCorners(it) }
                        )
                    )
                )


            }


            if (circleCrop == true || roundCorners == true) {
                // The circle and the corners already crop the image, and a later transform would
                // replace theirs.
            } else if (skipCrop == true) {
                request.apply(RequestOptions.bitmapTransform(MultiTransformation(FitCenter())))
            } else {
                // Without a circle or corners, the image is cropped to fill the view.
                request = request.apply(RequestOptions().transform(CenterCrop()))
            }
            // The same drawable argument goes to both placeholder and error; when it is null, both receive
            // null.
            request
                .placeholder(drawable)
                .error(drawable)
                .transition(DrawableTransitionOptions.with(crossFadeFactory))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view)
        }

        enum class ScaleType {
            CENTER_CROP,
            CENTER_INSIDE,
            CENTER_FIT
        }
    }
}
