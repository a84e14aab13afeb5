/*
 * Shows a list of QuestionInfo as rows of item_question_all, each with its getQuestion() text in
 * tv_question. The list is held as the caller gave it, so the row count and the rows follow that
 * list. A tap sends the row view and its position to the listener, which is set after construction
 * and may be absent.
 */
package com.fenrofen.base.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrofen.base.R;
import com.fenrofen.base.entity.app_bean.QuestionInfo;

import java.util.List;

/** The question categories, one row each; a tap reports the row and its position. */
public class QuestionALLAdapter extends RecyclerView.Adapter<QuestionALLAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClickListener(View view, int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView question;

        Holder(View itemView) {
            super(itemView);
            // The text view is looked up once per holder, so binding a row only sets its text.
            question = itemView.findViewById(R.id.tv_question);
        }
    }

    private final List<QuestionInfo> questions;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public QuestionALLAdapter(List<QuestionInfo> questions, Context context) {
        this.questions = questions;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's own context rather than the parent's; false leaves attaching
        // the row to the RecyclerView.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_question_all, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.question.setText(questions.get(position).getQuestion());
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // getAdapterPosition gives the row's position at tap time, which may be
                // NO_POSITION (-1) while the row is being removed; it is passed to the listener as
                // it is.
                onItemClickListener.onItemClickListener(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }
}
