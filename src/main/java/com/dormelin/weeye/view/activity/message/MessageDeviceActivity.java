package com.dormelin.weeye.view.activity.message;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormelin.weeye.R;
import com.dormelin.weeye.view.fragment.MessageDeviceFragment;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.bean.DeviceMessageStatus;

/**
 * A device's alarm messages: extra "msgInfo" (DeviceMessageStatus) names the device, "CHANNEL_ID"
 * its NVR channel if it has one. The list is MessageDeviceFragment; opened again for another
 * device, it switches the list to that one.
 */
@Route(path = "/app/message/device")
public class MessageDeviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_device);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_message_device, MessageDeviceFragment.newInstance(msgInfo(getIntent())))
                    .commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        ((MessageDeviceFragment) getSupportFragmentManager().findFragmentById(R.id.fl_message_device))
                .updateNewDeviceMsg(msgInfo(intent));
    }

    /** The device, with its NVR channel (also sent as "CHANNEL_ID"). */
    private static DeviceMessageStatus msgInfo(Intent intent) {
        return (DeviceMessageStatus) intent.getSerializableExtra("msgInfo");
    }
}
