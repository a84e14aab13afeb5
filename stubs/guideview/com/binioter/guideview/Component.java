/*
 * Stand-in for GuideView's Component (com.binioter.guideview, not served by the registry): the
 * explanation shown with a guide step.
 */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);
}
