package com.dormelin.weeye.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dormelin.weeye.R;
import com.fenrofen.sdk.bean.VideoTimeRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback timeline of one day: the recordings' starts as marks, the time being played in the
 * middle, and a stretch of time picked around it (for deleting it), in seconds of the day.
 */
public class PlaybackRulerView extends View {
    private static final int DAY = 24 * 3600;
    private final Paint paint = new Paint();
    private List<VideoTimeRecord> records = new ArrayList<>();
    private int currentTime;
    private int[] selectedArea;

    public PlaybackRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4);
    }

    public void setRecords(List<VideoTimeRecord> records) {
        this.records = records == null ? new ArrayList<>() : records;
        invalidate();
    }

    /** The time being played (seconds of the day) is the middle of the timeline. */
    public void setCurrentTime(int second) {
        currentTime = second;
        invalidate();
    }

    /** Picks {@code seconds} of time around the middle of the timeline. */
    public void setSelectedAreaAroundCenter(int seconds) {
        selectedArea = new int[]{Math.max(0, currentTime - seconds / 2), Math.min(DAY - 1, currentTime + seconds / 2)};
        invalidate();
    }

    /** The picked stretch as {start, end} in seconds of the day, or null. */
    public int[] getSelectedArea() {
        return selectedArea;
    }

    public void cancelAreaSelect() {
        selectedArea = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float perSecond = (float) getWidth() / DAY;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_main));
        for (VideoTimeRecord record : records) {
            float x = (record.StartHour * 3600 + record.StartMinute * 60 + record.StartSecond) * perSecond;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        if (selectedArea != null) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.text_message_unread));
            canvas.drawRect(selectedArea[0] * perSecond, 0, selectedArea[1] * perSecond, getHeight() / 4f, paint);
        }
        paint.setColor(ContextCompat.getColor(getContext(), R.color.font_main));
        canvas.drawLine(currentTime * perSecond, 0, currentTime * perSecond, getHeight(), paint);
    }
}
