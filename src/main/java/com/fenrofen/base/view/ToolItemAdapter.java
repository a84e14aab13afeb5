/*
 * Binds each ToolItem to an item_tool row whose name and icon come from two parallel tables
 * indexed by the item's tag; tag 1 swaps in the push-off icon when the device has push closed.
 * Taps on a row go to the listener given to setItemClickListener, which is read at tap time, so it
 * can be set after the rows are bound.
 */
package com.fenrofen.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.base.R;
import com.fenrofen.base.entity.app_bean.ToolItem;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.List;

/**
 * The tools of a device's all-options dialog, each an icon with its name; the push tool shows
 * whether the device's alarm push is on.
 */
public class ToolItemAdapter extends RecyclerView.Adapter<ToolItemAdapter.ToolHolder> {
    public interface OnItemClickListener {
        void onItemClick(ToolItem item);
    }

    /**
     * Indexed by ToolItem tag, in step with ICONS, so a tag must lie from 0 to 6, the tables'
     * length.
     */
    private static final int[] NAMES = {R.string.tool_camera_switch, R.string.tool_alarm_push, R.string.tool_share,
            R.string.tool_alarm_messages, R.string.tool_settings, R.string.tool_cloud_trial, R.string.tool_feedback};
    private static final int[] ICONS = {R.drawable.icon_tool_camera, R.drawable.icon_tool_notice_on, R.drawable.icon_tool_share,
            R.drawable.icon_tool_message, R.drawable.icon_tool_setting, R.drawable.icon_tool_cloud, R.drawable.icon_tool_feedback};

    private final Context context;
    private final CameraInfo cameraInfo;
    private final List<ToolItem> items;
    private OnItemClickListener itemClickListener;

    /**
     * Keeps the caller's list itself, so later changes to it show only after a notify call.
     */
    public ToolItemAdapter(Context context, CameraInfo cameraInfo, List<ToolItem> items) {
        this.context = context;
        this.cameraInfo = cameraInfo;
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ToolHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies the layout params.
        return new ToolHolder(LayoutInflater.from(context).inflate(R.layout.item_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ToolHolder holder, int position) {
        ToolItem item = items.get(position);
        holder.tvTool.setText(NAMES[item.getTag()]);
        // Tag 1 is the alarm push tool; any non-zero getClosePush counts as closed and shows the
        // off icon instead of ICONS[1].
        if (item.getTag() == 1 && cameraInfo.getClosePush() != 0) {
            holder.ivTool.setImageResource(R.drawable.icon_tool_notice_off);
        } else {
            holder.ivTool.setImageResource(ICONS[item.getTag()]);
        }
        // Set again on each bind, replacing the listener from the row's previous item, so a reused
        // row reports its current item.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ToolHolder extends RecyclerView.ViewHolder {
        final ImageView ivTool;
        final TextView tvTool;

        ToolHolder(View itemView) {
            super(itemView);
            ivTool = itemView.findViewById(R.id.ivTool);
            tvTool = itemView.findViewById(R.id.tvTool);
        }
    }
}
