/*
 * Binds PrepInstallBellActivity's sound icon into its iv_sound_img field and routes clicks on that
 * icon and on next_step, debounced, to onViewClicked. The constructor throws through ButterKnife
 * if either id is missing. unbind clears the field and both listeners before the base binding, and
 * throws if it is called again.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

public class PrepInstallBellActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrepInstallBellActivity target;

  private View view7f0d02e1;

  private View view7f0d0535;

  public PrepInstallBellActivity_ViewBinding(PrepInstallBellActivity target) {
    // The decor view is the search root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PrepInstallBellActivity_ViewBinding(final PrepInstallBellActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_sound_img, "field 'iv_sound_img' and method 'onViewClicked'");
    target.iv_sound_img = Utils.castView(view, R.id.iv_sound_img, "field 'iv_sound_img'", ImageView.class);
    view7f0d02e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // next_step is click-only, so it has no target field and only its listener is cleared later.
    view = Utils.findRequiredView(source, R.id.next_step, "method 'onViewClicked'");
    view7f0d0535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrepInstallBellActivity target = this.target;
    // target is nulled just below, so this check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_sound_img = null;

    // Detaching the listeners drops their captured reference to the activity.
    view7f0d02e1.setOnClickListener(null);
    view7f0d02e1 = null;
    view7f0d0535.setOnClickListener(null);
    view7f0d0535 = null;

    super.unbind();
  }
}
