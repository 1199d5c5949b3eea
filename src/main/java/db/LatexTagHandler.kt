/*
 * Turns text between latex tags in Html input into spans that draw it as bold LaTeX through nano
 * TeX. An opening tag leaves a zero-length marker span. The closing tag finds that marker and
 * covers the text from its start to the current end. Each LatexSpan parses its text in getSize,
 * widens the line's font metrics to fit the formula, and draw reuses that render.
 */
package db

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.ReplacementSpan
import io.nano.tex.Graphics2D
import io.nano.tex.LaTeX
import io.nano.tex.TeXRender
import org.xml.sax.XMLReader

class LatexTagHandler(
    val textSize: Float,
    val textColor: Int = Color.BLACK
) : Html.TagHandler {

    private fun getLast(text: Editable, kind: Class<LatexSpan>): Any? {
        val objs = text.getSpans(0, text.length, kind)
        return if (objs.isEmpty()) {
            null
        } else {
            for (i in objs.indices.reversed()) {
                // Only opening markers carry SPAN_MARK_MARK; the closing span uses 0, so it is
                // never returned here.
                if (text.getSpanFlags(objs[i]) == Spannable.SPAN_MARK_MARK) {
                    return objs[i]
                }
            }
            null
        }
    }

    override fun handleTag(
        opening: Boolean,
        tag: String,
        output: Editable,
        xmlReader: XMLReader?
    ) {
        if (tag.equals("latex", ignoreCase = true)) {
            if (opening) {
                output.setSpan(LatexSpan(), output.length, output.length, Spannable.SPAN_MARK_MARK)
            } else {
                val obj = getLast(output, LatexSpan::class.java)
                val where = output.getSpanStart(obj)
                output.setSpan(LatexSpan(), where, output.length, 0)
            }
        }
    }

    inner class LatexSpan() : ReplacementSpan() {
        /**
         * This is set only in getSize, so draw relies on getSize having run first for the same
         * span.
         */
        private lateinit var render: TeXRender
        private var baselineOffset = 0
        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int,
            bottom: Int, paint: Paint
        ) {
            val g2 = Graphics2D()
            g2.setCanvas(canvas)
            render.draw(g2, x.toInt(), top + baselineOffset)
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            render = LaTeX.instance().parse(
                "\\textbf{" + text?.subSequence(start, end)?.toString() + "}",
                textSize,
                textColor
            )
            if (fm != null) {
                val height: Int = render.height
                fm.ascent = Math.min(-(height - render.depth), fm.ascent)
                fm.descent = Math.max(render.depth, fm.descent)
                fm.top = Math.min(fm.ascent, fm.top)
                fm.bottom = Math.max(render.depth, fm.bottom)

                // With fm.top -40, render height 30 and depth 10, the offset is 40 - 20 = 20, so
                // draw places the formula 20 below top; when fm is null, the previous offset is
                // kept.
                baselineOffset = fm.top * -1 - (render.height - render.depth);
            }
            return render.width
        }
    }
}
