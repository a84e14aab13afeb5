/*
 * Drives CameraSettingActivity, the per-device settings screen, with devices copied from
 * TestCloud's family list and passed as CameraInfo or NewIoTDeviceInfo extras. The tests read
 * getParamsStatus: loaded() waits for 1, a read with the cloud down ends at 2, and a row tap that
 * retries shows 0. Some tests restart the cloud from a seed file edited in memory, to change one
 * device's parameters before the screen reads them. Results are checked through visible rows,
 * switch states, the latest dialog and toast, started intents, TestCloud.deviceParams and events
 * on RxBus.
 */
package com.dormelin.weeye.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.customer.CustomerServiceActivity;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.device.nvr.NvrInformationActivity;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import io.reactivex.disposables.Disposable;

/** The device settings hub against the stand-in cloud and its devices. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {
    /**
     * The path is relative to the working directory the tests run from.
     */
    private static final String SEED = "stubs/cloud/seed.json";
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    @After
    public void tearDown() {
        // Lets ButterKnife's debounced clicks open again before the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the cloud again from the seed as {@code edit} changes it. */
    private void restartWith(Consumer<JsonObject> edit) throws IOException {
        // The running server is stopped first, and the seed is read fresh from the file. Edits
        // from an earlier call therefore never carry over.
        cloud.server.stop();
        JsonObject seed = readSeed();
        edit.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes());
        // The property is set only around start() and cleared in finally, even if start throws.
        // Later starts in the same run therefore do not pick up this temp file.
        System.setProperty("cloud.seed", file.toString());
        try {
            cloud.server = TestCloud.start();
        } finally {
            System.clearProperty("cloud.seed");
        }
        // The new server needs a fresh sign-in before the screen can read from it.
        TestCloud.signIn();
    }

    private static JsonObject readSeed() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)))).getAsJsonObject();
    }

    /**
     * The search is linear over the seed's devices and throws with the id when none matches, so a
     * wrong id fails the test at once.
     */
    private static JsonObject device(JsonObject seed, String deviceID) {
        for (JsonElement device : seed.getAsJsonArray("devices")) {
            if (device.getAsJsonObject().get("deviceID").getAsString().equals(deviceID)) {
                return device.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(deviceID);
    }

    /** The device as the cloud's family list hands it on to the home list. */
    private static JsonObject device(String deviceID) {
        for (FenrofenFamily family : TestCloud.families()) {
            for (CameraInfo device : family.getFamilyDeviceList()) {
                if (device.getDeviceID().equals(deviceID)) {
                    // The CameraInfo is turned into JSON through GsonUtil, so tests can add
                    // properties such as bindDeviceID or nvrChannelId before converting it back.
                    return JsonParser.parseString(GsonUtil.toJson(device)).getAsJsonObject();
                }
            }
        }
        throw new IllegalArgumentException(deviceID);
    }

    private static CameraSettingActivity open(CameraInfo cameraInfo) {
        Intent intent = new Intent().putExtra("cameraInfo", cameraInfo);
        return Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
    }

    private static CameraSettingActivity open(JsonObject device) {
        // The edited JSON is converted back into the CameraInfo extra the screen reads.
        return open(GsonUtil.fromJson(device.toString(), CameraInfo.class));
    }

    private static CameraSettingActivity loaded(CameraSettingActivity activity) {
        // A status of 1 means the device's parameters have been read. Switch states and capability
        // rows are only checked after that.
        TestCloud.waitUntil(() -> activity.getParamsStatus() == 1);
        return activity;
    }

    private static String latestToast() {
        // Toasts are posted to the main looper, so it is drained before the latest text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void press(int button) {
        // The button is looked up in the most recent dialog, the confirmation the previous tap
        // opened.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ownedCameraLeavesTheLoadingStateAndShowsTheRowsItsCapabilitiesAllow() throws IOException {
        CameraSettingActivity activity = loaded(open(device("2001")));
        assertEquals(View.GONE, activity.layoutEmptyDevice.getVisibility());
        assertEquals(View.VISIBLE, activity.sv_setting.getVisibility());
        assertEquals("Living room camera", activity.title.getText().toString());
        for (int id : new int[]{R.id.layout_led, R.id.layout_encode_mode, R.id.layout_human_track, R.id.layout_time_settings,
                R.id.layout_sleep, R.id.layout_cloud, R.id.layout_night_light, R.id.cv_reset, R.id.group_human}) {
            // The resource entry name is the failure message, so a failing check names the row.
            assertEquals(activity.getResources().getResourceEntryName(id), View.VISIBLE, visibility(activity, id));
        }
        for (int id : new int[]{R.id.layout_human_frame, R.id.layout_tamper_alarm, R.id.layout_battery_manager,
                R.id.layout_light_setting, R.id.group_ring, R.id.group_pwd}) {
            assertEquals(View.GONE, visibility(activity, id));
        }
        assertTrue(activity.switchLed.isChecked());
        assertFalse(activity.switchEncodeMode.isChecked());
    }

    @Test
    public void sharedCameraShowsOnlyItsOwnerAndSerialNumber() throws IOException {
        CameraSettingActivity activity = open(device("2009"));

        assertEquals(View.VISIBLE, activity.sv_setting.getVisibility());
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_share_info));
        assertEquals("alex@example.com", activity.tvShareHost.getText().toString());
        assertEquals("SNIPC0002009", activity.tvShareSn.getText().toString());
        for (int id : new int[]{R.id.group1, R.id.group2, R.id.group3, R.id.group_base, R.id.group_cloud,
                R.id.group_human, R.id.cv_reset}) {
            assertEquals(View.GONE, visibility(activity, id));
        }
    }

    /** The device's parameters cannot be read while the cloud is down; the list shows all the same. */
    private CameraSettingActivity openWhileTheCloudIsDown() throws IOException {
        JsonObject device = device("2001");
        cloud.server.stop();
        CameraSettingActivity activity = open(device);
        // Status 2 is the failed read, yet the settings list is shown anyway.
        TestCloud.waitUntil(() -> activity.getParamsStatus() == 2);
        assertEquals(View.VISIBLE, activity.sv_setting.getVisibility());
        // A new server is started without a seed property and signed in, so the next read can
        // succeed.
        cloud.server = TestCloud.start();
        TestCloud.signIn();
        return activity;
    }

    @Test
    public void rowTappedBeforeTheParametersAreReadWaitsForThemThenOpensItsScreen() throws IOException {
        CameraSettingActivity activity = openWhileTheCloudIsDown();
        activity.findViewById(R.id.layout_time_settings).performClick();
        // With the read failed, a row tap starts it again: the status drops to 0, the wait toast
        // shows, and no screen opens.
        assertEquals(0, activity.getParamsStatus());
        assertEquals(activity.getString(R.string.toast_wait), latestToast());
        assertNull(nextStarted(activity));

        // Once the parameters are read, the same tap opens TimeSettingActivity with this device's
        // CameraInfo.
        loaded(activity);
        activity.findViewById(R.id.layout_time_settings).performClick();
        Intent next = nextStarted(activity);
        assertEquals(TimeSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", ((CameraInfo) next.getSerializableExtra("cameraInfo")).getDeviceID());
    }

    @Test
    public void alarmPushTurnedOffAfterConfirmingReachesTheCloud() throws IOException {
        CameraSettingActivity activity = loaded(open(device("2001")));
        activity.switchAlarmPush.performClick();
        // Cancelling leaves push on. Only the positive button sends the change.
        press(R.id.btn_custom_dialog_negative);
        assertTrue(activity.switchAlarmPush.isChecked());

        activity.switchAlarmPush.performClick();
        press(R.id.btn_custom_dialog_positive);
        TestCloud.waitForToast(R.string.toast_set_success);
        assertFalse(activity.switchAlarmPush.isChecked());
        // After push is turned off, the presenter's CameraInfo holds closePush 1.
        assertEquals(1, activity.presenter.getCameraInfo().getClosePush());
    }

    @Test
    public void alarmPushOffIsAskedUntilConfirmedOrCancelled() throws IOException {
        CameraSettingActivity activity = loaded(open(device("2001")));
        activity.switchAlarmPush.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back does not dismiss the confirmation, so only one of its buttons ends it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        press(R.id.btn_custom_dialog_negative);
        assertTrue(activity.switchAlarmPush.isChecked());
    }

    @Test
    public void ledTurnedOffReachesTheDeviceAndStaysOff() throws IOException {
        CameraSettingActivity activity = loaded(open(device("2001")));
        activity.switchLed.performClick();
        TestCloud.waitForToast(R.string.toast_set_success);
        assertFalse(activity.switchLed.isChecked());
        // The device's stored parameters now hold ledEnable 0.
        assertEquals(0, TestCloud.deviceParams().getLedEnable());
    }

    @Test
    public void ledChangeTheDeviceRefusesFlipsBack() throws IOException {
        // Removing ledEnable from the seed loads the switch as off, and the set request fails. The
        // switch therefore returns to off after the failure toast.
        restartWith(seed -> device(seed, "2001").getAsJsonObject("params").remove("ledEnable"));
        CameraSettingActivity activity = loaded(open(device("2001")));
        assertFalse(activity.switchLed.isChecked());

        activity.switchLed.performClick();
        TestCloud.waitForToast(R.string.toast_setting_fail);
        assertFalse(activity.switchLed.isChecked());
    }

    @Test
    public void turningH265OnAsksFirstAndCancellingLeavesItOff() throws IOException {
        CameraSettingActivity activity = loaded(open(device("2001")));
        activity.switchEncodeMode.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alert_speed_mode),
                ((TextView) dialog.findViewById(R.id.tv_custom_dialog_message)).getText().toString());
        // The H.265 warning cannot be cancelled. Only its buttons close it, and the negative one
        // keeps the mode off.
        assertFalse(shadowOf(dialog).isCancelable());

        press(R.id.btn_custom_dialog_negative);
        assertFalse(activity.switchEncodeMode.isChecked());
    }

    @Test
    public void deletingAfterConfirmingRemovesTheDeviceAndRefreshesTheLists() throws IOException {
        CameraSettingActivity activity = loaded(open(device("2001")));
        List<RxEvent.RefreshDevices> refreshes = new ArrayList<>();
        // The subscription is made before the delete, so every RefreshDevices event it triggers is
        // counted.
        Disposable subscription = RxBus.getInstance().toObservable(RxEvent.RefreshDevices.class).subscribe(refreshes::add);

        activity.btnDelete.performClick();
        press(R.id.btn_custom_dialog_positive);
        TestCloud.waitUntil(activity::isFinishing);
        // The main looper is advanced by half a second, so events posted with a delay up to that
        // arrive before the count. The subscription is then disposed so it does not outlive the
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        subscription.dispose();
        assertEquals(1, refreshes.size());
        assertTrue(refreshes.get(0).isNeedPullServer);
        // After deletion the server holds no parameters for the device.
        assertNull(TestCloud.deviceParams());
    }

    @Test
    public void resetIsRefusedUntilTheParametersAreReadThenRestartsTheDevice() throws IOException {
        CameraSettingActivity activity = openWhileTheCloudIsDown();
        // Reset after a failed read only shows the wait toast. Unlike a row tap, it leaves the
        // status at 2 and opens no dialog.
        activity.btn_reset.performClick();
        assertEquals(activity.getString(R.string.toast_wait), latestToast());
        assertEquals(2, activity.getParamsStatus());
        assertNull(ShadowDialog.getLatestDialog());

        // The sleep row tap starts the read again, so reset can then reach its confirmation and
        // restart the device.
        activity.findViewById(R.id.layout_sleep).performClick();
        loaded(activity);
        activity.btn_reset.performClick();
        press(R.id.btn_custom_dialog_positive);
        TestCloud.waitForToast(R.string.toast_set_success);
    }

    @Test
    public void jingle4BoundToADoorbellShowsItsRowsAndUnbinds() throws IOException {
        JsonObject device = device("2006");
        // The bindDeviceID property ties device 2006 to 2002, and the device is passed as
        // NewIoTDeviceInfo so the IoT rows show.
        device.addProperty("bindDeviceID", "2002");
        CameraSettingActivity activity = open(GsonUtil.fromJson(device.toString(), NewIoTDeviceInfo.class));
        assertEquals(View.VISIBLE, visibility(activity, R.id.layout_iot_device_bind));
        assertEquals(View.VISIBLE, visibility(activity, R.id.group_iot));
        assertEquals(View.GONE, visibility(activity, R.id.layout_share));

        activity.unbindV.performClick();
        TestCloud.waitUntil(() -> activity.unbindV.getVisibility() == View.GONE);
    }

    @Test
    public void nvrChannelHidesTheNvrRowsAndOpensTheNvrInformation() throws IOException {
        JsonObject device = device("2005");
        // The NVR channel properties make the screen title itself as channel 1 and hide delete,
        // reset, share, LED and firmware rows.
        device.addProperty("nvrChannelId", 1);
        device.addProperty("nvrChannelType", 1);
        CameraSettingActivity activity = loaded(open(device));
        assertEquals(activity.getString(R.string.com_channel_name, 1), activity.title.getText().toString());
        for (int id : new int[]{R.id.cv_delete, R.id.cv_reset, R.id.layout_share, R.id.layout_led, R.id.layout_firmware_version}) {
            assertEquals(View.GONE, visibility(activity, id));
        }

        activity.findViewById(R.id.layout_device_info).performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NvrInformationActivity.class.getName(), next.getComponent().getClassName());
        // The NVR information screen is started for a result with the channel id from the device.
        assertEquals(1, next.getExtras().getInt("channelId"));
    }

    @Test
    public void detectionRowOpensTheOnlyDetectionScreenADeviceHas() throws IOException {
        // The device type decides the detection screen: 2001 opens MotionActivity, while 2003
        // opens PirActivity.
        CameraSettingActivity camera = loaded(open(device("2001")));
        camera.findViewById(R.id.layout_detection_alarm).performClick();
        assertEquals(MotionActivity.class.getName(), shadowOf(camera).getNextStartedActivityForResult().intent.getComponent().getClassName());

        CameraSettingActivity batteryCamera = loaded(open(device("2003")));
        batteryCamera.findViewById(R.id.layout_detection_alarm).performClick();
        assertEquals(PirActivity.class.getName(), shadowOf(batteryCamera).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void promotionShowsTheTrialCardsAndTheAfterSalesContact() throws Exception {
        CameraSettingActivity activity = open(device("2001"));
        // The after-sales card shows only once the promotion data has loaded, together with the
        // trial cards.
        TestCloud.waitUntil(() -> activity.cv_custom.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.rl_experience.getVisibility());
        assertEquals(View.VISIBLE, activity.layout_ai.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(510); // NoDoubleClickUtil measures real time
        activity.cv_custom.performClick();
        Intent next = nextStarted(activity);
        assertEquals(AfterSalesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("care@example.com", next.getStringExtra("AfterSaleEmail"));
    }

    @Test
    public void trialCardsStopTurningOnceTheScreenIsClosed() throws IOException {
        Intent intent = new Intent().putExtra("cameraInfo", GsonUtil.fromJson(device("2001").toString(), CameraInfo.class));
        ActivityController<CameraSettingActivity> controller = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup();
        CameraSettingActivity activity = controller.get();
        TestCloud.waitUntil(() -> activity.layout_ai.getVisibility() == View.VISIBLE);
        // The trial cards turn on the main looper, so three seconds of looper time must change
        // rl_ai's visibility.
        int shown = activity.rl_ai.getVisibility();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(shown, activity.rl_ai.getVisibility());

        // After the screen is destroyed, the same three seconds leave the visibility unchanged, so
        // the turning has stopped.
        controller.pause().stop().destroy();
        shown = activity.rl_ai.getVisibility();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, activity.rl_ai.getVisibility());
    }

    @Test
    public void customerServiceIconOpensTheDevicesCustomerService() throws IOException {
        CameraSettingActivity activity = open(device("2001"));
        TestCloud.waitUntil(() -> activity.ivSubmit.getVisibility() == View.VISIBLE);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.ivSubmit.performClick();
        assertEquals(CustomerServiceActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void firmwareRedDotShowsWhenTheCloudHasAnUpgrade() throws IOException {
        CameraSettingActivity activity = open(device("2001"));
        TestCloud.waitUntil(() -> activity.ivUpdateRedDot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deviceOnANewerAppProtocolAsksForAnAppUpdate() throws IOException {
        // The seed raises this device's support_version to 11. After loading, the screen shows the
        // ask-for-app-update dialog.
        restartWith(seed -> device(seed, "2001").getAsJsonObject("params").addProperty("support_version", 11));
        CameraSettingActivity activity = loaded(open(device("2001")));
        TestCloud.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(activity.getString(R.string.com_support_version),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_message)).getText().toString());
    }
}
