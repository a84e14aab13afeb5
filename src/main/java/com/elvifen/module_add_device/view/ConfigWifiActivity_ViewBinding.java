/*
 * Binds ConfigWifiActivity's views and click handlers through ButterKnife. The constructor looks
 * up each required view under the given root, stores it in the activity's fields, and sends clicks
 * on the sound icon, the next button and the help text to the activity's onViewClicked. The three
 * clickable views are also kept here so that unbind can detach their listeners after clearing the
 * activity's fields, and then let the base binding release its own views.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

import me.relex.circleindicator.CircleIndicator;

public class ConfigWifiActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ConfigWifiActivity target;

    private View viewIvPlaySound;

    private View viewTvNext;

    private View viewTvHelp;

    /**
     * Uses the window's decor view as the lookup root, so every id is searched for in the whole
     * activity layout.
     */
    public ConfigWifiActivity_ViewBinding(ConfigWifiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfigWifiActivity_ViewBinding(final ConfigWifiActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws an exception that names this field and method when the id is
        // missing from the layout, so a layout without this view fails when binding starts.
        view = Utils.findRequiredView(source, R.id.iv_play_sound, "field 'iv_play_sound' and method 'onViewClicked'");
        target.iv_play_sound = Utils.castView(view, R.id.iv_play_sound, "field 'iv_play_sound'", ImageView.class);
        viewIvPlaySound = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        target.tv_des_title = Utils.findRequiredViewAsType(source, R.id.tv_des_title, "field 'tv_des_title'", TextView.class);
        target.cb_confirm = Utils.findRequiredViewAsType(source, R.id.cb_confirm, "field 'cb_confirm'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        // The help text has no field in the activity. It is looked up only to attach the click
        // handler, and the view is kept so unbind can remove that handler.
        view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
        viewTvHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConfigWifiActivity target = this.target;
        // target is cleared before any other work, so a second unbind call fails here instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_play_sound = null;
        target.viewPager = null;
        target.tv_des = null;
        target.tv_des_title = null;
        target.cb_confirm = null;
        target.tv_next = null;
        target.indicator = null;

        viewIvPlaySound.setOnClickListener(null);
        viewIvPlaySound = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewTvHelp.setOnClickListener(null);
        viewTvHelp = null;

        super.unbind();
    }
}
