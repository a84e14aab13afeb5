package com.fenrofen.family.activity;

import com.fenrofen.base.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/** The user's families. A screen the app only names: it reads the extras it is sent and shows its title. */
public class FamilyManagerActivity extends SimpleActivity {
    public FamilyManagerActivity() {
        super(R.string.home_family_manager);
    }
}
