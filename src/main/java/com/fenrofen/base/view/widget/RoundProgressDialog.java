/*
 * Runs a counter that adds one percent per interval on the main thread's Handler, inside a dialog
 * the user cannot cancel. startProgress resets the count to 0 and posts tick. Once the count
 * reaches the limit, tick only reposts itself, so it keeps polling until the limit is raised or
 * stopProgress removes it. Reaching 100 dismisses the dialog and calls every listener.
 */
package com.fenrofen.base.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenrofen.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A progress dialog that counts up by one percent every interval, up to its upper limit; raising
 * the limit lets it go on. At 100 it closes and tells its listeners.
 */
public class RoundProgressDialog extends Dialog {
    /** Told once the progress has reached 100. */
    public interface OnProgressListener {
        void onComplete();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnProgressListener> listeners = new ArrayList<>();
    private final ProgressBar progressBar;
    private final TextView percentText;
    private final TextView messageText;
    private int progress;
    private int upperLimitProgress = 100;
    private int interval = 100;

    /**
     * With the default 100 ms interval and a limit of 100, completion takes 100 ticks, about ten
     * seconds. A limit above 100 still stops at 100, because of the check below.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (progress < upperLimitProgress) {
                progress++;
                showProgress();
            }
            if (progress >= 100) {
                dismiss();
                // Iterates over a copy, so a listener may add or remove listeners during
                // onComplete.
                for (OnProgressListener listener : new ArrayList<>(listeners)) {
                    listener.onComplete();
                }
                // There is no repost after completion, so the chain of ticks ends here.
                return;
            }
            handler.postDelayed(this, interval);
        }
    };

    private RoundProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_round_progress);
        // Back presses and outside taps cannot close it; only reaching 100 or the caller dismisses
        // it.
        setCancelable(false);
        progressBar = findViewById(R.id.pb_round_progress);
        percentText = findViewById(R.id.tv_round_progress);
        messageText = findViewById(R.id.tv_round_progress_message);
    }

    public static RoundProgressDialog createDialog(Context context) {
        return new RoundProgressDialog(context);
    }

    public void setUpperLimitProgress(int upperLimitProgress) {
        this.upperLimitProgress = upperLimitProgress;
    }

    /** Milliseconds between two steps of one percent. */
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void addOnProgressListener(OnProgressListener listener) {
        listeners.add(listener);
    }

    /** Counts up from 0. */
    public void startProgress() {
        // Removing pending ticks first keeps a single chain running when startProgress is called
        // again while the count is already going.
        handler.removeCallbacks(tick);
        progress = 0;
        showProgress();
        handler.postDelayed(tick, interval);
    }

    public void stopProgress() {
        handler.removeCallbacks(tick);
    }

    private void showProgress() {
        progressBar.setProgress(progress);
        percentText.setText(progress + "%");
    }
}
