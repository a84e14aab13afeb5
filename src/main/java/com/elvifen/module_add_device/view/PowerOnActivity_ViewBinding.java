/*
 * Binds the power-on screen's views into a PowerOnActivity and sends clicks from four of them to
 * its onViewClicked, then undoes both in unbind. The constructor looks up each id under the source
 * view, and ButterKnife's required lookups throw if an id is missing or has the wrong type. It
 * then stores typed references on the target and keeps each clickable view in a private field so
 * unbind can later detach its listener. unbind clears target first, so it can run only once per
 * binding.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

public class PowerOnActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value is how a repeated unbind is detected.
   */
  private PowerOnActivity target;

  /**
   * Each view7f… field holds one clickable view only so unbind can remove its listener; this one
   * is iv_play_sound, the next three are layout_play, tv_next and iv_back.
   */
  private View view7f0d02de;

  private View view7f0d02df;

  private View view7f0d05f7;

  private View view7f0d0552;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found.
   */
  public PowerOnActivity_ViewBinding(PowerOnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PowerOnActivity_ViewBinding(final PowerOnActivity target, View source) {
    super(target, source);

    this.target = target;

    target.sdv_sketch = Utils.findRequiredViewAsType(source, R.id.sdv_sketch, "field 'sdv_sketch'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing-view error says what needed it.
    view = Utils.findRequiredView(source, R.id.iv_play_sound, "field 'iv_play_sound' and method 'onViewClicked'");
    target.iv_play_sound = Utils.castView(view, R.id.iv_play_sound, "field 'iv_play_sound'", ImageView.class);
    view7f0d02de = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_play, "field 'layout_play' and method 'onViewClicked'");
    target.layout_play = Utils.castView(view, R.id.layout_play, "field 'layout_play'", RelativeLayout.class);
    view7f0d02df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_confirm = Utils.findRequiredViewAsType(source, R.id.cb_confirm, "field 'cb_confirm'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view7f0d05f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_power_on_title = Utils.findRequiredViewAsType(source, R.id.tv_power_on_title, "field 'tv_power_on_title'", TextView.class);
    target.tv_power_on_des = Utils.findRequiredViewAsType(source, R.id.tv_power_on_des, "field 'tv_power_on_des'", TextView.class);
    // iv_back gets a click listener but no field on the target, so unbind only detaches its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0d0552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PowerOnActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_sketch = null;
    target.iv_play_sound = null;
    target.layout_play = null;
    target.cb_confirm = null;
    target.tv_next = null;
    target.tv_power_on_title = null;
    target.tv_power_on_des = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    view7f0d02de.setOnClickListener(null);
    view7f0d02de = null;
    view7f0d02df.setOnClickListener(null);
    view7f0d02df = null;
    view7f0d05f7.setOnClickListener(null);
    view7f0d05f7 = null;
    view7f0d0552.setOnClickListener(null);
    view7f0d0552 = null;

    // The base binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
