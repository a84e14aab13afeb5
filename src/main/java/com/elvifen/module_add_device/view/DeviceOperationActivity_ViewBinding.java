/*
 * Binds DeviceOperationActivity's sketch image, next button and sound icon to its fields. Clicks
 * on those two controls and on the back icon go to onNextClick, which tells them apart by view id.
 * The clickable views are kept here so that unbind can detach their listeners after clearing the
 * activity's fields and then release the base binding.
 */
package com.elvifen.module_add_device.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

public class DeviceOperationActivity_ViewBinding extends BaseActivity_ViewBinding {
    private DeviceOperationActivity target;

    private View viewTvNext;
    private View viewIvSoundImg;
    private View viewIvBack;

    public DeviceOperationActivity_ViewBinding(DeviceOperationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DeviceOperationActivity_ViewBinding(final DeviceOperationActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.sdv_sketch = Utils.findRequiredViewAsType(source, R.id.sdv_sketch, "field 'sdv_sketch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        viewTvNext = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap opens the next screen
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sound_img, "field 'iv_sound_img' and method 'onNextClick'");
        target.iv_sound_img = Utils.castView(view, R.id.iv_sound_img, "field 'iv_sound_img'", ImageView.class);
        viewIvSoundImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick(v);
            }
        });
        // The back icon has no field. It is looked up only to attach the click handler, and
        // binding fails if the layout lacks it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onNextClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceOperationActivity target = this.target;
        // Nulling target first makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv_sketch = null;
        target.tv_next = null;
        target.iv_sound_img = null;

        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
        viewIvSoundImg.setOnClickListener(null);
        viewIvSoundImg = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        super.unbind();
    }
}
