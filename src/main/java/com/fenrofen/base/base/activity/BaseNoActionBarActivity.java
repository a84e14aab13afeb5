package com.fenrofen.base.base.activity;

import android.os.Bundle;

/** A screen that lays out its own tool bar: the window's action bar is hidden. */
public abstract class BaseNoActionBarActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }
}
