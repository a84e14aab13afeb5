/*
 * Stand-in for GuideView's Guide (not served by the registry): a dimmed layer over the screen with
 * the step's explanation next to the target's place; a tap anywhere dismisses it.
 */
package com.binioter.guideview;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private FrameLayout layer;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        layer = new FrameLayout(activity);
        // Dims the whole screen, target included; GuideView itself leaves the target's area
        // undimmed as its highlight, which this stub does not draw.
        layer.setBackgroundColor(Color.argb(builder.alpha, 0, 0, 0));
        layer.setClickable(true);
        int[] target = new int[2];
        int[] origin = new int[2];
        if (builder.targetView != null) {
            builder.targetView.getLocationInWindow(target);
            content.getLocationInWindow(origin);
        }
        int top = target[1] - origin[1] + (builder.targetView == null ? 0 : builder.targetView.getHeight()) + builder.highTargetPadding;
        for (Component component : builder.components) {
            View view = component.getView(LayoutInflater.from(activity));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each explanation sits at the target's left edge, just below it; GuideView itself
            // places it by the component's anchor and offsets.
            params.leftMargin = Math.max(0, target[0] - origin[0]);
            params.topMargin = Math.max(0, top);
            layer.addView(view, params);
        }
        layer.setOnClickListener(v -> dismiss());
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        if (layer == null || layer.getParent() == null) {
            return;
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
        if (builder.listener != null) {
            builder.listener.onDismiss();
        }
    }
}
