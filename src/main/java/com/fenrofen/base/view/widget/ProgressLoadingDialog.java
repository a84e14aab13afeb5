/*
 * Builds a loading dialog in code: a horizontal row holding a spinner and a message, wrapped in an
 * AlertDialog. Both arguments are optional.
 */
package com.fenrofen.base.view.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The loading dialog: a spinner and the message of argument "msg"; argument "is_cancel" says
 * whether the user may dismiss it.
 */
public class ProgressLoadingDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments fall back to an empty bundle, which gives an empty message and the
        // default cancelability.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        if (args.containsKey("is_cancel")) {
            setCancelable(args.getBoolean("is_cancel"));
        }
        // Converts 16 dp to pixels; at density 2 this is 32.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(requireContext());
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(requireContext()));
        TextView message = new TextView(requireContext());
        // Left padding only, to separate the text from the spinner in the row.
        message.setPadding(padding, 0, 0, 0);
        message.setText(args.getString("msg", ""));
        content.addView(message);
        return new AlertDialog.Builder(requireContext()).setView(content).create();
    }
}
