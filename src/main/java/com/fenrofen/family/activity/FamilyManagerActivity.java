package com.fenrofen.family.activity;

import android.os.Bundle;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.BaseActivity;

/** The user's families. A screen the app only names: it reads the extras it is sent and shows its title. */
public class FamilyManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.home_family_manager));
    }
}
