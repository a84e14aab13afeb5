/*
 * Shows one customer-service conversation as a chat, one row per CustomerRecord in the list that
 * getList hands out for callers to fill. Each bind compares the record's sender with the signed-in
 * user's ID to set the row to the end or start side. It then shows either text or a picture, plus
 * a sending or failed label. A picture with no local path is fetched through the presenter; the
 * callback stores the path on the record and rebinds its row, which then loads the file with
 * Glide. Tapping a failed row hands the record back to the presenter to resend.
 */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dormelin.weeye.R;
import com.dormelin.weeye.presenter.ICustomerServiceContract;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CustomerMsgType;
import com.fenrofen.sdk.bean.CustomerRecord;
import com.fenrofen.sdk.callback.IDownloadCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a customer-service conversation, the user's at the end side: a text, a picture
 * (downloaded first when it is on the cloud) or a video row, with whether the user's is being sent or
 * failed (a tap on a failed one resends it).
 */
public class CustomerRecordAdapter extends RecyclerView.Adapter<CustomerRecordAdapter.Holder> {
    private final Context context;
    /**
     * Final and never replaced, and the adapter has no setter. Callers change it through getList
     * and must notify the adapter themselves.
     */
    private final List<CustomerRecord> list = new ArrayList<>();
    private final ICustomerServiceContract.Presenter presenter;

    public CustomerRecordAdapter(Context context, ICustomerServiceContract.Presenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public List<CustomerRecord> getList() {
        return list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_customer_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CustomerRecord record = list.get(position);
        // The user ID is turned into a string because the record's sender is compared as text. Any
        // other sender, including null, puts the row on the start side.
        boolean mine = String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID()).equals(record.from);
        ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
        // A picture row hides the text; a video row shows a fixed label in place of its content.
        holder.content.setVisibility(record.type == CustomerMsgType.image ? View.GONE : View.VISIBLE);
        holder.content.setText(record.type == CustomerMsgType.video ? context.getString(R.string.customer_msg_video) : record.content);
        holder.picture.setVisibility(record.type == CustomerMsgType.image ? View.VISIBLE : View.GONE);
        // Once a download has set path, the next bind of this record takes this branch and loads
        // the local file.
        if (record.type == CustomerMsgType.image && record.path != null) {
            Glide.with(holder.picture).load(record.path).into(holder.picture);
        } else if (record.type == CustomerMsgType.image) {
            // A picture on the cloud is shown from its copy on the phone.
            presenter.downloadOssImage(record.content, new IDownloadCallback() {
                @Override
                public void onSuccess(String path) {
                    record.path = path;
                    // The position is looked up again because the row may have moved between the
                    // request and its answer.
                    notifyItemChanged(list.indexOf(record));
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                }
            });
        }
        // Only SENT hides the label; any other status shows it. The next line reads SENDING as
        // "sending" and every other value as "failed".
        holder.status.setVisibility(record.sendStatus == CustomerRecord.SENT ? View.GONE : View.VISIBLE);
        holder.status.setText(record.sendStatus == CustomerRecord.SENDING ? R.string.customer_msg_sending : R.string.customer_msg_send_failed);
        // The listener is cleared for rows that are not FAILED, so a recycled row does not keep a
        // resend tap from a record it showed earlier.
        holder.itemView.setOnClickListener(record.sendStatus == CustomerRecord.FAILED ? v -> presenter.resendMsg(record) : null);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView content;
        final ImageView picture;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_record_content);
            picture = itemView.findViewById(R.id.iv_record_picture);
            status = itemView.findViewById(R.id.tv_record_status);
        }
    }
}
