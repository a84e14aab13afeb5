/*
 * Applies the status bar padding fix to a fragment's root view inside a ViewPager, but only when
 * the view is non-null and the main activity runs full screen.
 */
package com.dormelin.weeye.utils;

import android.view.View;

import com.fenrofen.base.util.CustomUiManager;
import com.dormelin.weeye.R;

import javax.annotation.Nullable;

public class FenrofenFragmentFix {

    public static void handleFullScreenFragmentInViewPager(@Nullable View rootView){
        if(rootView == null){
            return;
        }
        if(!CustomUiManager.isMainActivityFullScreen()){
            return;
        }
        // If the layout lacks this view, null is passed on and the fix does nothing.
        View fitSystemView = rootView.findViewById(R.id.v_fitsSystemWindow);
        FragmentFitsSystemWindowInViewPagerFix.fixFragmentFitsSystemWindowInViewPager(fitSystemView);
    }
}
