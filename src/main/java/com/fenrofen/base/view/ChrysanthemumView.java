/*
 * Draws a fixed wheel of twelve white spokes whose opacity rises spoke by spoke. startAnimation
 * turns the whole view around its centre, so the fade seems to chase around the wheel.
 */
package com.fenrofen.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * A spinning "loading" wheel of twelve spokes.
 */
public class ChrysanthemumView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ChrysanthemumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the shorter side. In a 60×60 view it is 30, the stroke is 5, and
        // each spoke runs from 27 to 15 pixels above the centre.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setStrokeWidth(radius / 6);
        for (int i = 0; i < 12; i++) {
            // Integer division gives alpha 21 for the first spoke and 255 for the last.
            paint.setAlpha(255 * (i + 1) / 12);
            canvas.save();
            // Twelve steps of 30 degrees cover the full circle. The save and restore stop each
            // rotation from adding onto the last.
            canvas.rotate(i * 30, getWidth() / 2f, getHeight() / 2f);
            canvas.drawLine(getWidth() / 2f, getHeight() / 2f - radius * 0.9f, getWidth() / 2f, getHeight() / 2f - radius * 0.5f, paint);
            canvas.restore();
        }
    }

    /** Spins the wheel until stopAnimation. */
    public void startAnimation() {
        // The pivot is the view's centre. The wheel makes one full turn a second and repeats
        // forever, and the linear interpolator keeps the speed even across repeats.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    /**
     * Clearing the animation leaves the wheel as it is drawn, without turning.
     */
    public void stopAnimation() {
        clearAnimation();
    }
}
