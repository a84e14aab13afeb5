package com.fenrofen.base.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen with the app's tool bar (layout activity_actionbar): its views are bound by
 * BaseActivity_ViewBinding when the screen sets its content, each one optional.
 */
public abstract class BaseActivity extends BaseAppCompatActivity {
    public RelativeLayout toolbarLayout;
    public TextView title;
    public ImageView ivBack;
    public ImageView ivSubmit;
    public ImageView ivMulti;
    public ImageView ivSwitchList;
    public TextView rightText;
    public TextView tvLeftSet;

    /** The tool bar's back arrow closes the screen. */
    public void onBackClick(View view) {
        finish();
    }

    /** Shows {@code text} as the tool bar's title. */
    public void setTitle(String text) {
        super.setTitle(text);
        if (title != null) {
            title.setText(text);
        }
    }
}
