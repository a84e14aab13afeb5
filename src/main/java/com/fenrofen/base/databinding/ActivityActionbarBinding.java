/*
 * Binds the views of the action-bar layout to typed fields. Both inflate overloads end in bind,
 * which looks up each child by id and either builds the binding or throws, naming the first id it
 * could not find. The root is the toolbar itself, so getRoot and toolbar return the same
 * RelativeLayout. ActivityNightLightSettingBinding calls bind on the root of its nested action
 * bar.
 */
package com.fenrofen.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrofen.base.R;

/**
 * A view binding class for the layout {@code activity_actionbar.xml}.
 */
public final class ActivityActionbarBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the same object as toolbar, since bind uses the root for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMulti;

    @NonNull
    public final ImageView ivSubmit;

    @NonNull
    public final ImageView ivSwitchList;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView tvLeftSet;

    @NonNull
    public final TextView tvRightText;

    @NonNull
    public final TextView tvTitle;

    private ActivityActionbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivMulti, @NonNull ImageView ivSubmit, @NonNull ImageView ivSwitchList,
            @NonNull RelativeLayout toolbar, @NonNull TextView tvLeftSet,
            @NonNull TextView tvRightText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivMulti = ivMulti;
        this.ivSubmit = ivSubmit;
        this.ivSwitchList = ivSwitchList;
        this.toolbar = toolbar;
        this.tvLeftSet = tvLeftSet;
        this.tvRightText = tvRightText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the inflater uses parent only to build layout
        // params, and the addView below does any attaching. When attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.activity_actionbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityActionbarBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the single throw below. Since id
        // always holds the id looked up last, the message names the view that was absent. For
        // example, a layout without iv_submit gets through iv_back and iv_multi and then fails
        // with the resource name of iv_submit.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_multi;
            ImageView ivMulti = rootView.findViewById(id);
            if (ivMulti == null) {
                break missingId;
            }

            id = R.id.iv_submit;
            ImageView ivSubmit = rootView.findViewById(id);
            if (ivSubmit == null) {
                break missingId;
            }

            id = R.id.iv_switch_list;
            ImageView ivSwitchList = rootView.findViewById(id);
            if (ivSwitchList == null) {
                break missingId;
            }

            // The root itself carries the id toolbar.
            RelativeLayout toolbar = (RelativeLayout) rootView;

            id = R.id.tv_left_set;
            TextView tvLeftSet = rootView.findViewById(id);
            if (tvLeftSet == null) {
                break missingId;
            }

            id = R.id.tv_right_text;
            TextView tvRightText = rootView.findViewById(id);
            if (tvRightText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout has already failed with a ClassCastException at
            // the toolbar cast, before any missing-view message.
            return new ActivityActionbarBinding((RelativeLayout) rootView, ivBack, ivMulti, ivSubmit,
                    ivSwitchList, toolbar, tvLeftSet, tvRightText, tvTitle);
        }
        // getResourceName returns the full package:type/entry name, which makes the message
        // specific to this layout's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
