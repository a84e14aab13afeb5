/*
 * Tests the LAN search screen, the wired connect screen reached through Retry, and the failure
 * screen, all with the TestCloud rule in place. search() and failed() build a screen from the
 * deviceTypeID and DistributionType extras, and list() takes the RecyclerView out of its
 * pull-to-refresh wrapper. Waits go through TestCloud.waitUntil, and some of them also advance the
 * main looper a second at a time, so delayed work runs. Renames are checked both on the dialog's
 * tagged CameraInfo and in the cloud's device list.
 */
package com.elvifen.module_add_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.MainActivity;
import com.elvifen.module_add_device.view.AddDeviceSetRoomActivity;
import com.elvifen.module_add_device.view.AddWiredActivity;
import com.elvifen.module_add_device.view.ConnectDeviceActivity;
import com.elvifen.module_add_device.view.DistributionActivity;
import com.elvifen.module_add_device.view.SearchDeviceActivity;
import com.elvifen.module_add_device.view.SearchDeviceFailedActivity;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;
import com.fenrofen.base.view.widget.CustomEditDialog;
import com.fenrofen.sdk.bean.CameraInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Finding the new device on the LAN (played by the stand-in), adding and renaming it, and the failure screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchDeviceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Applied around every test, and the rescan test edits the server's lanDevices state through
     * it.
     */
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    private SearchDeviceActivity search(int deviceTypeID, int distributionType) {
        Intent intent = new Intent(app, SearchDeviceActivity.class).putExtra("deviceTypeID", deviceTypeID).putExtra("DistributionType", distributionType);
        return Robolectric.buildActivity(SearchDeviceActivity.class, intent).setup().get();
    }

    private static RecyclerView list(SearchDeviceActivity search) {
        return ((PullToRefreshRecyclerView) search.findViewById(R.id.rv_device_list)).getRefreshableView();
    }

    @Test
    public void searchAddsTheNewCameraAndTheRenameReachesTheCloud() {
        // Device type 2 with set-up method 1 must list two rows, and the bottom button must read
        // com_next.
        SearchDeviceActivity search = search(2, 1);
        RecyclerView list = list(search);
        TestCloud.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(search.getString(R.string.com_next), ((TextView) search.findViewById(R.id.pps_back_home)).getText().toString());

        // Tapping a row opens a rename dialog filled with the device's current name from the
        // cloud.
        Steps.tapRow(list, 0);
        CustomEditDialog rename = (CustomEditDialog) ShadowDialog.getLatestDialog();
        assertEquals("New camera", rename.getMessage());
        View ok = rename.findViewById(R.id.btn_custom_dialog_positive);
        // An empty name gives toast_alias_null, and a name holding an emoji (a surrogate pair)
        // gives toast_name_format_error with the dialog left open; only plain Porch closes it.
        rename.setMessage("");
        Steps.tap(ok);
        assertEquals(search.getString(R.string.toast_alias_null), ShadowToast.getTextOfLatestToast());
        rename.setMessage("Porch \uD83D\uDE00");
        Steps.tap(ok);
        assertEquals(search.getString(R.string.toast_name_format_error), ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        rename.setMessage("Porch");
        Steps.tap(ok);
        assertFalse(rename.isShowing());
        // The dialog's tag is the CameraInfo being renamed, and the wait ends when its name reads
        // Porch.
        CameraInfo renamed = (CameraInfo) rename.getTag();
        TestCloud.waitUntil(() -> "Porch".equals(renamed.getDeviceName()));

        // The new name must reach the cloud's device list under serial SNIPC0009001.
        assertTrue(TestCloud.devices().getAllList().stream().anyMatch(d -> d.getSnNum().equals("SNIPC0009001") && d.getDeviceName().equals("Porch")));
    }

    @Test
    public void aWiredNvrGoesOnToTheRoomStepAndASearchThatAddsNothingFails() {
        // Type 11 with method 5 lists two rows, and pps_back_home then opens the room step with
        // the NVR's serial and device type.
        SearchDeviceActivity nvr = search(11, 5);
        TestCloud.waitUntil(() -> list(nvr).getAdapter().getItemCount() == 2);
        Steps.tap(nvr, R.id.pps_back_home);
        Intent room = Steps.started(nvr, AddDeviceSetRoomActivity.class);
        assertEquals("SNNVR0009002", ((CameraInfo) room.getSerializableExtra("cameraInfo")).getSnNum());
        assertEquals(11, room.getIntExtra("deviceTypeID", 0));

        // Type 4 with method 1 adds nothing, so the looper is advanced one second per check until
        // the screen finishes, and it must have opened the failure screen with type 4.
        SearchDeviceActivity doorbell = search(4, 1);
        TestCloud.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return doorbell.isFinishing();
        });
        assertEquals(4, Steps.started(doorbell, SearchDeviceFailedActivity.class).getIntExtra("deviceTypeID", 0));
    }

    @Test
    public void aRecreatedSearchKeepsTheDeviceType() {
        Intent intent = new Intent(app, SearchDeviceActivity.class).putExtra("deviceTypeID", 4).putExtra("DistributionType", 1);
        // recreate() rebuilds the screen before the search ends, and device type 4 must still
        // reach the failure screen.
        SearchDeviceActivity doorbell = Robolectric.buildActivity(SearchDeviceActivity.class, intent).setup().recreate().get();
        TestCloud.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return doorbell.isFinishing();
        });
        assertEquals(4, Steps.started(doorbell, SearchDeviceFailedActivity.class).getIntExtra("deviceTypeID", 0));
    }

    /** The NVR's failure screen with its Retry tapped: the wired search that it opens. */
    private ConnectDeviceActivity nvrRetry() {
        // On the NVR failure screen, tv_other_method opens ConnectDeviceActivity, which is then
        // built from the intent it started.
        SearchDeviceFailedActivity nvr = failed(11, 5);
        Steps.tap(nvr, R.id.tv_other_method);
        return Robolectric.buildActivity(ConnectDeviceActivity.class, Steps.started(nvr, ConnectDeviceActivity.class)).setup().get();
    }

    @Test
    public void nvrRetryListsTheAddableNvrAndOpensItsWiredSetUp() {
        ConnectDeviceActivity connect = nvrRetry();
        RecyclerView list = connect.findViewById(R.id.rv_device);
        // The list must become visible with exactly one row, and tapping it opens the wired set-up
        // with code 93, the NVR's serial, type 11 and method 5.
        TestCloud.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
        Steps.tapRow(list, 0);
        ShadowActivity.IntentForResult started = shadowOf(connect).getNextStartedActivityForResult();
        assertEquals(AddWiredActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(93, started.requestCode);
        assertEquals("SNNVR0009002", started.intent.getStringExtra("CameraInfoSn"));
        assertEquals(11, started.intent.getIntExtra("deviceTypeID", 0));
        assertEquals(5, started.intent.getIntExtra("DistributionType", 0));
    }

    @Test
    public void rescanFindsTheNvrPutOnTheLanAfterAnEmptySearch() {
        // Takes out index 1 of lanDevices, the entry put back below, so the first wired search
        // finds nothing to add.
        JsonArray lan = cloud.server.state().getAsJsonArray("lanDevices");
        JsonElement nvr = lan.remove(1);
        ConnectDeviceActivity connect = nvrRetry();
        // Runs until a dialog is showing, and the removed entry is put back before that dialog's
        // positive button starts the rescan.
        TestCloud.runUntil(1000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        lan.add(nvr);
        Steps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive));
        RecyclerView list = connect.findViewById(R.id.rv_device);
        TestCloud.waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    private SearchDeviceFailedActivity failed(int deviceTypeID, int distributionType) {
        Intent intent = new Intent(app, SearchDeviceFailedActivity.class).putExtra("deviceTypeID", deviceTypeID).putExtra("DistributionType", distributionType);
        return Robolectric.buildActivity(SearchDeviceFailedActivity.class, intent).setup().get();
    }

    @Test
    public void theFailureDialogsButtonLeadsBackToTheMainScreen() {
        // MainActivity is built first, so the test can check that it stays open while the failure
        // screen closes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Type 2 with method 2 shows a dialog as soon as the screen opens, and its positive button
        // closes only the failure screen.
        SearchDeviceFailedActivity camera = failed(2, 2);
        Steps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive));
        assertTrue(camera.isFinishing());
        assertFalse(main.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void failedSearchOffersWhatTheDeviceTypeAllows() {
        // For the NVR, tv_other_method must read Retry, the NVR failure text must show, and
        // ivRetry and tv_help must be hidden.
        SearchDeviceFailedActivity nvr = failed(11, 5);
        assertEquals(nvr.getString(R.string.alert_retry), text(nvr, R.id.tv_other_method));
        assertEquals(nvr.getString(R.string.add_nvr_fail_des), text(nvr, R.id.tv_fail_des));
        assertEquals(View.GONE, nvr.findViewById(R.id.ivRetry).getVisibility());
        assertEquals(View.GONE, nvr.findViewById(R.id.tv_help).getVisibility());

        // For 4G, the other-method button simply closes the screen.
        SearchDeviceFailedActivity fourG = failed(7, 3);
        assertEquals(fourG.getString(R.string.add_fail_des2), text(fourG, R.id.tv_fail_des));
        Steps.tap(fourG, R.id.tv_other_method);
        assertTrue(fourG.isFinishing());

        SearchDeviceFailedActivity camera = failed(2, 2);
        // For a camera, a dialog shows at once and the screen consumes Back.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Other method opens DistributionActivity with method 1 and show_other set, and the retry
        // row sets RESULT_OK with back_home 3.
        Steps.tap(camera, R.id.tv_other_method);
        ShadowActivity.IntentForResult other = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(DistributionActivity.class.getName(), other.intent.getComponent().getClassName());
        assertEquals(1, other.intent.getIntExtra("DistributionType", 0));
        assertTrue(other.intent.getBooleanExtra("show_other", false));
        Steps.tap(camera, R.id.layout_retry);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(3, shadowOf(camera).getResultIntent().getIntExtra("back_home", 0));
    }
}
