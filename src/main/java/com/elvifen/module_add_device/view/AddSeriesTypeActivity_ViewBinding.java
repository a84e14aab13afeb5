/*
 * Looks up four views by id under the given root and copies them into the activity's fields. The
 * root defaults to the window's decor view. Each lookup fails if the view is missing or of the
 * wrong type. Unbind clears the fields again.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

public class AddSeriesTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddSeriesTypeActivity target;

  public AddSeriesTypeActivity_ViewBinding(AddSeriesTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSeriesTypeActivity_ViewBinding(AddSeriesTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_main, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_detail, "field 'rightRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddSeriesTypeActivity target = this.target;
    // A second unbind throws because the first one cleared target. The fields are nulled before
    // the base class unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;

    super.unbind();
  }
}
