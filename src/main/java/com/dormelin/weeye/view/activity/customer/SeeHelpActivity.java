package com.dormelin.weeye.view.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/** Help for an offline device: extras device_sn, device_tp, device_name, buildDefault. A screen the app only names: it reads the extras it is sent and shows its title. */
public class SeeHelpActivity extends BaseActivity {
    String device_sn;
    String device_tp;
    String device_name;
    String buildDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        device_sn = getIntent().getStringExtra("device_sn");
        device_tp = getIntent().getStringExtra("device_tp");
        device_name = getIntent().getStringExtra("device_name");
        buildDefault = getIntent().getStringExtra("buildDefault");
        setTitle(getString(R.string.home_title_see_help));
        rightText.setText(R.string.user_feedback);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(v -> startActivity(new Intent(this, ProblemFeedbackActivity.class).putExtra("snNum", device_sn)
                .putExtra("KEY_CUS_TP", device_tp).putExtra("KEY_CUS_NAME", device_name).putExtra("buildDefault", buildDefault)));
    }
}
