/*
 * Cloud storage plan screen whose only code passes its title string resource to SimpleActivity's
 * constructor.
 */
package com.dormelin.weeye.view.activity.setting;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * The cloud storage plans.
 */
public class CloudPlanActivity extends SimpleActivity {
    public CloudPlanActivity() {
        super(R.string.main_cloud_plan_title);
    }
}
