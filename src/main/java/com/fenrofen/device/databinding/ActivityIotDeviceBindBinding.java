/*
 * Inflates activity_iot_device_bind and holds typed references to its LinearLayout root and its
 * RecyclerView. Both inflate overloads end in bind, which looks up each required view once and
 * throws as soon as one is absent.
 */
package com.fenrofen.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrofen.device.R;

/**
 * A view binding class for the layout {@code activity_iot_device_bind.xml}.
 */
public final class ActivityIotDeviceBindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityIotDeviceBindBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIotDeviceBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIotDeviceBindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand afterwards, so bind receives this layout's own
        // root rather than the parent.
        View root = inflater.inflate(R.layout.activity_iot_device_bind, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIotDeviceBindBinding bind(@NonNull View rootView) {
        // The first missing view breaks out so its id can be reported.
        int id;
        // A break leaves the labelled block and skips the return, so control reaches the error
        // path with id still naming the view that was not found.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type fails this cast with a
            // ClassCastException.
            return new ActivityIotDeviceBindBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
