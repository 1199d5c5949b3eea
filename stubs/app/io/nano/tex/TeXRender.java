/*
 * Stand-in for the nano TeX render result (io.nano.tex), which no registry serves. It holds the
 * formula's plain text and its Paint: width is the measured text width, height the font's ascent
 * plus descent, depth the descent below the baseline; draw puts the text with its top at y.
 */
package io.nano.tex;

import android.graphics.Paint;

public final class TeXRender {
    private final String text;
    private final Paint paint;
    private final int width;
    private final int height;
    private final int depth;

    TeXRender(String text, Paint paint) {
        this.text = text;
        this.paint = paint;
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        this.width = (int) Math.ceil(paint.measureText(text));
        this.depth = fm.descent;
        this.height = fm.descent - fm.ascent;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }

    public void draw(Graphics2D g2, int x, int y) {
        g2.getCanvas().drawText(text, x, y + height - depth, paint);
    }
}
