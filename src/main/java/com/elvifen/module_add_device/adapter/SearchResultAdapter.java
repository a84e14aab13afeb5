/*
 * Lists the found devices, followed by an optional footer. Positions below the list size are
 * device rows, and the one position after them is the footer when a footer is set. Taps on device
 * rows go to the item click listener with the row's current position.
 */
package com.elvifen.module_add_device.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.adapter.BaseAdapter;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.List;

/**
 * The devices a search added (the caller's list): name and serial, a tap on one reported by
 * position; a footer view may follow them.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    /**
     * Device rows are inflated from layoutId; the footer row reuses the single view given to
     * addFooterView.
     */
    private static final int TYPE_DEVICE = 0;
    private static final int TYPE_FOOTER = 1;

    private final List<CameraInfo> devices;
    private final int layoutId;
    private View footerView;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public SearchResultAdapter(List<CameraInfo> devices, int layoutId) {
        this.devices = devices;
        this.layoutId = layoutId;
    }

    /**
     * Only one footer is kept, so a second call replaces it; passing null removes the footer row,
     * because getItemCount then counts only the devices.
     */
    public void addFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 devices, positions 0 to 2 are devices and position 3 is the footer.
        return position < devices.size() ? TYPE_DEVICE : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public BaseAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The footer view is used as it is, so it must not already have a parent; adding it to the
        // list would otherwise throw.
        return new BaseAdapter.ViewHolder(viewType == TYPE_FOOTER ? footerView
                : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter.ViewHolder holder, int position) {
        // The footer row has nothing to bind.
        if (position >= devices.size()) {
            return;
        }
        CameraInfo info = devices.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_result_device_name)).setText(info.getDeviceName());
        ((TextView) holder.itemView.findViewById(R.id.tv_result_device_sn)).setText(info.getSnNum());
        // The position and the listener are both read at tap time, so the reported position
        // follows moved rows and a listener set later still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 3 devices plus a footer give 4 rows.
        return devices.size() + (footerView == null ? 0 : 1);
    }
}
