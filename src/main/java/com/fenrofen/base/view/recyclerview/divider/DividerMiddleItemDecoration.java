/*
 * Reserves room for a divider after each item but the last, below it in a vertical list or to its
 * right in a horizontal one, and paints the drawable into that room beneath the items. The last
 * item is found by comparing its adapter position with the adapter's item count; with no drawable
 * set, no room is reserved and nothing is drawn.
 */
package com.fenrofen.base.view.recyclerview.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the rows of a list, none after the last one.
 */
public class DividerMiddleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only LinearLayout.VERTICAL gives bottom dividers; any other value is treated as horizontal.
     */
    private final int orientation;
    private Drawable divider;

    /** {@code orientation}: LinearLayout.VERTICAL (1) or HORIZONTAL (0). */
    public DividerMiddleItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        divider = drawable;
    }

    private boolean isLast(View view, RecyclerView parent) {
        return parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) {
            outRect.setEmpty();
        } else if (orientation == LinearLayout.VERTICAL) {
            // The drawable's intrinsic size sets the gap: with a 2px-high divider and five items,
            // items 0 to 3 each get 2px below and item 4 gets none.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == LinearLayout.VERTICAL) {
                // Spans the child's width just under its bottom edge, filling the space reserved
                // in getItemOffsets.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
            }
            divider.draw(canvas);
        }
    }
}
