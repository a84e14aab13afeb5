/*
 * Holds the views of dialog_scene_action_list: a LinearLayout root plus a title TextView, a
 * RecyclerView and an ok TextView. inflate creates the layout and hands it to bind, which looks up
 * ok, recyclerView and title in that order and throws, naming the first missing id, rather than
 * return a partial binding.
 */
package com.fenrofen.scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrofen.scene.R;

/**
 * A view binding class for the layout {@code dialog_scene_action_list.xml}.
 */
public final class DialogSceneActionListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ok;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView title;

    /**
     * Private; bind calls it only after all three lookups returned views, so no field is null.
     */
    private DialogSceneActionListBinding(@NonNull LinearLayout rootView, @NonNull TextView ok, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
        this.rootView = rootView;
        this.ok = ok;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSceneActionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSceneActionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attached during inflation; when attachToParent is true, the view is added to
        // parent by hand, so parent must not be null.
        View root = inflater.inflate(R.layout.dialog_scene_action_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSceneActionListBinding bind(@NonNull View rootView) {
        // The first missing view breaks out so its id can be reported.
        int id;
        // On a break, id still holds the view just looked up: with both recyclerView and title
        // missing, the message names recyclerView.
        missingId: {
            id = R.id.ok;
            TextView ok = rootView.findViewById(id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root cast requires the layout to start with a LinearLayout.
            return new DialogSceneActionListBinding((LinearLayout) rootView, ok, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
