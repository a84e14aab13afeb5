package com.dormelin.weeye.view.activity.setting;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/** A screen the app only names: it reads the extras it is sent and shows its title. */
public class AfterSalesActivity extends BaseActivity {
    String afterSaleEmail;
    String afterSalePhone;
    String facebook;
    String sn;
    String tp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        afterSaleEmail = getIntent().getStringExtra("AfterSaleEmail");
        afterSalePhone = getIntent().getStringExtra("AfterSalePhone");
        facebook = getIntent().getStringExtra("Facebook");
        sn = getIntent().getStringExtra("sn");
        tp = getIntent().getStringExtra("tp");
        setTitle(getString(R.string.hub_after_sales));
    }
}
