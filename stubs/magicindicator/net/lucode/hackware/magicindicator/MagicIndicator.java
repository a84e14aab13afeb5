/*
 * Stand-in for MagicIndicator's tab strip (net.lucode.hackware.magicindicator, not served by the
 * registry): a frame that holds one navigator and hands it the pager's page events.
 */
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        removeAllViews();
        this.navigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        navigator.onAttachToMagicIndicator();
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    /**
     * Empty in this stub; MagicIndicator passes scroll progress on to its navigator.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    /**
     * Also empty; MagicIndicator forwards scroll state changes to its navigator.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
