/*
 * ButterKnife-style binding for ChimeProNetActivity: the constructor finds views under the given
 * root, assigns sdv_sketch, tv_next and iv_play_sound into the activity, and routes taps on
 * tv_next, iv_play_sound and iv_back to onViewClicked through debouncing listeners. The clicked
 * views are kept in fields so unbind can detach their listeners. unbind clears target first, then
 * nulls the activity's fields and listeners, and finally hands over to the base binding.
 */
package com.elvifen.module_add_device.view.chime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity_ViewBinding;

public class ChimeProNetActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChimeProNetActivity target;

    private View tvNextClickView;
    private View ivPlaySoundClickView;
    private View ivBackClickView;

    public ChimeProNetActivity_ViewBinding(ChimeProNetActivity target) {
        // Uses the window's decor view as root so ids anywhere in the activity layout resolve.
        this(target,target.getWindow().getDecorView());
    }

    public ChimeProNetActivity_ViewBinding(final ChimeProNetActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequired* fails with an exception carrying the given description when the id is
        // missing, so a layout without these views breaks at bind time.
        target.sdv_sketch = Utils.findRequiredViewAsType(source, R.id.sdv_sketch, "field 'sdv_sketch'", SimpleDraweeView.class);
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
        target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
        tvNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_sound, "field 'iv_play_sound' and method 'onViewClicked'");
        target.iv_play_sound = Utils.castView(view, R.id.iv_play_sound, "field 'iv_play_sound'", ImageView.class);
        ivPlaySoundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_back has no activity field; only its click listener is bound and its view kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChimeProNetActivity target = this.target;
        // Nulling target right after the check makes a second unbind throw instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdv_sketch = null;
        target.tv_next = null;
        target.iv_play_sound = null;

        tvNextClickView.setOnClickListener(null);
        tvNextClickView = null;
        ivPlaySoundClickView.setOnClickListener(null);
        ivPlaySoundClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;

        // The base binding is released last, after this class's own references.
        super.unbind();
    }
}
