/*
 * Shows customer-service conversations, one row per CustomerMessage. setList swaps in a new list
 * and redraws every row. onBindViewHolder picks the row's text from the message type, formats its
 * time and shows or hides its dot. Holder looks up the three views once per inflated row, so
 * binding does not search the layout again.
 */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.fenrofen.base.util.CommonDateUtils;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.CustomerMsgType;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer-service conversations: each one's newest message (its text, or that it is a
 * picture or a video) with its time, and its new-message dot.
 */
public class CustomerMessageAdapter extends RecyclerView.Adapter<CustomerMessageAdapter.Holder> {
    private final Context context;
    /**
     * Starts empty so getItemCount is 0 before setList is called. setList keeps the caller's list
     * object itself, so later changes the caller makes to it show only after another notify.
     */
    private List<CustomerMessage> list = new ArrayList<>();

    public CustomerMessageAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CustomerMessage> list) {
        this.list = list;
        // The whole list may differ, so every row is rebound rather than a range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_customer_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CustomerMessage message = list.get(position);
        if (message.getMsgType() == CustomerMsgType.image) {
            holder.message.setText(R.string.com_customer_msg_picture);
        } else if (message.getMsgType() == CustomerMsgType.video) {
            holder.message.setText(R.string.customer_msg_video);
        } else {
            // For any other type the message text is shown; when that text is null, the work order
            // number takes its place.
            holder.message.setText(message.getMessage() != null ? message.getMessage() : message.getWorkOrderNo());
        }
        // A time of 0 or less counts as unknown and leaves the time blank rather than formatted.
        // The blank also clears any text a recycled row still holds.
        holder.time.setText(message.getTime() > 0 ? CommonDateUtils.getDate(message.getTime()) : "");
        // GONE rather than INVISIBLE, so a row without the dot gives its space back.
        holder.dot.setVisibility(message.isShowRedDot() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView message;
        final TextView time;
        final View dot;

        Holder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tv_customer_message);
            time = itemView.findViewById(R.id.tv_customer_message_time);
            dot = itemView.findViewById(R.id.v_customer_message_dot);
        }
    }
}
