/*
 * The constructor looks up each required view in the source by id and stores it in
 * ShortVideoActivity's fields. It then gives the five clickable views a debouncing listener that
 * calls target.onClick. unbind undoes this once: it nulls the fields, clears those listeners and
 * then lets the base class unbind.
 */
package com.dormelin.weeye.view.activity.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;
import com.fenrofen.base.view.VideoCameraView;
import com.dormelin.weeye.R;

/**
 * Binds ShortVideoActivity's camera, controls and progress, and sends the taps of close, switch
 * camera, preview, record and finish to onClick.
 */
public class ShortVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShortVideoActivity target;

  private View[] clickViews;

  public ShortVideoActivity_ViewBinding(ShortVideoActivity target) {
    // Binds against the window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShortVideoActivity_ViewBinding(final ShortVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each description string is used only in the error Utils raises when that id is missing from
    // the layout.
    target.videoCameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'videoCameraView'", VideoCameraView.class);
    target.previewLayout = Utils.findRequiredView(source, R.id.layout_preview, "field 'previewLayout' and method 'onClick'");
    target.finishLayout = Utils.findRequiredView(source, R.id.layout_finish, "field 'finishLayout' and method 'onClick'");
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.change_camera, "field 'cameraView' and method 'onClick'", ImageView.class);
    target.recordTimeText = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'recordTimeText'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record' and method 'onClick'", ImageView.class);
    // The close view has no field; it is kept only in this array so that unbind can clear its
    // listener.
    clickViews = new View[]{Utils.findRequiredView(source, R.id.close, "method 'onClick'"), target.cameraView,
        target.previewLayout, target.record, target.finishLayout};
    for (View view : clickViews) {
      // The debouncing listener drops further taps until the main thread has run the re-enable it
      // posts after a handled tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    ShortVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    target.videoCameraView = null;
    target.previewLayout = null;
    target.finishLayout = null;
    target.cameraView = null;
    target.recordTimeText = null;
    target.seekBar = null;
    target.record = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    super.unbind();
  }
}
