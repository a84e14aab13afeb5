/*
 * Lists families in the family-switch dialog. Each row shows a family's name and a check mark when
 * its isCheck flag is set, and a tap passes that family to the listener given to
 * setItemClickListener. The adapter only reads isCheck and never changes it.
 */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.sdk.bean.FenrofenFamily;
import com.dormelin.weeye.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The families of the switch-family dialog: each name, a mark on the one shown.
 */
public class FamilyDialogListAdapter extends RecyclerView.Adapter<FamilyDialogListAdapter.FamilyHolder> {
    public interface OnItemClickListener {
        void onItemClick(FenrofenFamily family);
    }

    private final Context context;
    /**
     * Starts empty. setItemList swaps in the caller's list without notifying, so the caller must
     * call a notify method for rows on screen to change.
     */
    private List<FenrofenFamily> itemList = new ArrayList<>();
    private OnItemClickListener itemClickListener;

    public FamilyDialogListAdapter(Context context) {
        this.context = context;
    }

    public void setItemList(List<FenrofenFamily> itemList) {
        this.itemList = itemList;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public FamilyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FamilyHolder(LayoutInflater.from(context).inflate(R.layout.item_family_dialog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FamilyHolder holder, int position) {
        FenrofenFamily family = itemList.get(position);
        holder.tvFamilyName.setText(family.getFamilyName());
        // INVISIBLE keeps the mark's space, so names stay aligned whether checked or not.
        holder.ivCheck.setVisibility(family.isCheck() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still gets the taps; with
            // none set, a tap does nothing.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(family);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class FamilyHolder extends RecyclerView.ViewHolder {
        final TextView tvFamilyName;
        final ImageView ivCheck;

        FamilyHolder(View itemView) {
            super(itemView);
            tvFamilyName = itemView.findViewById(R.id.tvFamilyName);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }
    }
}
