package com.dormelin.weeye.view.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/**
 * One feedback topic and its replies: extras "topic", "status" and "KEY_CUS_CLOUDTYPE" (the
 * cloud its pictures are on, default 1).
 */
public class ProblemFeedBackTopicActivity extends BaseActivity {
    private String topic;
    private String status;
    private int cloudType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.main_feedback_topic_title));
        topic = getIntent().getStringExtra("topic");
        status = getIntent().getStringExtra("status");
        cloudType = getIntent().getIntExtra("KEY_CUS_CLOUDTYPE", 1);
        rightText.setText(R.string.user_feedback_reply);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(v -> startActivity(new Intent(this, ProblemFeedbackActivity.class).putExtra("topic", topic).putExtra("KEY_CUS_CLOUDTYPE", cloudType)));
    }
}
