/*
 * Converts dp and sp sizes to pixels by the screen's density, and lets a window's content draw
 * under a transparent status bar.
 */
package com.fenrofen.base.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Screen sizes and the window's status bar.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Adds 0.5 and truncates, which matches dpToPx for positive sizes but not negative ones: -1.3
     * dp at density 1 gives 0 here, -1 in dpToPx.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity follows the user's font size, so 14 sp at 3.0 gives 42.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** Lays the content out under a transparent status bar, with dark icons when {@code darkIcons}. */
    public static void setFullScreenWithStatusBar(Window window, boolean darkIcons) {
        // The window must draw the bar's background itself, not translucently, or
        // setStatusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
