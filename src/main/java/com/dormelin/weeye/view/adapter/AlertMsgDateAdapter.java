package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The days of a month in a strip (position = day - 1): each with its weekday, a point when
 * messages of it are on the phone and a red dot when the cloud has unread ones. A tap sets the day
 * in the shared calendar and hands it on.
 */
public class AlertMsgDateAdapter extends RecyclerView.Adapter<AlertMsgDateAdapter.DayHolder> {
    private final Context context;
    private final OnDateSelectListener listener;
    private Calendar calendar;
    private int selectPosition;
    private List<Integer> hasMsgDays = new ArrayList<>();
    private List<String> redDotDays = new ArrayList<>();

    public interface OnDateSelectListener {
        void onDateSelect(Calendar calendar);
    }

    public AlertMsgDateAdapter(Calendar calendar, Context context, OnDateSelectListener listener) {
        this.calendar = calendar;
        this.context = context;
        this.listener = listener;
    }

    /** The month shown is the one of {@code calendar}. */
    public void setSelectDate(Calendar calendar) {
        this.calendar = calendar;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    /** The days (of month) whose messages are on the phone. */
    public void updateHasMsgDays(List<Integer> days) {
        hasMsgDays = days;
        notifyDataSetChanged();
    }

    /** The days (yyyyMMdd) the cloud has unread messages of. */
    public void updateRedDot(List<String> days) {
        redDotDays = days;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @NonNull
    @Override
    public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_msg_date, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayHolder holder, int position) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.DAY_OF_MONTH, position + 1);
        holder.week.setText(new SimpleDateFormat("EEE", Locale.getDefault()).format(day.getTime()));
        holder.day.setText(String.valueOf(position + 1));
        holder.itemView.setSelected(position == selectPosition);
        holder.point.setVisibility(hasMsgDays.contains(position + 1) ? View.VISIBLE : View.INVISIBLE);
        String key = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(day.getTime());
        holder.redDot.setVisibility(redDotDays != null && redDotDays.contains(key) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            calendar.set(Calendar.DAY_OF_MONTH, position + 1);
            selectPosition = position;
            notifyDataSetChanged();
            listener.onDateSelect(calendar);
        });
    }

    static class DayHolder extends RecyclerView.ViewHolder {
        final TextView week;
        final TextView day;
        final View point;
        final View redDot;

        DayHolder(View view) {
            super(view);
            week = view.findViewById(R.id.tv_week);
            day = view.findViewById(R.id.tv_day);
            point = view.findViewById(R.id.v_point);
            redDot = view.findViewById(R.id.v_red_dot);
        }
    }
}
