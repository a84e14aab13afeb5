/*
 * Shows three fixed menu rows titled from TITLES: the row at currentPosition is tinted with the
 * main color, and only row 1 can show the new-message dot. A tap moves the selection, redraws the
 * old and new rows, then passes the new position to the listener. setHasNewMsg redraws only row 1.
 */
package com.dormelin.weeye.arenti;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;

/**
 * The main screen's drawer menu: home, messages (with a new-message dot) and me. A tap selects
 * the entry and tells the listener its position.
 */
public class ArentiMenuAdapter extends RecyclerView.Adapter<ArentiMenuAdapter.MenuHolder> {
    private static final int[] TITLES = {R.string.add_back_main_page, R.string.msg_tab_title, R.string.user_me_title};
    private static final int MSG_POSITION = 1;

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

    private final Context context;
    private final OnMenuClickListener listener;
    /**
     * Starts at 0, so the first row is selected until a tap moves it.
     */
    private int currentPosition;
    private boolean hasNewMsg;

    public ArentiMenuAdapter(Context context, OnMenuClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
        notifyItemChanged(MSG_POSITION);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.item_main_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        holder.title.setText(TITLES[position]);
        holder.title.setTextColor(ContextCompat.getColor(context, position == currentPosition ? R.color.color_main : R.color.font_main));
        // For example, with hasNewMsg true only position 1 shows the dot; every other row hides it
        // whatever the flag.
        holder.dot.setVisibility(position == MSG_POSITION && hasNewMsg ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            int old = currentPosition;
            // Read at tap time rather than taken from the bind's position, since a holder can be
            // moved or rebound after binding.
            currentPosition = holder.getAdapterPosition();
            // Both rows are redrawn so the old one loses its tint. Tapping the already selected
            // row redraws it twice and still calls the listener.
            notifyItemChanged(old);
            notifyItemChanged(currentPosition);
            listener.onMenuClick(currentPosition);
        });
    }

    @Override
    public int getItemCount() {
        return TITLES.length;
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final View dot;

        MenuHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_main_menu);
            dot = itemView.findViewById(R.id.v_main_menu_dot);
        }
    }
}
