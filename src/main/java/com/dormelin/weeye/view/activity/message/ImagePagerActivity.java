package com.dormelin.weeye.view.activity.message;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarm pictures, one page each.
 */
public class ImagePagerActivity extends BaseActivity {

    /** Opens the pictures of {@code alarmMessages} at {@code index}; the list goes as a sticky RxBus event. */
    public static void startImagePreview(Fragment fragment, int index, List<DeviceAlarmMessage> alarmMessages) {
        RxBus.getInstance().postSticky(new RxEvent.AlertImageData(new ArrayList<>(alarmMessages)));
        Intent intent = new Intent(fragment.getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_index", index);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.main_image_pager_title));
    }
}
