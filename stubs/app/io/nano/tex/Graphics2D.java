/*
 * Stand-in for the nano TeX drawing context (io.nano.tex), which no registry serves. It only
 * carries the android.graphics.Canvas that TeXRender.draw paints on.
 */
package io.nano.tex;

import android.graphics.Canvas;

public final class Graphics2D {
    private Canvas canvas;

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    Canvas getCanvas() {
        return canvas;
    }
}
