package com.fenrofen.base.view.widget.playcontrolview;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenrofen.base.R;

/**
 * One button of the video screen's controls: its icon over its name, in the screen's style (the
 * baby monitor's controls have their own colour). A tap goes to onControlClick.
 */
public abstract class BasePlayControlView extends LinearLayout {

    public enum ViewStyle {
        NORMAL, BABY_MONITOR
    }

    protected final PlayControlImp playControlImp;
    protected final ImageView iconView;
    protected final TextView nameView;

    public BasePlayControlView(Context context, ViewStyle viewStyle, PlayControlImp playControlImp, int iconRes, int nameRes) {
        super(context);
        this.playControlImp = playControlImp;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageResource(iconRes);
        addView(iconView);
        nameView = new TextView(context);
        nameView.setText(nameRes);
        nameView.setTextColor(ContextCompat.getColor(context, viewStyle == ViewStyle.BABY_MONITOR
                ? R.color.play_control_baby_monitor : R.color.font_main));
        addView(nameView);
        setOnClickListener(v -> onControlClick());
    }

    protected abstract void onControlClick();
}
