/*
 * Inflates activity_jingle4_msg and holds typed references to its root, date title, date selector
 * row, message list and empty view. Both inflate overloads end in bind, which checks the four
 * views in a fixed order and builds the binding only when all of them exist.
 */
package com.fenrofen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrofen.device.R;

/**
 * A view binding class for the layout {@code activity_jingle4_msg.xml}.
 */
public final class ActivityJingle4MsgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dateTitle;

    @NonNull
    public final LinearLayout llSelectDate;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final TextView vEmpty;

    private ActivityJingle4MsgBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTitle,
            @NonNull LinearLayout llSelectDate, @NonNull RecyclerView recyclerview,
            @NonNull TextView vEmpty) {
        this.rootView = rootView;
        this.dateTitle = dateTitle;
        this.llSelectDate = llSelectDate;
        this.recyclerview = recyclerview;
        this.vEmpty = vEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityJingle4MsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJingle4MsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and added to the parent by hand, so the root passed
        // to bind is this layout's own root, not the parent.
        View root = inflater.inflate(R.layout.activity_jingle4_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityJingle4MsgBinding bind(@NonNull View rootView) {
        // The first missing view breaks out so its id can be reported.
        int id;
        // Lookups run in the order date_title, ll_select_date, recyclerview, v_empty. The first
        // one that returns null breaks out, and id still holds that view's id.
        missingId: {
            id = R.id.date_title;
            TextView dateTitle = rootView.findViewById(id);
            if (dateTitle == null) {
                break missingId;
            }

            id = R.id.ll_select_date;
            LinearLayout llSelectDate = rootView.findViewById(id);
            if (llSelectDate == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = rootView.findViewById(id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.v_empty;
            TextView vEmpty = rootView.findViewById(id);
            if (vEmpty == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root is cast to LinearLayout, so a
            // root of any other type throws a ClassCastException.
            return new ActivityJingle4MsgBinding((LinearLayout) rootView, dateTitle, llSelectDate,
                    recyclerview, vEmpty);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the exception
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
