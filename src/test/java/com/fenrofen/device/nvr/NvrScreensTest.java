/*
 * Exercises the NVR screens in Robolectric against the test cloud: the channel grid and its row
 * adapter, the settings screen, and the information, rename, QR and disk screens reached from
 * settings. nvr() rereads device 2005 from TestCloud.families on every call, so a test sees the
 * cloud's state after a change, and gets null once the device is deleted. openSettings first sets
 * that device as the SDK's current camera, because the settings screen is built without an intent.
 * It then waits for the LED switch to be checked. openFrom clicks a row, checks which activity was
 * started and builds it from the recorded intent. settle and tearDown advance the main looper so
 * that posted work runs.
 */
package com.fenrofen.device.nvr;

import static com.dormelin.weeye.TestCloud.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.MainActivity;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.base.view.SwitchButton;
import com.fenrofen.device.R;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The NVR screens against the stand-in cloud's NVR (device 2005: four channels, 3 and 4 offline). */
@RunWith(RobolectricTestRunner.class)
public class NvrScreensTest {
    /**
     * The Robolectric application, used to build intents and to read the activities the screens
     * start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    @After
    public void tearDown() {
        // Runs whatever the test's screens left queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The NVR as the home tab gets it: from the family list, or null once it is gone. */
    private CameraInfo nvr() {
        CameraInfo found = null;
        List<FenrofenFamily> families = TestCloud.families();
        // A null family list gives an empty loop and so null. Only the first family is searched,
        // and the last match wins if the id repeats.
        for (CameraInfo device : families == null ? List.<CameraInfo>of() : families.get(0).getFamilyDeviceList()) {
            if ("2005".equals(device.getDeviceID())) {
                found = device;
            }
        }
        return found;
    }

    /** Lets the main thread run what is due, layout passes included. */
    private static void settle() {
        // idleFor moves the looper clock 100 ms and runs everything due by then, including delayed
        // posts and layout passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void confirmDialog() {
        // Clicks the positive button of the most recent dialog. Callers use it right after the
        // action that opens a confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive).performClick();
    }

    /** The NVR's settings, opened as the home row's gear does, once its parameters have arrived. */
    private NvrMainSettingActivity openSettings() {
        // The settings screen takes no intent here, so the camera has to be set on the SDK
        // singleton first.
        FenrofenUser.getInstance().setCameraInfo(nvr());
        NvrMainSettingActivity settings = Robolectric.buildActivity(NvrMainSettingActivity.class).setup().get();
        // A checked LED switch is taken as the sign that the NVR's parameters have been applied to
        // the screen.
        TestCloud.waitUntil(() -> ((SwitchButton) settings.findViewById(R.id.switch_led)).isChecked());
        return settings;
    }

    private <T extends Activity> T openFrom(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails early, showing both class names, if the row starts a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void gridShowsTheChannelsWithTheirOnlineStates() {
        Intent intent = new Intent(app, NvrMainActivity.class).putExtra("cameraInfo", nvr());
        NvrMainActivity grid = Robolectric.buildActivity(NvrMainActivity.class, intent).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        // The NVR has four channels, and the wait ends once the adapter holds all of them.
        TestCloud.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // Lets layout run, so holders exist for the visible positions read below.
        settle();
        View online = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Channel 1", ((TextView) online.findViewById(R.id.tvDeviceName)).getText().toString());
        assertEquals(View.GONE, online.findViewById(R.id.layoutCameraOffline).getVisibility());
        assertEquals(View.VISIBLE, grid.ivMulti.getVisibility());

        // Position 3 is an offline channel. Scrolling and then settling binds its holder.
        list.scrollToPosition(3);
        settle();
        View offline = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals(View.VISIBLE, offline.findViewById(R.id.layoutCameraOffline).getVisibility());
        offline.performClick();
        // Clicking an offline channel starts nothing, so the next started intent is null.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Multi-view is given the online channels only.
        grid.ivMulti.performClick();
        // Two of the four channels are online, so the deviceList extra holds two entries.
        assertEquals(2, ((List<?>) shadowOf(app).getNextStartedActivity().getSerializableExtra("deviceList")).size());

        // "Set all" on an online channel: its settings tool makes that channel the SDK's camera.
        list.scrollToPosition(0);
        settle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivHomeSetAll).performClick();
        RecyclerView tools = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerTool);
        // The dialog's tool list is measured and laid out directly in a 1000 by 1000 area, which
        // creates the holders the next line reads.
        tools.measure(0, 0);
        tools.layout(0, 0, 1000, 1000);
        tools.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The effect of the tool is read back from the SDK's current camera, whose channel id is
        // now 1.
        assertEquals(1, FenrofenUser.getInstance().getCameraInfo().getNvrChannelId());
    }

    @Test
    public void aRowReboundWhileItsSnapshotLoadsKeepsTheNewChannelsPicture() throws Exception {
        // Channel 2's picture is hidden on this phone.
        PreferenceUtils.getInstance().setPrivacyStatus("2005" + 2, 1);
        NvrMainActivity grid = Robolectric.buildActivity(NvrMainActivity.class,
                new Intent(app, NvrMainActivity.class).putExtra("cameraInfo", nvr())).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        TestCloud.waitUntil(() -> list.getAdapter().getItemCount() == 4);
        settle();
        // A live view has since left a snapshot of channel 1.
        File snapshot = FileUtil.getLocalSnapshotFile("SNNVR0002005" + 1);
        snapshot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            // An 8 by 8 JPEG is enough, since the test only checks which drawable ends up on the
            // row.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        NvrChannelAdapter adapter = grid.nvrChannelAdapter;
        // The holder is made and bound directly, outside the list's own layout, so the test
        // controls the order of the binds.
        NvrChannelAdapter.NvrChannelHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        // Scrolled: the row is reused for channel 2 before channel 1's snapshot has loaded.
        adapter.bindViewHolder(row, 1);
        // The drawable that binding the hidden channel 2 left on the row. The final check requires
        // it to still be there.
        Drawable hidden = row.getIvScreenShot().getDrawable();
        // Another row loads the same snapshot; once it shows it, and the main thread has run what
        // that load posted, the first load has ended too.
        NvrChannelAdapter.NvrChannelHolder other = adapter.createViewHolder(list, 0);
        // Captured before binding, so the wait can tell when the loaded snapshot replaced it.
        Drawable before = other.getIvScreenShot().getDrawable();
        adapter.bindViewHolder(other, 0);
        TestCloud.waitUntil(() -> other.getIvScreenShot().getDrawable() != before);
        // The sleep gives the first row's load time to finish off the main thread, and settle then
        // runs what it posted.
        Thread.sleep(50);
        settle();
        // The same instance means the load started for channel 1 did not overwrite the row that
        // now shows channel 2.
        assertSame(hidden, row.getIvScreenShot().getDrawable());
    }

    @Test
    public void settingsShowDefaultsWhenTheSessionEndsBeforeTheNvrAnswers() {
        FenrofenUser.getInstance().setCameraInfo(nvr());
        NvrMainSettingActivity settings;
        // Signed in elsewhere: the app ends the session while the parameters are on their way.
        synchronized (cloud.server.state()) {
            settings = Robolectric.buildActivity(NvrMainSettingActivity.class).setup().get();
            FenrofenApplication.getInstance().tokenChange();
        }
        // The LED switch still ends checked and the reset row stays hidden. These are the screen's
        // defaults after the session ends.
        TestCloud.waitUntil(() -> ((SwitchButton) settings.findViewById(R.id.switch_led)).isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.layoutReset).getVisibility());
    }

    @Test
    public void switchingAlarmPushOffReachesTheCloud() {
        NvrMainSettingActivity settings = openSettings();
        SwitchButton push = settings.findViewById(R.id.switch_alarm_push);
        // Push starts on, which matches the closePush of 0 that the cancel test reads.
        assertTrue(push.isChecked());
        // Newer firmware (NVR-2.0.9) for an app protocol of 8: the red dot shows.
        TestCloud.waitUntil(() -> settings.findViewById(R.id.iv_update_red_dot).getVisibility() == View.VISIBLE);

        push.performClick();
        confirmDialog();
        waitForToast(R.string.toast_set_success);
        // After the confirmed switch-off succeeds, the cloud's copy of the NVR has closePush 1.
        assertEquals(1, nvr().getClosePush());
    }

    @Test
    public void cancelledOrFailedSwitchesFlipBack() {
        NvrMainSettingActivity settings = openSettings();
        SwitchButton push = settings.findViewById(R.id.switch_alarm_push);
        push.performClick();
        // The negative button cancels the change: the switch goes back to on and closePush is
        // still 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_negative).performClick();
        assertTrue(push.isChecked());
        assertEquals(0, nvr().getClosePush());

        SwitchButton led = settings.findViewById(R.id.switch_led);
        // With the server stopped, the LED request fails, so the switch flips back after the
        // setting_fail toast.
        cloud.server.stop();
        led.performClick();
        waitForToast(R.string.toast_setting_fail);
        assertTrue(led.isChecked());
    }

    @Test
    public void rebootAndDeleteReachTheCloudAndTheDeleteLeavesTheMainScreen() {
        // MainActivity and the grid are built first, so the test can check which screens the
        // delete closes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NvrMainActivity grid = Robolectric.buildActivity(NvrMainActivity.class, new Intent(app, NvrMainActivity.class).putExtra("cameraInfo", nvr())).setup().get();
        NvrMainSettingActivity settings = openSettings();
        settings.findViewById(R.id.btn_reset).performClick();
        confirmDialog();
        waitForToast(R.string.toast_operation_success);

        ShadowToast.reset();
        settings.findViewById(R.id.btn_delete).performClick();
        confirmDialog();
        waitForToast(R.string.toast_operation_success);
        // nvr() returns null because the cloud's family list no longer holds device 2005.
        assertNull(nvr());
        assertTrue(settings.isFinishing() && grid.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void renamingAChannelShowsTheNewNameOnTheInformationScreen() {
        CameraInfo channel = nvr().clone();
        channel.setNvrChannelId(1);
        // Channel 1 is both set on the SDK and carried in the intent extras.
        FenrofenUser.getInstance().setCameraInfo(channel);
        Bundle extras = new Bundle();
        extras.putSerializable("cameraInfo", channel);
        extras.putSerializable("channelId", 1);
        Intent intent = new Intent(app, NvrInformationActivity.class).putExtras(extras);
        NvrInformationActivity info = Robolectric.buildActivity(NvrInformationActivity.class, intent).setup().get();
        TextView name = info.findViewById(R.id.tv_device_name);
        // Waits for the Wi-Fi name to be filled in, as the sign that the channel's information has
        // arrived.
        TestCloud.waitUntil(() -> "Home".equals(((TextView) info.findViewById(R.id.tv_wifi_name)).getText().toString()));
        assertEquals("80 %", ((TextView) info.findViewById(R.id.tv_signal_strength)).getText().toString());
        assertEquals("Channel 1", name.getText().toString());
        // The model row is hidden for a channel.
        assertEquals(View.GONE, info.findViewById(R.id.layoutDeviceModel).getVisibility());

        info.findViewById(R.id.layout_device_name).performClick();
        // The rename screen is started for a result. The test builds it from that intent and later
        // hands the result back itself.
        Intent renameIntent = shadowOf(info).getNextStartedActivityForResult().intent;
        NvrRenameActivity rename = Robolectric.buildActivity(NvrRenameActivity.class, renameIntent).setup().get();
        ((EditText) rename.findViewById(R.id.edt_device_name)).setText("Porch");
        rename.rightText.performClick();
        waitForToast(R.string.device_update_name_success);
        // receiveResult delivers RESULT_OK to the information screen, which then shows the new
        // name.
        shadowOf(info).receiveResult(renameIntent, Activity.RESULT_OK, null);
        assertEquals("Porch", name.getText().toString());
    }

    @Test
    public void informationOfTheNvrAndOfAnOfflineChannel() {
        NvrInformationActivity info = openFrom(openSettings(), R.id.layout_device_info, NvrInformationActivity.class);
        assertEquals("NVR", ((TextView) info.findViewById(R.id.tv_device_name)).getText().toString());
        // Boot time is shown as days, hours, minutes and seconds, each followed by its letter.
        assertEquals("1 D 1 H 1 M 1 S", ((TextView) info.findViewById(R.id.tvBootTime)).getText().toString());
        assertEquals("8", ((TextView) info.findViewById(R.id.tvChannelNumber)).getText().toString());
        // The signal strength row is hidden for the NVR itself.
        assertEquals(View.GONE, info.findViewById(R.id.layout_signal_strength).getVisibility());

        CameraInfo channel = nvr().clone();
        channel.setNvrChannelId(3);
        FenrofenUser.getInstance().setCameraInfo(channel);
        Bundle extras = new Bundle();
        // This intent carries only the channel id, and the camera comes from the SDK singleton set
        // just above.
        extras.putSerializable("channelId", 3);
        NvrInformationActivity offline = Robolectric.buildActivity(NvrInformationActivity.class,
                new Intent(app, NvrInformationActivity.class).putExtras(extras)).setup().get();
        TextView wifi = offline.findViewById(R.id.tv_wifi_name);
        // Channel 3 is offline, so its Wi-Fi name and IP show the "--" placeholder.
        TestCloud.waitUntil(() -> "--".equals(wifi.getText().toString()));
        assertEquals("--", ((TextView) offline.findViewById(R.id.tv_ip)).getText().toString());
    }

    @Test
    public void renamingTheNvrFollowsTheNameRulesAndReachesTheCloud() {
        FenrofenUser.getInstance().setCameraInfo(nvr());
        NvrRenameActivity rename = Robolectric.buildActivity(NvrRenameActivity.class).setup().get();
        EditText name = rename.findViewById(R.id.edt_device_name);
        assertEquals("NVR", name.getText().toString());
        // A blank name is refused with toast_null_nickname.
        name.setText("  ");
        rename.rightText.performClick();
        assertEquals(app.getString(R.string.toast_null_nickname), ShadowToast.getTextOfLatestToast());
        // A name ending in this surrogate pair is refused with toast_name_format_error.
        name.setText("Cellar \uD83D\uDE00");
        rename.rightText.performClick();
        assertEquals(app.getString(R.string.toast_name_format_error), ShadowToast.getTextOfLatestToast());

        name.setText("Cellar");
        rename.rightText.performClick();
        waitForToast(R.string.device_update_name_success);
        // The new name is on both the SDK's current camera and the cloud's family list.
        assertEquals("Cellar", FenrofenUser.getInstance().getCameraInfo().getDeviceName());
        assertEquals("Cellar", nvr().getDeviceName());
    }

    @Test
    public void qrScreenShowsACodeForTheNvr() throws Exception {
        NvrQrcodeActivity qr = openFrom(openSettings(), R.id.layout_device_qrcode, NvrQrcodeActivity.class);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        // ZXing reads ARGB ints. getPixels copies them row by row, with the bitmap width as the
        // stride.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // The QR code encodes the NVR serial, the same string that names its snapshot files.
        assertEquals("SNNVR0002005", new QRCodeReader().decode(image).getText());
    }

    @Test
    public void formattingADiskAfterConfirmingReportsProgressToTheEnd() {
        NvrDiskManagerActivity disks = openFrom(openSettings(), R.id.layout_storage_management, NvrDiskManagerActivity.class);
        // Only the first disk slot is shown for this NVR.
        assertEquals(View.VISIBLE, disks.findViewById(R.id.layoutDisk1).getVisibility());
        assertEquals(View.GONE, disks.findViewById(R.id.layoutDisk2).getVisibility());

        NvrDiskInfoActivity disk = openFrom(disks, R.id.layoutDisk1, NvrDiskInfoActivity.class);
        disk.findViewById(R.id.btnFormat).performClick();
        confirmDialog();
        waitForToast(R.string.toast_format_success);
        // Once the format ends, the percent label reads "100 %".
        assertEquals("100 %", ((TextView) disk.findViewById(R.id.tvFormatPercent)).getText().toString());
    }
}
