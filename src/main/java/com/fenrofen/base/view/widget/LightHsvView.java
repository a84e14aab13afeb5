/*
 * Draws a hue ring around a filled centre disc and turns touches into either a hue or a close
 * request. The stored hue is the only colour state. onDraw paints the disc from it, getColorRGB
 * formats it at full saturation and brightness, and setColorRGB overwrites it. The listener may be
 * absent, and every touch is handled here.
 */
package com.fenrofen.base.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The night light's colour wheel: a hue ring, and a button in its middle that turns the light off.
 * A touch on the ring picks that hue at full saturation and brightness.
 */
public class LightHsvView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue;
    private IColorListener colorListener;

    public interface IColorListener {
        void hueColorChange(int hue);

        void onCloseLight();
    }

    public LightHsvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void setColorListener(IColorListener colorListener) {
        this.colorListener = colorListener;
    }

    /** The picked colour as #RRGGBB. */
    public String getColorRGB() {
        // Masking with 0xFFFFFF drops the alpha byte and leaves six hex digits, so hue 0 gives
        // #FF0000 and hue 120 gives #00FF00.
        return String.format("#%06X", 0xFFFFFF & Color.HSVToColor(new float[]{hue, 1f, 1f}));
    }

    public void setColorRGB(String colorRGB) {
        float[] hsv = new float[3];
        Color.colorToHSV(Color.parseColor(colorRGB), hsv);
        // Only the hue is kept; the saturation and brightness of the given colour are discarded.
        hue = hsv[0];
        invalidate();
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = radius();
        // A stroke of r/3 centred on radius 5r/6 makes the ring span from 2r/3 to r. For a
        // 300-pixel view, r is 150, the ring covers 100 to 150, and the centre disc has radius 50.
        ringPaint.setStrokeWidth(r / 3);
        ringPaint.setShader(new SweepGradient(cx, cy, new int[]{Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED}, null));
        canvas.drawCircle(cx, cy, r * 5 / 6, ringPaint);
        centerPaint.setColor(Color.parseColor(getColorRGB()));
        canvas.drawCircle(cx, cy, r / 3, centerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        double distance = Math.hypot(dx, dy);
        if (event.getAction() == MotionEvent.ACTION_UP && distance < radius() / 3) {
            if (colorListener != null) colorListener.onCloseLight();
        } else if (event.getAction() != MotionEvent.ACTION_DOWN && distance >= radius() * 2 / 3) {
            // atan2 on screen axes measures clockwise from the right, the same way the sweep
            // gradient runs, so a touch straight below the centre gives 90, which is the colour
            // under the finger. Adding 360 folds negative angles into the range 0 to 360.
            hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
            invalidate();
            if (colorListener != null) colorListener.hueColorChange((int) hue);
        }
        return true;
    }
}
