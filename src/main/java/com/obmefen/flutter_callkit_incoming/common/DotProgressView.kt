/*
 * Draws a row of dots that pulse one after another as a loading indicator. The constructor builds
 * a horizontal LinearLayout of dotCount dot views, each paired with its own scale animator, plus
 * one index animator that sweeps from 0 to dotCount over duration and starts the pulse of
 * whichever dot its value names. The dot animators and the dots share the same index order.
 * Visibility changes start or cancel the sweep, so showing the view is what drives the animation.
 */
package com.obmefen.flutter_callkit_incoming.common

import callkit.R

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

class DotProgressView : FrameLayout {
    companion object {
        /** Helper to convert density pixels to pixels  */
        fun toPx(dp: Float, context: Context): Int {
            val resources = context.resources
            val metrics = resources.displayMetrics
            // Scales by densityDpi relative to 160 and truncates, so 8dp at 320 dpi gives 16px and
            // 4dp at 240 dpi gives 6px.
            return (dp * (metrics.densityDpi / 160f)).toInt()
        }
    }
    private lateinit var dotProgressBar: LinearLayout

    private var scaleAnimator : ValueAnimator ?=null
    private var indexAnimator : ValueAnimator ?=null

    private var dotMargin: Int
    private var dotSize: Int
    private  var dotCount: Int = 3
    private  val dotAnimators: MutableList<Animator> = mutableListOf()

    private  var duration: Long = 1000

    private  var minScale: Float = 0.5f
    private  var maxScale: Float = 1.0f

    private  var dotBackgroundRes: Int = R.drawable.dot_background

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        dotMargin = toPx(4F,context)  // margin 4dp
        dotSize = toPx(8f,context)    // Size 8dp
        initDots()
    }


    private fun createScaleAnimator(view:View): Animator {
        scaleAnimator?.let { return it }
        return ValueAnimator.ofFloat(minScale , maxScale).apply {
            addUpdateListener { animation ->
                applyScale(view,animation)
            }
            // With the defaults this is 1000 / 3 = 333ms per leg, so one reversed pulse (min to
            // max and back) takes about 666ms.
            duration = this@DotProgressView.duration / dotCount // Make the duration a division of the internal duration by the number of dots
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
        }
    }


    private fun applyScale(view: View, animation: ValueAnimator) {
        view.scaleX = animation.animatedValue as Float
        view.scaleY = animation.animatedValue as Float
    }

    private fun initDots(){
        clipChildren = false
        clipToPadding = false

        this.dotProgressBar = LinearLayout(context)
        dotProgressBar.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        dotProgressBar.clipChildren = false
        dotProgressBar.clipToPadding = false

        this.addView(dotProgressBar)

        dotAnimators.clear()

        repeat(dotCount) {
            val dot = View(this.context)
            // Each dot is a square twice dotSize, 16dp by default, with 4dp margins on every side.
            val dotSize2x = dotSize * 2
            val dotParams = FrameLayout.LayoutParams(dotSize2x, dotSize2x).apply {
                setMargins(dotMargin,dotMargin,dotMargin,dotMargin)
            }
            dot.layoutParams = dotParams
            // Dots rest at minScale so their idle size matches the scale animator's starting
            // value.
            dot.scaleX = minScale
            dot.scaleY = minScale
            dot.setBackgroundResource(dotBackgroundRes)
            dotProgressBar.addView(dot)
            // Appended in the same order as the dots, so dotAnimators[i] always animates child i
            // of dotProgressBar, which startDotAt relies on.
            val animator = createScaleAnimator(dot)
            dotAnimators.add(animator)
        }

        // Cancels any earlier sweep before it is replaced, so two index animators never drive the
        // dots at once.
        indexAnimator?.cancel()
        // ofInt(0, dotCount) can also produce dotCount itself at the end of each cycle, and that
        // value has no matching dot.
        indexAnimator = ValueAnimator.ofInt(0, dotCount).apply {
            addUpdateListener {
                startDotAt(this@DotProgressView,it)
            }
        }
        indexAnimator?.apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            duration = this@DotProgressView.duration
            interpolator = LinearInterpolator()
        }
    }
    private fun startDotAt(view: DotProgressView, animation: ValueAnimator) {
        // With 3 dots, values 0, 1 and 2 start a pulse, and the closing value 3 is skipped because
        // dotAnimators only holds indices 0 to 2. Frames that repeat an index leave its running
        // pulse alone.
        if (animation.animatedValue != view.dotCount && !view.dotAnimators[animation.animatedValue as Int].isRunning) {
            view.dotAnimators[animation.animatedValue as Int].start()
        }
    }

    fun start() {
        this.indexAnimator?.start()
    }

    fun stop() {
        this.indexAnimator?.cancel()
    }

    /**
     * Any value other than VISIBLE, whether INVISIBLE or GONE, cancels only the sweep: pulses
     * already running keep going until they end. The animation change happens before super records
     * the new visibility.
     */
    override fun setVisibility(visibility: Int) {
        if (visibility == View.VISIBLE)
            this.start()
        else
            this.stop()
        super.setVisibility(visibility)
    }

}
