/*
 * Connects SearchDeviceActivity's annotated fields and its back-home click to the views under the
 * given root, and undoes this on unbind. The progress bar and list are looked up as optional, so
 * they stay null if the layout lacks them, while the back-home view is required. The debounced
 * click listener is kept in backHomeView so unbind can detach it. unbind clears the activity's
 * fields, then lets the base binding clear its own, and a second call throws.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;
import com.fenrofen.base.view.RoundProgressBar;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;

public class SearchDeviceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchDeviceActivity target;

  private View backHomeView;

  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.searchProgress = Utils.findOptionalViewAsType(source, R.id.search_progress, "field 'searchProgress'", RoundProgressBar.class);
    target.pullToRefreshRecyclerView = Utils.findOptionalViewAsType(source, R.id.rv_device_list, "field 'pullToRefreshRecyclerView'", PullToRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pps_back_home, "field 'pps_back_home' and method 'goBackHome'");
    target.pps_back_home = Utils.castView(view, R.id.pps_back_home, "field 'pps_back_home'", TextView.class);
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBackHome();
      }
    });
  }

  @Override
  public void unbind() {
    SearchDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchProgress = null;
    target.pullToRefreshRecyclerView = null;
    target.pps_back_home = null;

    backHomeView.setOnClickListener(null);
    backHomeView = null;

    super.unbind();
  }
}
