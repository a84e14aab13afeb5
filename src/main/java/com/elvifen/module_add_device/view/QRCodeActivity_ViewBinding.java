/*
 * Binds QRCodeActivity's layout, QR image, refresh button, next text and secret text into its
 * fields. It routes debounced clicks on btn_refresh, tv_next, iv_back and tv_help to
 * onViewClicked. Each lookup is required, so the constructor throws if any id is missing or has
 * the wrong type. unbind nulls target first, so a second call throws. It then clears the five
 * fields and the four listeners it set, and finally the base binding.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

public class QRCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QRCodeActivity target;

  /**
   * The four view7f… fields keep the clicked views (btn_refresh, tv_next, iv_back, tv_help) only
   * so unbind can detach their listeners.
   */
  private View view7f0d0734;

  private View view7f0d05f7;

  private View view7f0d0552;

  private View view7f0d0608;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    // Searches the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(final QRCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.qrCodeImage = Utils.findRequiredViewAsType(source, R.id.qr_code_image, "field 'qrCodeImage'", ImageView.class);
    View view;
    // A single lookup fills btnRefresh and attaches the click handler, and the description names
    // both for error messages.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", ImageView.class);
    view7f0d0734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view7f0d05f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_secret is bound as a field only; its click listener is set by the activity's initView, so
    // this unbind does not remove it.
    target.tv_secret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'tv_secret'", TextView.class);
    // iv_back and tv_help have no target fields, only click listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0d0552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    view7f0d0608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // Stops a repeated unbind before it dereferences the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_code = null;
    target.qrCodeImage = null;
    target.btnRefresh = null;
    target.tvNext = null;
    target.tv_secret = null;

    // Removing the listeners drops the activity reference they captured.
    view7f0d0734.setOnClickListener(null);
    view7f0d0734 = null;
    view7f0d05f7.setOnClickListener(null);
    view7f0d05f7 = null;
    view7f0d0552.setOnClickListener(null);
    view7f0d0552 = null;
    view7f0d0608.setOnClickListener(null);
    view7f0d0608 = null;

    super.unbind();
  }
}
