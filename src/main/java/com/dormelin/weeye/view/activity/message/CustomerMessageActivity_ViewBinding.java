/*
 * Looks up CustomerMessageActivity's three views by id in a root view after the base binding has
 * bound its own; unbind clears them again, then the base ones.
 */
package com.dormelin.weeye.view.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;
import com.dormelin.weeye.R;

/**
 * Binds CustomerMessageActivity's list, its pull-to-refresh and the load-failed view, on top of
 * the tool bar's views.
 */
public class CustomerMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomerMessageActivity target;

  public CustomerMessageActivity_ViewBinding(CustomerMessageActivity target) {
    // With no root given, the window's decor view is searched, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerMessageActivity_ViewBinding(CustomerMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_alarm, "field 'recyclerView'", RecyclerView.class);
    target.failedView = Utils.findRequiredView(source, R.id.layout_load_failed, "field 'failedView'");
  }

  @Override
  public void unbind() {
    CustomerMessageActivity target = this.target;
    // A second unbind fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.failedView = null;

    super.unbind();
  }
}
