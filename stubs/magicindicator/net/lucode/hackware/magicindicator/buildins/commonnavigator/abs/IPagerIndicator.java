/*
 * Stand-in for MagicIndicator's IPagerIndicator (not served by the registry): the line (a View)
 * drawn under the selected title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** The page whose title is {@code selectedTitle} is now selected. */
    void onPageSelected(View selectedTitle);
}
