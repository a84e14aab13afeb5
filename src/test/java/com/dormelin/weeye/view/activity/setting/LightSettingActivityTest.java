package com.dormelin.weeye.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class LightSettingActivityTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = TestCloud.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    /** Drags the slider to {@code progress} and lets go. */
    private static void slide(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aBrightnessChangeIsApplied() {
        // The garden camera is a floodlight of the flt 2 kind.
        SettingsCamera.select("2003");
        LightSettingActivity activity = Robolectric.buildActivity(LightSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.layoutFlight3T.getVisibility());
        assertEquals(View.GONE, activity.layoutFlight.getVisibility());
        assertEquals(50, activity.seekBarBrightness.getProgress());

        slide(activity.seekBarBrightness, 80);
        TestCloud.waitUntil(() -> text(R.string.toast_set_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(80, SettingsCamera.readDevice().getLightBrightness());
    }

    @Test
    public void aRefusedBrightnessGoesBackToTheDevicesOne() {
        // The living room camera has no floodlight.
        SettingsCamera.select("2001");
        LightSettingActivity activity = Robolectric.buildActivity(LightSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.layoutFlight.getVisibility());

        slide(activity.seekBarBrightness, 70);
        TestCloud.waitUntil(() -> text(R.string.toast_setting_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.seekBarBrightness.getProgress());
        assertEquals(activity.getString(R.string.device_setting_light_brightness_value, 0), activity.tvBrightness.getText().toString());
    }
}
