/*
 * Stand-in for the camera video renderer (com.dormelin.ppsplayer, not served by the registry): a
 * plain black view of the given size; it renders nothing.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PPSGLSurfaceView extends View {
    public PPSGLSurfaceView(Context context, int width, int height) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setMinimumWidth(width);
        setMinimumHeight(height);
    }

    /** Nothing renders here, so there is nothing to stop. */
    public void stopRendering() {
    }
}
