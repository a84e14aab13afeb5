/*
 * Drives NightLightSettingActivity through taps on the LightHsvView colour wheel, the timing start
 * picker and the timing switch. Each change is first awaited in the SDK's cached parameters, and
 * the device is read once at the end. A second test checks that picking a start hour equal to the
 * end shows a toast and sends no request, so the device's start stays unchanged.
 */
package com.dormelin.weeye.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.fenrofen.base.view.widget.LightHsvView;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.DeviceParams;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NightLightSettingActivityTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(false);

    private static void touch(View view, float x, float y) {
        // A tap is a DOWN and an UP at the same point and timestamp, with no meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks {@code hour}:00 in the time picker that the row opens. */
    private static void pick(View row, int hour) {
        row.performClick();
        // The row click opens a popup window; its content view holds the hour and minute pickers
        // and the confirm button.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.np_hour)).setValue(hour);
        ((NumberPicker) picker.findViewById(R.id.np_minute)).setValue(0);
        picker.findViewById(R.id.tv_pop_ok).performClick();
    }

    @Test
    public void theSwitchColourAndTimingReachTheDevice() {
        SettingsCamera.select("2001");
        NightLightSettingActivity activity = Robolectric.buildActivity(NightLightSettingActivity.class).setup().get();
        // Idling lets the first layout run, so the wheel has a real size; the check on cx guards
        // against a zero-size view.
        shadowOf(Looper.getMainLooper()).idle();
        DeviceParams cached = FenrofenUser.getInstance().getCachedDeviceParams();
        LightHsvView wheel = activity.findViewById(R.id.hsv_view);
        float cx = wheel.getWidth() / 2f, cy = wheel.getHeight() / 2f;
        assertTrue(cx > 0);

        // A tap at the centre of the wheel turns the RGB light off, so the cached switch becomes
        // 0.
        touch(wheel, cx, cy);
        TestCloud.waitUntil(() -> cached.getRgbLightSwitch() == 0);
        // The second tap lands 5/6 of the half-height below the centre, for example height 600
        // gives cy 300 and y 550, still inside the view.
        touch(wheel, cx, cy + cy * 5 / 6);
        // The colour is read back from the wheel after the tap, so the test does not depend on how
        // positions map to colours.
        String picked = wheel.getColorRGB();
        TestCloud.waitUntil(() -> picked.equals(cached.getRgbLightColor()));

        TextView start = activity.findViewById(R.id.tv_timing_start);
        pick(activity.findViewById(R.id.layout_timing_start), 19);
        // The cache is awaited first, because the label is checked only once the request has gone
        // through.
        TestCloud.waitUntil(() -> "19:00".equals(cached.getRgbLightTimingFrom()));
        assertEquals("19:00", start.getText().toString());
        activity.findViewById(R.id.switch_timing_open).performClick();
        // Turning timing off hides the start row, which marks the switch change as handled.
        TestCloud.waitUntil(() -> activity.findViewById(R.id.layout_timing_start).getVisibility() == View.GONE);

        // A single read of the device confirms all four changes arrived, not only the cache.
        DeviceParams device = TestCloud.deviceParams();
        assertEquals(0, device.getRgbLightSwitch());
        assertEquals(picked, device.getRgbLightColor());
        assertEquals("19:00", device.getRgbLightTimingFrom());
        assertEquals(0, device.getRgbLightTimingEnable());
    }

    @Test
    public void aStartEqualToTheEndIsRefusedWithoutARequest() {
        SettingsCamera.select("2001");
        NightLightSettingActivity activity = Robolectric.buildActivity(NightLightSettingActivity.class).setup().get();

        // 08:00 equals the end time, so the screen answers with the schedule_same toast; the
        // device start staying at 18:00 shows no request was sent.
        pick(activity.findViewById(R.id.layout_timing_start), 8);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.device_setting_schedule_same), ShadowToast.getTextOfLatestToast());
        assertEquals("18:00", TestCloud.deviceParams().getRgbLightTimingFrom());
    }
}
