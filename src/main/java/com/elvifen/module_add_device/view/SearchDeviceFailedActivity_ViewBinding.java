/*
 * Connects SearchDeviceFailedActivity's annotated fields and its single onViewClicked handler to
 * views under a root, and undoes this on unbind. Every lookup here is required, so a missing id
 * fails at bind time instead of leaving a null field. Four views (other method, help, left text
 * and retry layout) get debounced listeners. Each listener calls onViewClicked with the clicked
 * view, which branches on its id. Every listener view is kept in a field so unbind can remove its
 * listener.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

public class SearchDeviceFailedActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchDeviceFailedActivity target;

  private View otherMethodView;

  private View helpView;

  private View leftSetView;

  private View layoutRetryView;

  public SearchDeviceFailedActivity_ViewBinding(SearchDeviceFailedActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDeviceFailedActivity_ViewBinding(final SearchDeviceFailedActivity target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.sdvSketch = Utils.findRequiredViewAsType(source, R.id.sdv_sketch, "field 'sdvSketch'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.tv_other_method, "field 'tvOtherMethod' and method 'onViewClicked'");
    target.tvOtherMethod = Utils.castView(view, R.id.tv_other_method, "field 'tvOtherMethod'", TextView.class);
    otherMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_fail_des = Utils.findRequiredViewAsType(source, R.id.tv_fail_des, "field 'tv_fail_des'", TextView.class);
    target.ivRetry = Utils.findRequiredViewAsType(source, R.id.ivRetry, "field 'ivRetry'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onViewClicked'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", TextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_left_set and layout_retry have no field on the activity, so only their listener and the
    // saved view are bound here.
    view = Utils.findRequiredView(source, R.id.tv_left_set, "method 'onViewClicked'");
    leftSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_retry, "method 'onViewClicked'");
    layoutRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDeviceFailedActivity target = this.target;
    // unbind may run once; the nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvSketch = null;
    target.tvOtherMethod = null;
    target.tv_fail_des = null;
    target.ivRetry = null;
    target.tv_help = null;

    // Listeners are removed before the views are dropped, since each one holds the activity
    // through target.
    otherMethodView.setOnClickListener(null);
    otherMethodView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    leftSetView.setOnClickListener(null);
    leftSetView = null;
    layoutRetryView.setOnClickListener(null);
    layoutRetryView = null;

    super.unbind();
  }
}
