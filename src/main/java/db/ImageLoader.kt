/*
 * Builds one Glide request for an ImageView from model and a set of flags, then binds it to the
 * view. load starts with Glide.with(view) and attaches a listener whose a override passes the
 * loaded Drawable to onSuccess. It then adds options in a fixed order: circle crop, rounded
 * corners and the crop choice. It ends with the shared chain that finishes in C0(view).
 */
package db

import android.graphics.drawable.Drawable
import android.widget.ImageView
import b3.e_2
import b3.f_2
import i2.g_2
import l2.j_2
import l2.q_2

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
            val options = d3.a_2.a_3().b(true).a()
            var callback = com.bumptech.glide.Glide.with(view)
                .p(model)
                .E0(object : e_2<Drawable> {
                    override fun b(
                        e: q_2?,
                        model: Any?,
                        target: c3.i_2<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun a(
                        resource: Drawable,
                        model: Any?,
                        target: c3.i_2<Drawable>?,
                        dataSource: i2.a_2?,
                        isFirstResource: Boolean
                    ): Boolean {
                        onSuccess?.invoke(resource)
                        return false
                    }
                })
                .b(f_2()
                    .j(j_2.b)
                )


            // Only true enables this, and null and false both skip it.
            if (circleCrop == true) {
                callback = callback.b(f_2.s0())
            }

            if (roundCorners == true) {
                // scaleType picks the first argument, with CENTER_CROP and null both taking the
                // else branch, and a null radius passes null as the second.
                callback = callback.b(
                    f_2.r0(
                        g_2(
                            when (scaleType) {
                                ScaleType.CENTER_INSIDE -> s2.j_2()
                                ScaleType.CENTER_FIT -> s2.r_2()
                                else -> s2.i_2()
                            },
                            radius?.let { s2.z_2(it) }
                        )
                    )
                )


            }


            if (skipCrop == true) {
                callback.b(f_2.r0(g_2(s2.r_2())))
            } else {
                // This is added after the circle and corner options, so it is the last flag-driven
                // option in the chain.
                callback = callback.b(f_2().m0(s2.i_2()))
            }
            // The same drawable argument goes to both a0 and l; when it is null, both receive
            // null.
            callback
                .a0(drawable)
                .l(drawable)
                .J0(u2.c_2.j(options))
                .j(j_2.a)
                .C0(view)
        }

        enum class ScaleType {
            CENTER_CROP,
            CENTER_INSIDE,
            CENTER_FIT
        }
    }
}
