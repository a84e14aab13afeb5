/*
 * Keeps the title view last passed to onPageSelected and, on each draw, fits a rounded rectangle
 * to its own bottom edge between that title's left and right. The setters only store values; they
 * take effect at the next draw, which onPageSelected requests.
 */
package com.fenrofen.scene.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * The rounded line under the selected tab title. Mode 2 (exactly) draws it lineWidth wide,
 * centred under the title's text (the title less xOffset of padding at its end); any other mode
 * spans the text.
 */
public class CustomLinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode;
    private float xOffset;
    private float roundRadius;
    private float lineWidth;
    private float lineHeight;
    private View selectedTitle;

    public CustomLinePagerIndicator(Context context) {
        super(context);
        // 3 dp in pixels: at density 2.0 the line is 6 pixels tall.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The line's colour (the first given). */
    public void setColors(Integer... colors) {
        // With no colours the paint keeps its default; colours after the first are ignored.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    @Override
    public void onPageSelected(View selectedTitle) {
        this.selectedTitle = selectedTitle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first onPageSelected.
        if (selectedTitle == null) {
            return;
        }
        float left = selectedTitle.getLeft();
        // E.g. a title spanning 100 to 220 with xOffset 20 gives 100 to 200; in exactly mode with
        // lineWidth 40 the centre is 150 and the line runs 130 to 170.
        float right = selectedTitle.getRight() - xOffset;
        if (mode == MODE_EXACTLY) {
            float centre = (left + right) / 2;
            left = centre - lineWidth / 2;
            right = centre + lineWidth / 2;
        }
        line.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
