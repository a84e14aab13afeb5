/*
 * Wraps the disk manager screen's layout in an object whose final fields hold its views, so
 * callers use typed references instead of repeated lookups. The inflate overloads load the layout
 * and pass its root to bind. bind finds each required view by id, casts the root to LinearLayout
 * and builds the instance through the private constructor. A caller that already has the inflated
 * view can call bind directly. Fields never change after construction, and a missing view makes
 * bind throw, so a binding that is returned holds every view.
 */
package com.fenrofen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrofen.device.R;

/**
 * A view binding class for the layout {@code activity_nvr_disk_manager.xml}.
 */
public final class ActivityNvrDiskManagerBinding implements ViewBinding {
    /**
     * The layout's top view, kept private and reached through getRoot; bind fills it by casting
     * the view it was given, so that view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RelativeLayout layoutDisk;

    @NonNull
    public final RelativeLayout layoutDisk1;

    @NonNull
    public final RelativeLayout layoutDisk2;

    @NonNull
    public final RelativeLayout layoutSelectDisk;

    /**
     * Held as a plain View, not wrapped in a nested binding, so the tool bar's own children are
     * not exposed through this object.
     */
    @NonNull
    public final View toolBar;

    @NonNull
    public final TextView tvDiskName;

    @NonNull
    public final TextView tvDiskName1;

    @NonNull
    public final TextView tvDiskName2;

    @NonNull
    public final TextView tvSelectDiskName;

    /**
     * Private so that instances come only from bind, which has already checked each argument for
     * null.
     */
    private ActivityNvrDiskManagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
            @NonNull RelativeLayout layoutDisk, @NonNull RelativeLayout layoutDisk1,
            @NonNull RelativeLayout layoutDisk2, @NonNull RelativeLayout layoutSelectDisk,
            @NonNull View toolBar, @NonNull TextView tvDiskName, @NonNull TextView tvDiskName1,
            @NonNull TextView tvDiskName2, @NonNull TextView tvSelectDiskName) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.layoutDisk = layoutDisk;
        this.layoutDisk1 = layoutDisk1;
        this.layoutDisk2 = layoutDisk2;
        this.layoutSelectDisk = layoutSelectDisk;
        this.toolBar = toolBar;
        this.tvDiskName = tvDiskName;
        this.tvDiskName1 = tvDiskName1;
        this.tvDiskName2 = tvDiskName2;
        this.tvSelectDiskName = tvSelectDiskName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNvrDiskManagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from XML are not resolved against any
        // container and nothing is attached; the caller places the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNvrDiskManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching layout parameters, and attaching is
        // always false here: with true the inflater would return the parent instead of the layout
        // root that bind needs. parent must be non-null when attachToParent is true, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.activity_nvr_disk_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNvrDiskManagerBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out
        // so its id can be reported.
        int id;
        // If every lookup succeeds, the return inside the block leaves the method; reaching the
        // lines after the block means a break fired, with id still set to the id tried last.
        // Lookups follow alphabetical field order, so with both layoutDisk2 and tvDiskName
        // missing, the layoutDisk2 id is the one reported.
        missingId: {
            id = R.id.ivArrow;
            // findViewById takes its type from the variable, so a view with this id but of another
            // class throws ClassCastException here instead of the missing-view error.
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.layoutDisk;
            RelativeLayout layoutDisk = rootView.findViewById(id);
            if (layoutDisk == null) {
                break missingId;
            }

            id = R.id.layoutDisk1;
            RelativeLayout layoutDisk1 = rootView.findViewById(id);
            if (layoutDisk1 == null) {
                break missingId;
            }

            id = R.id.layoutDisk2;
            RelativeLayout layoutDisk2 = rootView.findViewById(id);
            if (layoutDisk2 == null) {
                break missingId;
            }

            id = R.id.layoutSelectDisk;
            RelativeLayout layoutSelectDisk = rootView.findViewById(id);
            if (layoutSelectDisk == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            View toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tvDiskName;
            TextView tvDiskName = rootView.findViewById(id);
            if (tvDiskName == null) {
                break missingId;
            }

            id = R.id.tvDiskName1;
            TextView tvDiskName1 = rootView.findViewById(id);
            if (tvDiskName1 == null) {
                break missingId;
            }

            id = R.id.tvDiskName2;
            TextView tvDiskName2 = rootView.findViewById(id);
            if (tvDiskName2 == null) {
                break missingId;
            }

            id = R.id.tvSelectDiskName;
            TextView tvSelectDiskName = rootView.findViewById(id);
            if (tvSelectDiskName == null) {
                break missingId;
            }

            return new ActivityNvrDiskManagerBinding((LinearLayout) rootView, ivArrow, layoutDisk,
                    layoutDisk1, layoutDisk2, layoutSelectDisk, toolBar, tvDiskName, tvDiskName1,
                    tvDiskName2, tvSelectDiskName);
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the id
        // as written in XML; a NullPointerException is thrown even though nothing null is
        // dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
