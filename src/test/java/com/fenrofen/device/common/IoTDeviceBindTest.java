/*
 * Drives IoTDeviceBindActivity in Robolectric against the test cloud that the rule runs. Each test
 * opens the screen in one of two ways: from the Jingle4 row of a hosted HomeFragment, or from an
 * intent built by bindIntent. open waits until the HTTP client has no running calls and the list
 * has children. The tests then click rows and the right-hand text, and check the outcome through
 * bindingOf, which asks the cloud what the device is bound to. setUp fills the Preference caches
 * before any screen is built. row and jingle4Row scroll and wait for bound view holders, so no
 * assertion reads a view that has not been laid out yet.
 */
package com.fenrofen.device.common;

import static com.dormelin.weeye.TestCloud.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.fragment.HomeFragment;
import com.fenrofen.base.common.Preference;
import com.fenrofen.device.R;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The bind screen of a Jingle4, reached from its home row, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class IoTDeviceBindTest {
    /**
     * The field belongs to the test instance, so JUnit builds a new Running for each test method.
     */
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    @Before
    public void setUp() {
        // The families and devices that the bind list is made from, kept as the home tab keeps them.
        List<FenrofenFamily> list = TestCloud.families();
        // All three caches come from the same family list, so the device list and the device map
        // agree with it.
        Preference.getPreference().setCacheFamilyList(list);
        Preference.getPreference().setCacheDeviceList(FenrofenDeviceUtil.getAllFamilyDeviceList(list));
        Preference.getPreference().setCacheDeviceMap(FenrofenDeviceUtil.getAllFamilyDeviceMap(list));
    }

    @Test
    public void bindingFromTheHomeRowReachesTheCloudAndTheRowShowsItBound() {
        // A bare AppCompatActivity hosts HomeFragment. commitNow attaches the fragment
        // synchronously, before the wait below begins polling.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        // Polls until jingle4Row finds a laid-out row. It returns null while the pager page or its
        // device list is not yet there.
        runUntil(50, () -> jingle4Row(home) != null);
        View bindButton = jingle4Row(home).findViewById(R.id.iv_jingle4_bind);
        // The bind icon shows while the device is unbound. The last wait of this test expects it
        // to disappear once the bind succeeds.
        assertEquals(View.VISIBLE, bindButton.getVisibility());
        bindButton.performClick();
        // The click only records the started intent. open builds the activity from it, so the
        // screen gets the extras the home row put on that intent.
        IoTDeviceBindActivity screen = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The doorbells the account sees: the Front door, with its family and room, and one shared with it.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The other tests rely on this order: index 0 is the Front door and index 1 is the shared
        // doorbell.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Front door", text(row, R.id.tv_device_name));
        // Family and room are joined by four spaces, as the shared row also shows in
        // aDoorbellSharedWithTheUserIsBound.
        assertEquals("Home    Garden", text(row, R.id.tv_device_location));
        // The right-hand text confirms the bind. It stays hidden until a row other than the
        // current binding is selected.
        assertEquals(View.GONE, screen.rightText.getVisibility());

        row.performClick();
        // Row 0 is fetched again through row, so the check reads the holder now bound at that
        // position.
        assertTrue(row(list, 0).findViewById(R.id.iv_selected).isSelected());
        assertEquals(View.VISIBLE, screen.rightText.getVisibility());
        screen.rightText.performClick();
        // The confirm text hides only after a successful bind, so waiting for it means the request
        // has come back. The refusal test shows that it stays visible on failure.
        runUntil(50, () -> screen.rightText.getVisibility() == View.GONE);
        assertEquals(screen.getString(R.string.toast_operation_success), ShadowToast.getTextOfLatestToast());
        // 2002 is the id that the cloud records after the Front door row is chosen.
        assertEquals("2002", bindingOf("2006"));
        // The home row learns of the binding later than the bind screen does, so this is a wait
        // rather than an assert.
        runUntil(50, () -> jingle4Row(home).findViewById(R.id.iv_jingle4_bind).getVisibility() == View.GONE);
    }

    @Test
    public void theBoundDoorbellStartsSelectedAndTappingItAgainChangesNothing() {
        // Binds through the SDK before the screen opens. Both callbacks are empty because the next
        // line polls the cloud for the result.
        FenrofenUser.getInstance().IoTDeviceBindDevice("2006", "2002", new IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        runUntil(50, () -> "2002".equals(bindingOf("2006")));
        IoTDeviceBindActivity screen = open(bindIntent("2006", 12));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The current binding comes preselected, and clicking that same row again leaves the
        // confirm text hidden.
        assertTrue(row(list, 0).findViewById(R.id.iv_selected).isSelected());
        row(list, 0).performClick();
        assertEquals(View.GONE, screen.rightText.getVisibility());

        // Bound to the shared doorbell instead, the Front door can be chosen and bound again.
        row(list, 1).performClick();
        // Binds to the shared doorbell. The wait ends once the screen hides the confirm text after
        // success.
        screen.rightText.performClick();
        runUntil(50, () -> screen.rightText.getVisibility() == View.GONE);
        // Row 0 is no longer the binding, so selecting it shows the confirm text again.
        row(list, 0).performClick();
        assertEquals(View.VISIBLE, screen.rightText.getVisibility());
        screen.rightText.performClick();
        runUntil(50, () -> screen.rightText.getVisibility() == View.GONE);
        // Reading 2002 again shows that the second bind replaced the shared one.
        assertEquals("2002", bindingOf("2006"));
    }

    @Test
    public void aDoorbellSharedWithTheUserIsBound() {
        IoTDeviceBindActivity screen = open(bindIntent("2006", 12));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("Parents' home    Hall", text(row(list, 1), R.id.tv_device_location));
        row(list, 1).performClick();
        screen.rightText.performClick();
        runUntil(50, () -> screen.rightText.getVisibility() == View.GONE);
        // 2011 is the id the cloud stores for the shared doorbell row.
        assertEquals("2011", bindingOf("2006"));
    }

    @Test
    public void aDeviceThatIsNotAJingle4HasNothingToBind() {
        IoTDeviceBindActivity screen = open(bindIntent("2004", 9));
        // RecyclerView.findViewById also searches the list's children, which is how text reaches
        // the empty view's tip inside the list.
        assertEquals(screen.getString(R.string.device_null), text(screen.findViewById(R.id.recyclerView), R.id.tv_empty_view_tip));
    }

    @Test
    public void refusalsOfTheCloudAreShownAndTheListStillOffersTheDoorbells() {
        // For device 9999 the cloud refuses the request, and the screen shows its message as a
        // toast while still loading the doorbells.
        IoTDeviceBindActivity screen = open(bindIntent("9999", 12));
        assertEquals("The device cannot be reached.", ShadowToast.getTextOfLatestToast());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("Front door", text(row(list, 0), R.id.tv_device_name));
        row(list, 0).performClick();
        // Clears the toast shown on opening, so the next wait can end only on a toast from the
        // bind request.
        ShadowToast.reset();
        screen.rightText.performClick();
        runUntil(50, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The device cannot be reached.", ShadowToast.getTextOfLatestToast());
        // A failed bind leaves the confirm text visible.
        assertEquals(View.VISIBLE, screen.rightText.getVisibility());
    }

    // --- helpers ---

    private static Intent bindIntent(String deviceID, int deviceTypeID) {
        // The screen reads the device id and type from these two extras.
        return new Intent(RuntimeEnvironment.getApplication(), IoTDeviceBindActivity.class)
                .putExtra("deviceID", deviceID).putExtra("deviceTypeID", deviceTypeID);
    }

    /** Opens the bind screen and waits until the cloud has answered and the list is shown. */
    private static IoTDeviceBindActivity open(Intent intent) {
        // setup runs create, start and resume. The wait then holds until OkGo's dispatcher has no
        // running calls, and idling the main looper delivers the callbacks those calls posted.
        IoTDeviceBindActivity screen = Robolectric.buildActivity(IoTDeviceBindActivity.class, intent).setup().get();
        runUntil(50, () -> OkGo.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The no-doorbell case also passes this wait, because the empty view is a child of the
        // list.
        runUntil(50, () -> list.getChildCount() > 0);
        return screen;
    }

    /** The laid-out home row of the Jingle4 (device 2006); null while the home is loading. */
    private static View jingle4Row(AppCompatActivity home) {
        // This is the fragment tag FragmentPagerAdapter gives page 0 of R.id.viewPager. The lookup
        // is null until the pager has added that page.
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        RecyclerView devices = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.recyclerViewDevice);
        // The loop condition checks devices for null, so a missing page or view ends the search
        // with null.
        for (int i = 0; devices != null && i < devices.getAdapter().getItemCount(); i++) {
            View row = row(devices, i);
            // Rows are matched by their shown name, not by device id.
            if ("Jingle4".equals(text(row, R.id.tv_jingle4_name))) {
                return row;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the list lay out a holder for an off-screen position. The wait
        // also needs pending adapter updates applied, or the holder may show stale data.
        list.scrollToPosition(position);
        runUntil(50, () -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // Returns null when the view has no child with that id. The name match in jingle4Row then
        // fails instead of throwing.
        return text == null ? null : text.getText().toString();
    }

    /** What the cloud says device {@code deviceID} is bound to. */
    private static String bindingOf(String deviceID) {
        // The one-element array lets the anonymous callback write a value that the poll below can
        // read.
        String[] answer = {null};
        FenrofenUser.getInstance().getIoTDeviceBindingInfo(deviceID, new IBaseModelCallback<IoTDeviceBindingInfo>() {
            @Override
            public void onSuccess(IoTDeviceBindingInfo data) {
                answer[0] = data.getBindDeviceID();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure is returned as text starting with "failed:", so the wait still ends
                // and the assertion message carries the cloud's error.
                answer[0] = "failed: " + errorMsg;
            }
        });
        runUntil(50, () -> answer[0] != null);
        return answer[0];
    }
}
