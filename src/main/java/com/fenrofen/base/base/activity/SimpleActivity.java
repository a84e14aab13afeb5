package com.fenrofen.base.base.activity;

import android.os.Bundle;

import com.fenrofen.base.R;

/**
 * A screen the app only names: it reads the extras it is sent and shows its title.
 */
public abstract class SimpleActivity extends BaseActivity {
    private final int titleRes;
    /** The extras the screen was sent. */
    protected Bundle bundle;

    protected SimpleActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        setContentView(R.layout.activity_simple);
        setTitle(getString(titleRes));
    }
}
