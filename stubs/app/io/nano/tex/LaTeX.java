/*
 * Stand-in for the nano TeX LaTeX renderer (io.nano.tex), which no registry serves. parse does
 * not typeset: it strips the \textbf{...} wrapper and the backslashes from the source and
 * measures the remaining text, drawn in bold with an android.graphics.Paint.
 */
package io.nano.tex;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class LaTeX {
    private static final LaTeX INSTANCE = new LaTeX();

    public static LaTeX instance() {
        return INSTANCE;
    }

    public TeXRender parse(String text, float size, int color) {
        String plain = text;
        if (plain.startsWith("\\textbf{") && plain.endsWith("}")) {
            plain = plain.substring("\\textbf{".length(), plain.length() - 1);
        }
        plain = plain.replace("\\", "");
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        return new TeXRender(plain, paint);
    }
}
