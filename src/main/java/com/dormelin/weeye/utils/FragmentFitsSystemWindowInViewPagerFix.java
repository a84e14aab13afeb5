/*
 * Pads a view by the window's system insets when it sits inside a ViewPager.
 * fixFragmentFitsSystemWindowInViewPager installs a window insets listener. On each dispatch the
 * listener reads the root window insets; once their top is nonzero, it removes itself and posts
 * the padding. After TRY_MAX dispatches without a nonzero top, it removes itself anyway.
 */
package com.dormelin.weeye.utils;

import android.util.Log;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import javax.annotation.Nullable;

public class FragmentFitsSystemWindowInViewPagerFix {

    /**
     * Upper bound on dispatches checked before the listener gives up, so it does not stay attached
     * indefinitely.
     */
    private static final int TRY_MAX = 10;

    /**
     * 修复 Fragment 中全屏适配状态栏在ViewPager中问题
     * @param view 最外层布局
     */
    public static void fixFragmentFitsSystemWindowInViewPager(@Nullable View view) {

        if (view == null) {
            return;
        }
            ViewCompat.setOnApplyWindowInsetsListener(view,new OnApplyWindowInsetsListener() {
                // Per-listener count of dispatches that found no usable top inset.
                int count = 0;
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, final WindowInsetsCompat insets) {
                    if(count < TRY_MAX){
                        // fix fits system windows dispatch in viewpager in vp
                        Log.e("oooooo","eeeeeeee");
                        // Reads the root window insets rather than the insets passed in; a zero
                        // top inset counts as a failed try.
                        final WindowInsetsCompat rootWindowInsets = ViewCompat.getRootWindowInsets(v);
                        if (rootWindowInsets != null && rootWindowInsets.getSystemWindowInsetTop() != 0){
                            // Setting count to TRY_MAX makes any dispatch still arriving skip this
                            // block and just return the insets.
                            count = TRY_MAX;
                            ViewCompat.setOnApplyWindowInsetsListener(v, null);
                            Log.e("oooooo","onApplyWindowInsets: " +rootWindowInsets.getSystemWindowInsetTop()+"_bottom="+ rootWindowInsets.getSystemWindowInsetBottom()+"_left="+ rootWindowInsets.getSystemWindowInsetLeft()+"_right="
                                    + rootWindowInsets.getSystemWindowInsetRight());
                                // 异步设置 padding
                                v.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on a later pass of the view's message queue, outside
                                    // the insets dispatch; all four sides come from the root
                                    // insets.
                                    v.setPadding(rootWindowInsets.getSystemWindowInsetLeft(),
                                            rootWindowInsets.getSystemWindowInsetTop(),
                                            rootWindowInsets.getSystemWindowInsetRight(),
                                            rootWindowInsets.getSystemWindowInsetBottom());
                                }
                            });
                            // Insets are returned unchanged on every path, so children still
                            // receive them.
                            return insets;
                        }
                        count++;
                        // Example: ten dispatches with a zero top leave count at 10 and detach the
                        // listener without setting any padding.
                        if(count >= TRY_MAX){
                            ViewCompat.setOnApplyWindowInsetsListener(v, null);
                        }
                    }
                    return insets;
                }
            });
    }
}
