/*
 * Checks the Jingle4 record list screen in Robolectric against the test cloud. open builds
 * Jingle4MsgActivity, then keeps moving the main looper 20 ms at a time until the empty view shows
 * or the adapter holds rows. find walks the view tree depth-first to reach widgets in the date
 * dialog by type and label. The tests cover three paths: reaching the screen from
 * Jingle4MainActivity and picking a day, a request the cloud refuses, and a start with no device
 * id.
 */
package com.fenrofen.device.jingle4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.TestCloud;
import com.fenrofen.device.R;
import com.fenrofen.device.jingle4.adapter.Jingle4MsgAdapter;
import com.fenrofen.device.jingle4.ui.Jingle4MsgActivity;
import com.fenrofen.sdk.bean.HistoryMessage;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Jingle4MsgTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    /** Opens the records screen and waits until its first day is shown (the empty state comes 20 ms late). */
    private static Jingle4MsgActivity open(Intent intent) {
        Jingle4MsgActivity activity = Robolectric.buildActivity(Jingle4MsgActivity.class, intent).setup().get();
        // waitUntil reruns the lambda. Each pass advances the looper clock by 20 ms before
        // checking, so the late empty state can appear.
        TestCloud.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return activity.findViewById(R.id.v_empty).getVisibility() == View.VISIBLE
                    || ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 0;
        });
        return activity;
    }

    private static <T extends View> T find(View view, Class<T> type, CharSequence text) {
        // With text null, any view of the type matches. Otherwise the view is cast to TextView, so
        // a type that is not a TextView must be searched with text null.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        // Children are searched in order and the first match wins, so two views with the same type
        // and label resolve to the earlier one in the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void recordsOfAPickedDayFromTheJingle4Screen() {
        NewIoTDeviceInfo jingle4 = new NewIoTDeviceInfo();
        jingle4.setDeviceID("2006");
        Jingle4MainActivity main = Robolectric.buildActivity(Jingle4MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Jingle4MainActivity.class).putExtra("cameraInfo", jingle4)).setup().get();
        // The main screen's right-hand text starts the records screen, and open builds it from the
        // intent Robolectric recorded.
        main.rightText.performClick();
        Jingle4MsgActivity activity = open(shadowOf(main).getNextStartedActivity());
        // Today has no records: the empty state.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_empty).getVisibility());

        activity.findViewById(R.id.ll_select_date).performClick();
        View content = activity.findViewById(android.R.id.content);
        // DatePicker months count from 0, so 11 is December, and the title below reads 2026-12-16.
        find(content, DatePicker.class, null).updateDate(2026, 11, 16);
        // The dialog's confirm button has no id the test uses, so it is found by its com_ok label.
        find(content, TextView.class, activity.getString(R.string.com_ok)).performClick();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The cloud holds two records for that day, and the wait ends once the adapter has both.
        TestCloud.waitUntil(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("2026-12-16", ((TextView) activity.findViewById(R.id.date_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.v_empty).getVisibility());
        // Reads the adapter's data instead of row views, so the checks do not depend on which rows
        // are laid out.
        List<HistoryMessage> records = ((Jingle4MsgAdapter) list.getAdapter()).getData();
        assertEquals("2026-12-16 07:45:10", records.get(0).getTime());
        assertEquals("Front door rang", records.get(1).getContent());
    }

    @Test
    public void aRefusedRequestShowsTheCloudsMessageAndTheEmptyState() {
        Jingle4MsgActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), Jingle4MsgActivity.class)
                .putExtra("deviceID", "9999"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_empty).getVisibility());
        // The toast carries the cloud's own message text, not an app string.
        assertEquals("The device cannot be reached.", ShadowToast.getTextOfLatestToast());
    }

    @Test(expected = IllegalArgumentException.class)
    public void noDeviceIdStopsTheScreen() {
        // No intent is given, so the screen finds no device id. The expected exception escapes
        // from setup.
        Robolectric.buildActivity(Jingle4MsgActivity.class).setup();
    }
}
