/*
 * Shows alarm pictures in a swipeable pager, one page per message. startImagePreview copies the
 * caller's list into a sticky RxBus event and passes only the starting index in the intent.
 * onCreate takes the first such event, builds the adapter from it and jumps to the index. Pages
 * makes one SimpleDraweeView per position and removes it when the pager drops that page.
 */
package com.dormelin.weeye.view.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dormelin.weeye.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The alarm pictures, one page each.
 */
public class ImagePagerActivity extends BaseActivity {
    /**
     * Held so onDestroy can end the wait if no list has arrived yet.
     */
    private Disposable alertImages;

    /** Opens the pictures of {@code alarmMessages} at {@code index}; the list goes as a sticky RxBus event. */
    public static void startImagePreview(Fragment fragment, int index, List<DeviceAlarmMessage> alarmMessages) {
        // Because of the copy, later changes to the caller's list do not reach the pager.
        RxBus.getInstance().postSticky(new RxEvent.AlertImageData(new ArrayList<>(alarmMessages)));
        Intent intent = new Intent(fragment.getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_index", index);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        setTitle(getString(R.string.main_image_pager_title));
        ViewPager pager = findViewById(R.id.viewPager);
        // Only the first event is used. Until it arrives the pager has no adapter and shows
        // nothing.
        alertImages = RxBus.getInstance().toObservableSticky(RxEvent.AlertImageData.class).take(1).subscribe(images -> {
            pager.setAdapter(new Pages(images.data));
            // ViewPager clamps the index, so an index past the end, e.g. 5 with 3 pictures, opens
            // the last one.
            pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        alertImages.dispose();
    }

    /** A page a message: its picture (imageUrl1), loaded as the message list loads it. */
    private class Pages extends PagerAdapter {
        private final List<DeviceAlarmMessage> messages;

        Pages(List<DeviceAlarmMessage> messages) {
            this.messages = messages;
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SimpleDraweeView page = new SimpleDraweeView(ImagePagerActivity.this);
            page.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            String url = messages.get(position).getImageUrl1();
            page.setImageURI(TextUtils.isEmpty(url) ? Uri.parse("res://" + getPackageName() + "/" + R.drawable.news_img_default_null)
                    : FileUtil.getFileUri(ImagePagerActivity.this, url));
            // The page must be added to the container here; destroyItem removes that same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
