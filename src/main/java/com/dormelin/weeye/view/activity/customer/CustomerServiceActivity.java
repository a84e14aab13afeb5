package com.dormelin.weeye.view.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/**
 * The conversation with customer service. Opened for a work order ("KEY_CUS_CLIENTID",
 * "KEY_CUS_WONO", "KEY_CUS_CLOUDTYPE", "KEY_CUS_BRAND") by a customer-service notification or by
 * start(...) with a device's customer-service info, or by startQuestion(...) for a device or
 * customer service and a question.
 */
public class CustomerServiceActivity extends BaseActivity {
    private String clientId;
    private String workOrderNo;
    private int cloudType;
    private String brand;
    private String deviceIdOrCusName;
    private String lid;
    private int msgMode;
    private String questionType;
    private String questionId;

    /** The work order {@code woNo} of customer service {@code customerId}, about the device {@code sn} of model {@code tp}. */
    public static void start(Context context, String customerId, String woNo, int cloudType, String brand, String sn, String tp) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("KEY_CUS_CLIENTID", customerId);
        intent.putExtra("KEY_CUS_WONO", woNo);
        intent.putExtra("KEY_CUS_CLOUDTYPE", cloudType);
        intent.putExtra("KEY_CUS_BRAND", brand);
        context.startActivity(intent);
    }

    public static void startQuestion(Context context, String deviceIdOrCusName, String lid, int msgMode, String questionType, String title, String questionId) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("deviceIdOrCusName", deviceIdOrCusName);
        intent.putExtra("lid", lid);
        intent.putExtra("msgMode", msgMode);
        intent.putExtra("questionType", questionType);
        intent.putExtra("title", title);
        intent.putExtra("questionId", questionId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitle(title != null ? title : getString(R.string.main_customer_service_title));
        clientId = intent.getStringExtra("KEY_CUS_CLIENTID");
        workOrderNo = intent.getStringExtra("KEY_CUS_WONO");
        cloudType = intent.getIntExtra("KEY_CUS_CLOUDTYPE", 1);
        brand = intent.getStringExtra("KEY_CUS_BRAND");
        deviceIdOrCusName = intent.getStringExtra("deviceIdOrCusName");
        lid = intent.getStringExtra("lid");
        msgMode = intent.getIntExtra("msgMode", 0);
        questionType = intent.getStringExtra("questionType");
        questionId = intent.getStringExtra("questionId");
        rightText.setText(R.string.customer_short_video);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(v -> startActivityForResult(new Intent(this, ShortVideoActivity.class), 1));
    }
}
