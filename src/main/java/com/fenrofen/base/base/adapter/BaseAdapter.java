/*
 * A RecyclerView adapter base: a subclass gives one layout id, bindItem, and the item count that
 * RecyclerView.Adapter requires. onCreateViewHolder inflates that layout into a plain ViewHolder.
 * onBindViewHolder lets bindItem fill the row, then sends each tap to the listener with the row's
 * position.
 */
package com.fenrofen.base.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose items are one layout each and report taps by position.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    protected BaseAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Shows item {@code position} in {@code itemView}. */
    protected abstract void bindItem(View itemView, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder.itemView, position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row was bound, so a row
            // moved since then reports where it is now. NO_POSITION (a row being removed) sends
            // nothing, and neither does a missing listener.
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }
}
