/*
 * Draws one anti-aliased ring in the app's main colour, 4dp wide, as large as fits the view and
 * centred in it.
 */
package com.fenrofen.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenrofen.base.R;

/**
 * A round progress ring.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.color_main));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke straddles the circle's path, so its width comes off the diameter: a 100×80
        // view with an 8px stroke gets radius 36, and the outer edge reaches 40.
        float radius = (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
