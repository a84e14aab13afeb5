/*
 * Drives the add-device screens under Robolectric, building each screen from the intent the
 * previous one started for a result and checking its class, request code and extras. The Steps
 * helpers do the tapping and the hand-over from one screen to the next, while the TestCloud rule
 * runs around every test and the camera test reads and edits that cloud's state. Results are fed
 * back by hand with receiveResult, so the tests can check which results close a screen and which
 * leave it open. Location permission is granted before every test, and the one test that needs it
 * refused denies it itself.
 */
package com.elvifen.module_add_device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dormelin.weeye.TestCloud;
import com.elvifen.module_add_device.view.AddSeriesTypeActivity;
import com.elvifen.module_add_device.view.ChimeApConnectActivity;
import com.elvifen.module_add_device.view.ConfigWifiActivity;
import com.elvifen.module_add_device.view.ConnectDeviceActivity;
import com.elvifen.module_add_device.view.DeviceOperationActivity;
import com.elvifen.module_add_device.view.PowerOnActivity;
import com.elvifen.module_add_device.view.PrepInstallBellActivity;
import com.elvifen.module_add_device.view.QRCodeActivity;
import com.elvifen.module_add_device.view.ResetDeviceActivity;
import com.elvifen.module_add_device.view.RouterWiFiActivity;
import com.elvifen.module_add_device.view.SearchDeviceActivity;
import com.elvifen.module_add_device.view.SmartWiFiActivity;
import com.elvifen.module_add_device.view.chime.ChimeProNetActivity;
import com.elvifen.module_add_device.view.chime.ChimeScanCodeActivity;
import com.fenrofen.base.common.Distribution;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;
import com.fenrofen.base.view.widget.CustomEditDialog;
import com.fenrofen.sdk.bean.CameraInfo;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The set-up steps from the type picker through the QR code to the device search, and how results go back up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddDeviceFlowTest {
    /**
     * Both location permissions are granted together before each test and denied together in the
     * refusal test, which answers the request with two denial codes, one for each entry here.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A rule field, so JUnit applies it around every test; the camera test reaches the server's
     * lanDevices state through it.
     */
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(false);

    @Before
    public void setUp() {
        // Runs before each test, so screens that check location start with it granted;
        // denyPermissions in the refusal test overrides this for that test only.
        shadowOf(app).grantPermissions(LOCATION);
    }

    @Test
    public void pickerOpensTheTappedSeriesPowerOnStepAndClosesWhenTheFlowEnds() {
        AddSeriesTypeActivity picker = Robolectric.buildActivity(AddSeriesTypeActivity.class).setup().get();
        // Row 1 of the main list, then row 0 of the detail list; this choice is expected to carry
        // device type 5 and the QR set-up method to the power-on step.
        Steps.tapRow(picker.findViewById(R.id.recyclerview_main), 1);
        Steps.tapRow(picker.findViewById(R.id.recyclerview_detail), 0);
        // Steps.next checks that the picker started PowerOnActivity with request code 59, then
        // builds that screen from the same intent.
        PowerOnActivity powerOn = Steps.next(picker, PowerOnActivity.class, 59);
        assertEquals(5, powerOn.getIntent().getIntExtra("deviceTypeID", 0));
        assertEquals(Distribution.DISTRIBUTION_QR, powerOn.getIntent().getIntExtra("DistributionType", -1));

        // A plain OK result must leave the picker open; only one carrying a back_home extra closes
        // it, and the picker then sets RESULT_OK for its own caller.
        shadowOf(picker).receiveResult(powerOn.getIntent(), Activity.RESULT_OK, new Intent());
        assertFalse(picker.isFinishing());
        shadowOf(picker).receiveResult(powerOn.getIntent(), Activity.RESULT_OK, new Intent().putExtra("back_home", 1));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void cameraSeriesLeadsStepByStepFromAQrCodeMadeFromTheCloudsTokenToTheNewCamerasAddedAndRenamed() throws Exception {
        // Signs in to the test cloud before any screen opens, as the QR step below must show a
        // code built from the cloud's token.
        TestCloud.signIn();
        // Adds one more device to the cloud's lanDevices array before the search screen exists, so
        // the search list below is awaited at three rows.
        cloud.server.state().getAsJsonArray("lanDevices").add(JsonParser.parseString("{\"snNum\":\"SNIPC0009003\",\"devTypeID\":2,\"deviceName\":\"New camera\"}"));
        AddSeriesTypeActivity picker = Robolectric.buildActivity(AddSeriesTypeActivity.class).setup().get();
        // Only the detail list is tapped, so the main list keeps its default row; the QR step
        // later receives device type 2 from this choice.
        Steps.tapRow(picker.findViewById(R.id.recyclerview_detail), 0);
        PowerOnActivity powerOn = Steps.next(picker, PowerOnActivity.class, 59);
        // Next starts disabled; Steps.confirmAndNext ticks the confirm box before tapping it.
        assertFalse(powerOn.findViewById(R.id.tv_next).isEnabled());
        Steps.confirmAndNext(powerOn);
        // Each step is built from the intent the one before it started, with request codes 58, 61
        // and 57 in turn.
        ResetDeviceActivity reset = Steps.next(powerOn, ResetDeviceActivity.class, 58);
        Steps.confirmAndNext(reset);
        ConfigWifiActivity wifi = Steps.next(reset, ConfigWifiActivity.class, 61);
        Steps.confirmAndNext(wifi);
        DeviceOperationActivity guide = Steps.next(wifi, DeviceOperationActivity.class, 57);
        Steps.tap(guide, R.id.tv_next);
        // The guide's Next leads to the QR step with request code 36, and device type 2 has been
        // passed along every step from the picker.
        QRCodeActivity qr = Steps.next(guide, QRCodeActivity.class, 36);
        assertEquals(2, qr.getIntent().getIntExtra("deviceTypeID", 0));

        // Waits until Next is enabled before reading the bitmap shown in qr_code_image.
        TestCloud.waitUntil(() -> qr.findViewById(R.id.tv_next).isEnabled());
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code_image)).getDrawable()).getBitmap();
        // The pixels are copied out as ARGB ints and decoded with ZXing; the text must be JSON
        // whose t field is T followed by 32 lowercase hex digits.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertTrue(new JSONObject(text).getString("t").matches("T[0-9a-f]{32}"));

        Steps.tap(qr, R.id.tv_next);
        // The QR step opens SmartWiFiActivity with request code 35, and that screen starts the
        // search with code 35 as well, without any tap.
        SmartWiFiActivity smart = Steps.next(qr, SmartWiFiActivity.class, 35);
        SearchDeviceActivity search = Steps.next(smart, SearchDeviceActivity.class, 35);
        // The device list sits inside a pull-to-refresh wrapper, so the RecyclerView comes from
        // getRefreshableView.
        RecyclerView list = ((PullToRefreshRecyclerView) search.findViewById(R.id.rv_device_list)).getRefreshableView();
        TestCloud.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Renames the first two rows: tapping a row opens a CustomEditDialog, its positive button
        // sends the name, and each wait ends when the dialog's tagged CameraInfo holds that name.
        for (int i = 0; i < 2; i++) {
            Steps.tapRow(list, i);
            CustomEditDialog rename = (CustomEditDialog) ShadowDialog.getLatestDialog();
            rename.setMessage("Study " + i);
            Steps.tap(rename.findViewById(R.id.btn_custom_dialog_positive));
            TestCloud.waitUntil(() -> rename.getMessage().equals(((CameraInfo) rename.getTag()).getDeviceName()));
        }
        // Both renames must show up in the cloud's device list, so exactly 2 devices there start
        // with Study.
        assertEquals(2, TestCloud.devices().getAllList().stream().filter(d -> d.getDeviceName().startsWith("Study ")).count());

        // Back on the search screen starts the unwinding; only an ACTION_UP key event is sent.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Ordered from the last screen back to the picker, so each entry is the caller of the one
        // before it.
        Activity[] steps = {search, smart, qr, guide, wifi, reset, powerOn, picker};
        for (int i = 1; i < steps.length; i++) {
            // Each screen receives its child's result code and intent as if that child had just
            // returned, and must then be finishing; for i = 1, the smart Wi-Fi step gets what the
            // search screen set. The class name is the assertion message, so a failure names the
            // screen that stayed open.
            shadowOf(steps[i]).receiveResult(steps[i - 1].getIntent(), shadowOf(steps[i - 1]).getResultCode(), shadowOf(steps[i - 1]).getResultIntent());
            assertTrue(steps[i].getClass().getSimpleName(), steps[i].isFinishing());
        }
    }

    @Test
    public void resetGuideGoesOnBySetUpMethodAndPassesResultsUpExceptRetry() {
        // Parallel arrays: method i must lead to screens[i] with requestCodes[i], so the 4G method
        // opens the chime scan screen, and the smart method shares code 35 with it.
        int[] methods = {Distribution.DISTRIBUTION_4G, Distribution.DISTRIBUTION_WIRED, Distribution.DISTRIBUTION_AP, Distribution.DISTRIBUTION_SMART};
        Class<?>[] screens = {ChimeScanCodeActivity.class, ConnectDeviceActivity.class, RouterWiFiActivity.class, SmartWiFiActivity.class};
        int[] requestCodes = {35, 93, 60, 35};
        ResetDeviceActivity reset = null;
        ShadowActivity.IntentForResult started = null;
        // A fresh reset screen is built for each method; after the loop, reset and started belong
        // to the last one, the smart Wi-Fi case.
        for (int i = 0; i < methods.length; i++) {
            Intent intent = new Intent(app, ResetDeviceActivity.class).putExtra("deviceTypeID", 2).putExtra("DistributionType", methods[i]);
            reset = Robolectric.buildActivity(ResetDeviceActivity.class, intent).setup().get();
            Steps.confirmAndNext(reset);
            started = shadowOf(reset).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            assertEquals(requestCodes[i], started.requestCode);
        }
        // A result with back_home 3, the value the failure screen's retry row sets in
        // SearchDeviceTest, leaves the reset screen open, while an OK result without back_home
        // closes it.
        shadowOf(reset).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("back_home", 3));
        assertFalse(reset.isFinishing());
        shadowOf(reset).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void resetGuideRecreatedKeepsTheDeviceTypeAndTheSetUpMethod() {
        Intent intent = new Intent(app, ResetDeviceActivity.class).putExtra("deviceTypeID", 4).putExtra("DistributionType", Distribution.DISTRIBUTION_WIRED);
        // recreate() destroys and rebuilds the screen, after which device type 4 must still give
        // the doorbell title, and the wired method must still open ConnectDeviceActivity with code
        // 93.
        ResetDeviceActivity reset = Robolectric.buildActivity(ResetDeviceActivity.class, intent).setup().recreate().get();
        assertEquals(reset.getString(R.string.add_doorbell), ((TextView) reset.findViewById(R.id.tv_title)).getText().toString());
        Steps.confirmAndNext(reset);
        Steps.next(reset, ConnectDeviceActivity.class, 93);
    }

    @Test
    public void resetGuideWithoutLocationExplainsAsksAndClosesWhenRefused() {
        // Overrides the grant from setUp for this test only.
        shadowOf(app).denyPermissions(LOCATION);
        Intent intent = new Intent(app, ResetDeviceActivity.class).putExtra("deviceTypeID", 2);
        ResetDeviceActivity reset = Robolectric.buildActivity(ResetDeviceActivity.class, intent).setup().get();
        // Opening without location shows an explaining dialog first, and its positive button makes
        // the permission request.
        AlertDialog explain = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(reset.getString(R.string.com_need_location_permission), ((TextView) explain.findViewById(android.R.id.message)).getText().toString());
        Steps.tap(explain.getButton(DialogInterface.BUTTON_POSITIVE));

        ShadowActivity.PermissionsRequest asked = shadowOf(reset).getLastRequestedPermission();
        // Robolectric records the request without answering it, so the refusal is delivered by
        // calling onRequestPermissionsResult with the recorded code and permissions and one denial
        // per permission.
        reset.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(reset.getString(R.string.alert_guide_grant_permissions), ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        // The second dialog's negative button must close the reset screen.
        Steps.tap(refused.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void chimeProAsksAboutTheCableThenResetsForTheChimesHotspot() {
        // Clears the active network before the chime pro screen opens, so it starts with no
        // connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, ChimeProNetActivity.class).putExtra("deviceTypeID", 9);
        ChimeProNetActivity chimePro = Robolectric.buildActivity(ChimeProNetActivity.class, intent).setup().get();
        // Next opens a dialog, and its positive button leads to the reset step with request code
        // 60 and INSERTRETICLE set to true.
        Steps.tap(chimePro, R.id.tv_next);
        Steps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive));
        ResetDeviceActivity reset = Steps.next(chimePro, ResetDeviceActivity.class, 60);
        assertTrue(reset.getIntent().getBooleanExtra(ChimeProNetActivity.INSERTRETICLE, false));
        Steps.confirmAndNext(reset);
        // With that flag set, the reset step's Next opens ChimeApConnectActivity.
        assertEquals(ChimeApConnectActivity.class.getName(), shadowOf(reset).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void chimeProGivesTheAudioBackWhenClosed() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Sets the voice-call volume to 2 first, so the test can check it is back at 2 after the
        // screen is destroyed.
        audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 2, 0);
        Intent intent = new Intent(app, ChimeProNetActivity.class).putExtra("deviceTypeID", 9);
        ActivityController<ChimeProNetActivity> chimePro = Robolectric.buildActivity(ChimeProNetActivity.class, intent).setup();
        // While open, the screen must put audio in call mode with the speakerphone on.
        assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
        assertTrue(audio.isSpeakerphoneOn());
        // Runs the rest of the lifecycle; after destroy, mode, speakerphone and volume must all be
        // back as they were.
        chimePro.pause().stop().destroy();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
    }

    @Test
    public void doorbellPreparationNextOpensTheQrStep() {
        Intent intent = new Intent(app, PrepInstallBellActivity.class).putExtra("deviceTypeID", 4);
        PrepInstallBellActivity prep = Robolectric.buildActivity(PrepInstallBellActivity.class, intent).setup().get();
        Steps.tap(prep, R.id.next_step);
        // Device type 4 is passed on to the QR step, which is started with request code 36, as in
        // the camera flow.
        ShadowActivity.IntentForResult started = shadowOf(prep).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(36, started.requestCode);
        assertEquals(4, started.intent.getIntExtra("deviceTypeID", 0));
    }
}
