/*
 * Binds the NVR main screen layout: a RecyclerView, a SwipeRefreshLayout and the shared action
 * bar, all under a LinearLayout root. inflate loads the layout and hands its root to bind. bind
 * looks up the three views, wraps the tool bar in its own binding and returns an instance whose
 * fields never change. Any missing view makes bind throw instead of returning a partial binding.
 */
package com.fenrofen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrofen.base.databinding.ActivityActionbarBinding;
import com.fenrofen.device.R;

/**
 * A view binding class for the layout {@code activity_nvr_main.xml}.
 */
public final class ActivityNvrMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Holds the nested binding of the included action bar rather than its root view, so its
     * children are reached through this field; its root view is available from that binding's
     * getRoot.
     */
    @NonNull
    public final ActivityActionbarBinding toolBar;

    private ActivityNvrMainBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull ActivityActionbarBinding toolBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolBar = toolBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNvrMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNvrMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false in this call, so the returned view is the layout root and not
        // parent; when attachToParent is true, parent must not be null because addView is called
        // on it.
        View root = inflater.inflate(R.layout.activity_nvr_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNvrMainBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one breaks out
        // so its id can be reported.
        int id;
        // Lookups follow field order, starting with recyclerView; after a break, id still holds
        // the id that failed, because each id is assigned before its lookup.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            View toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }
            // The tool bar is bound only after its view is found; an exception raised inside
            // ActivityActionbarBinding.bind propagates as it is, not through the missing-id
            // message below.
            ActivityActionbarBinding binding_toolBar = ActivityActionbarBinding.bind(toolBar);

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityNvrMainBinding((LinearLayout) rootView, recyclerView,
                    swipeRefreshLayout, binding_toolBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
