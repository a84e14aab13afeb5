/*
 * Robolectric tests that host HomeFragment in a bare AppCompatActivity (or in MainActivity in a
 * few tests), drive it by clicks, and check both the screen and what the TestCloud rule's server
 * then holds. start() adds the fragment and waits until page 0 either has rows or shows its empty
 * panel, so every test that calls it begins from a loaded page. Pages are found by the pager's
 * fragment tag and rows by their index in the page adapter's item list, so page(), names() and
 * row() all work from that same list. Tests on another family either set its id in PreferenceUtils
 * before start() or pick it with switchFamily().
 */
package com.dormelin.weeye.view.fragment;

import static com.dormelin.weeye.TestCloud.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.CommonWebViewActivity;
import com.dormelin.weeye.view.activity.MainActivity;
import com.dormelin.weeye.view.activity.customer.CustomerServiceActivity;
import com.dormelin.weeye.view.activity.customer.SeeHelpActivity;
import com.dormelin.weeye.view.activity.device.DeviceManagerActivity;
import com.dormelin.weeye.view.activity.device.SingleVideoPlayActivity;
import com.dormelin.weeye.view.activity.message.MessageDeviceActivity;
import com.dormelin.weeye.view.activity.setting.CameraSettingActivity;
import com.dormelin.weeye.view.activity.setting.LightSettingActivity;
import com.dormelin.weeye.view.activity.setting.chime.ChimeMainActivity;
import com.dormelin.weeye.view.adapter.HomeSimplifyAdapter;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.device.nvr.NvrMainSettingActivity;
import com.fenrofen.scene.view.widget.CustomPagerTitleView;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenFamily;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The home tab (HomeFragment and its pages) in an activity, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Tests reach the server through cloud.server and cloud.server.broker to change what it
     * answers, and one test stops it and assigns a new server.
     */
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);
    /**
     * Set by start(); tests that restart the home page destroy through it before calling start()
     * again, so the second start() builds a fresh activity.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;

    @Test
    public void familyRoomsAreTabsAndEachPageListsItsDevices() {
        start();
        assertEquals("Home", text(R.id.tvFamilyName));
        assertEquals(List.of("All devices", "Living room", "Garden"), tabs());
        // Page 0 lists every device of the family, while page 1 keeps only the Living room ones,
        // so Front door and Garden camera drop out.
        assertEquals(List.of("Living room camera", "Front door", "Garden camera", "Chime", "NVR", "Jingle4"), names(page(0)));
        assertEquals(List.of("Living room camera", "Chime", "NVR", "Jingle4"), names(page(1)));
    }

    @Test
    public void switchingFamilyShowsItsDevicesHeadersAndDefaultRoomName() {
        start();
        switchFamily("Cottage");
        assertEquals("Cottage", text(R.id.tvFamilyName));
        // The room without a name is named from its kind (2: bedroom).
        assertEquals(List.of("All devices", "Kitchen", "Bedroom"), tabs());
        // Roomed devices, then the "in no room" header (1) and the "shared with me" header (2).
        assertEquals(List.of("Kitchen camera", "Kitchen Jingle4", "#1", "Porch camera", "#2", "Alex's camera"), names(page(0)));
        // Picking a family also stores its id, the same value later tests set directly before
        // start() to open that family.
        assertEquals("f2", PreferenceUtils.getInstance().getCurrentFamilyId());
    }

    @Test
    public void anEmptyFamilyShowsTheEmptyPageUnderItsDefaultName() {
        start();
        switchFamily("Demo's home");
        HomeDeviceFragment page = page(0);
        // The empty panel appears only after the load answers, so the test waits for it; the tab
        // bar then has just the all-devices tab.
        runUntil(() -> page.getView().findViewById(R.id.layoutEmptyDevice).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.device_null), ((TextView) page.getView().findViewById(R.id.tvTips)).getText().toString());
        assertEquals(List.of("All devices"), tabs());
    }

    @Test
    public void listToggleSwitchesTheAdapterAndIsKeptAtTheNextStart() {
        start();
        // ivMenu opens a popup window; Robolectric's application shadow hands back the latest one,
        // whose content view holds the menu rows.
        activity.findViewById(R.id.ivMenu).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(activity.getString(R.string.device_home_list_view), ((TextView) menu.findViewById(R.id.tvListShow)).getText().toString());
        menu.findViewById(R.id.layoutListShow).performClick();
        assertTrue(recycler(page(0)).getAdapter() instanceof HomeSimplifyAdapter);

        // Tearing the first activity down before start() means the simple adapter on the new page
        // must come from the stored choice, not from the old fragment.
        controller.pause().stop().destroy();
        start();
        assertTrue(recycler(page(0)).getAdapter() instanceof HomeSimplifyAdapter);
    }

    @Test
    public void deletingADeviceAfterConfirmingRemovesItHereAndInTheCloud() {
        start();
        // A long press asks to delete; confirm() then presses the positive button of that dialog.
        row(page(0), "Garden camera").performLongClick();
        confirm();
        runUntil(() -> !names(page(0)).contains("Garden camera"));
        assertEquals(activity.getString(R.string.toast_operation_success), ShadowToast.getTextOfLatestToast());
        // cloudDevice returns null once family f1 no longer lists device 2003.
        assertFalse(cloudDevice("f1", "2003") != null);
    }

    @Test
    public void aDeleteTheCloudRefusesShowsTheFailureText() {
        // In f2, Alex's camera sits under the shared-with-me header; the cloud refuses this
        // delete, so the row stays and the toast shows the failure text instead of the success
        // string.
        PreferenceUtils.getInstance().setCurrentFamilyId("f2");
        start();
        row(page(0), "Alex's camera").performLongClick();
        confirm();
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The operation failed.", ShadowToast.getTextOfLatestToast());
        assertTrue(names(page(0)).contains("Alex's camera"));
    }

    @Test
    public void switchingPushOffAsksFirstThenReachesTheCloud() {
        start();
        row(page(0), "Living room camera").findViewById(R.id.ivSwitchPush).performClick();
        // Still 0 before confirming, which shows the click alone only opens the dialog.
        assertEquals(0, cloudDevice("f1", "2001").getClosePush());
        confirm();
        // The notice-off icon appears only after the cloud call returns, hence the wait before
        // reading closePush 1.
        runUntil(() -> row(page(0), "Living room camera").findViewById(R.id.ivNoticeOff).getVisibility() == View.VISIBLE);
        assertEquals(1, cloudDevice("f1", "2001").getClosePush());
    }

    @Test
    public void aJingle4NotReadyToastsInsteadOfOpening() {
        PreferenceUtils.getInstance().setCurrentFamilyId("f2");
        start();
        // In f2 the Kitchen Jingle4 is not ready, so the tap gives the wait toast and starts no
        // activity.
        row(page(0), "Kitchen Jingle4").findViewById(R.id.layout_jingle4).performClick();
        assertEquals(activity.getString(R.string.toast_wait), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingACameraOpensItsLiveView() {
        start();
        row(page(0), "Garden camera").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The live view receives the tapped device's CameraInfo, type 0 and a delayed init flag.
        assertEquals("2003", ((CameraInfo) intent.getSerializableExtra("cameraInfo")).getDeviceID());
        assertEquals(0, intent.getIntExtra("type", -1));
        assertTrue(intent.getBooleanExtra("IS_DELAY_INIT", false));
    }

    @Test
    public void sleepToggleOfAnIotCameraReachesTheDeviceAndShowsTheSleepPanel() {
        PreferenceUtils.getInstance().setCurrentFamilyId("f2");
        start();
        // The sleep button and Wi-Fi icon show only once the device's status is in, so the click
        // waits for both.
        runUntil(() -> row(page(0), "Kitchen camera").findViewById(R.id.ivCloseCamera).getVisibility() == View.VISIBLE
                && row(page(0), "Kitchen camera").findViewById(R.id.ivWifi).getVisibility() == View.VISIBLE);
        row(page(0), "Kitchen camera").findViewById(R.id.ivCloseCamera).performClick();
        runUntil(() -> row(page(0), "Kitchen camera").findViewById(R.id.layoutCameraSleep).getVisibility() == View.VISIBLE);
    }

    @Test
    public void privacyMaskIsKeptOnThePhoneAcrossARefreshFromTheCloud() {
        start();
        row(page(0), "Living room camera").findViewById(R.id.ivPrivacy).performClick();
        confirm();
        // Confirming the mask stores status 1 for device 2001 in PreferenceUtils on the phone.
        assertEquals(1, PreferenceUtils.getInstance().getPrivacyStatus("2001"));
        // The first item is kept by reference; the RefreshDevices event makes the page replace it
        // with a new object from the cloud, which the identity check detects.
        CameraInfo before = page(0).homeAdapter.getItemList().get(0);
        RxBus.getInstance().post(new RxEvent.RefreshDevices(true));
        runUntil(() -> page(0).homeAdapter.getItemList().get(0) != before);
        // The tag still reading 1 after the new objects arrive shows the stored status is applied
        // to fresh cloud data.
        assertEquals(1, row(page(0), "Living room camera").findViewById(R.id.ivPrivacy).getTag());
    }

    @Test
    public void theSettingsOfAnOwnFloodlightCameraOpenItsLightSettings() {
        start();
        row(page(0), "Garden camera").findViewById(R.id.ivSettings).performClick();
        // The settings click only records an intent; the test builds CameraSettingActivity from it
        // and waits for params status 1 before reading the light row.
        CameraSettingActivity hub = Robolectric.buildActivity(CameraSettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        TestCloud.waitUntil(() -> hub.getParamsStatus() == 1);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.layout_light_setting).getVisibility());
        hub.findViewById(R.id.layout_light_setting).performClick();
        // The light settings screen is started for a result, so its intent comes from
        // getNextStartedActivityForResult.
        LightSettingActivity light = Robolectric.buildActivity(LightSettingActivity.class, shadowOf(hub).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.VISIBLE, light.findViewById(R.id.layout_flight_3t).getVisibility());
    }

    @Test
    public void theUnreadAlarmDotGoesOnceTheMessagesAreRead() {
        start();
        // Device 2001 starts with an unread alert, 2003 without one.
        assertEquals(View.VISIBLE, row(page(0), "Living room camera").findViewById(R.id.redAlarmMessage).getVisibility());
        assertEquals(View.GONE, row(page(0), "Garden camera").findViewById(R.id.redAlarmMessage).getVisibility());
        row(page(0), "Living room camera").findViewById(R.id.layoutAlarmMessage).performClick();
        MessageDeviceActivity messages = Robolectric.buildActivity(MessageDeviceActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        runUntil(() -> messages.findViewById(R.id.edit).getVisibility() == View.VISIBLE);
        // Edit, select all, then mark read; idling the main looper after each click lets each
        // step's UI change land before the next click.
        for (int id : new int[]{R.id.edit, R.id.select_all, R.id.pps_message_mark_btn}) {
            messages.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the cloud clears hasAlertMsg, the home page is rebuilt so the dot is drawn from
        // freshly loaded data.
        runUntil(() -> !cloudDevice("f1", "2001").isHasAlertMsg());
        messages.finish();
        controller.pause().stop().destroy();
        start();
        runUntil(() -> row(page(0), "Living room camera").findViewById(R.id.redAlarmMessage).getVisibility() == View.GONE);
    }

    @Test
    public void menuOffersRoomManagementToOwnersOnlyAndOpensDeviceManagement() {
        start();
        // Parents' home is not the user's own family, so the room manager row stays hidden.
        switchFamily("Parents' home");
        activity.findViewById(R.id.ivMenu).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, menu.findViewById(R.id.layoutRoomManager).getVisibility());
        menu.findViewById(R.id.layoutDeviceManager).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceManagerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("type", false));
    }

    @Test
    public void multiCameraViewTakesTheFamilysCamerasButNotChimesOrNvrs() {
        // The multi-preview button follows the app_config preference's showFourVideos value,
        // written before start() so the fragment sees it.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit().putString("config", "{\"showFourVideos\": 1}").commit();
        start();
        activity.findViewById(R.id.ivMultiPreview).performClick();
        List<String> ids = new ArrayList<>();
        // Only cameras reach deviceList: the Chime (2004) and the NVR (2005) are left out, while
        // the Jingle4 (2006) stays.
        for (CameraInfo info : (List<CameraInfo>) shadowOf(activity).getNextStartedActivity().getSerializableExtra("deviceList")) {
            ids.add(info.getDeviceID());
        }
        assertEquals(List.of("2001", "2002", "2003", "2006"), ids);
        switchFamily("Demo's home");
        // An empty family has no cameras, and the button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ivMultiPreview).getVisibility());
    }

    @Test
    public void feedbackWithoutCustomerServiceOpensTheHelpPageOfTheDeviceKind() {
        PreferenceUtils.getInstance().setCurrentFamilyId("f2");
        start();
        // ivHomeSetAll opens a dialog of tools; for Porch camera there are five and the fifth is
        // feedback.
        row(page(0), "Porch camera").findViewById(R.id.ivHomeSetAll).performClick();
        RecyclerView tools = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerTool);
        // The child count is polled because the tools are laid out after the dialog shows.
        runUntil(() -> tools.getChildCount() == 5);
        tools.getChildAt(4).performClick();
        // The help page is opened after an asynchronous step, so the test waits until an intent is
        // recorded.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // With no customer service, the URL is the server URL, /help/, the device language and a
        // page file chosen by device kind, 3.html for this battery camera, whose kind string is
        // also the title.
        assertEquals(cloud.server.url() + "/help/" + Locale.getDefault().getLanguage() + "/3.html", intent.getStringExtra("url"));
        assertEquals(activity.getString(R.string.com_battery_camera), intent.getStringExtra("title"));
    }

    @Test
    public void feedbackWithCustomerServiceOpensTheWorkOrdersConversationPageByPage() {
        // Support wrote nine times more: with the user's question and its answer, eleven messages.
        for (int i = 1; i <= 9; i++) {
            // Nine more replies make eleven messages in work order WO-1001, one more than the ten
            // the first page shows.
            cloud.server.broker.replyToWorkOrder("WO-1001", "Note " + i);
        }
        start();
        row(page(0), "Living room camera").findViewById(R.id.ivHomeSetAll).performClick();
        RecyclerView tools = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerTool);
        // The last tool is clicked only once every adapter item has a laid-out child, so
        // getChildAt picks the true last entry.
        runUntil(() -> tools.getChildCount() > 0 && tools.getChildCount() == tools.getAdapter().getItemCount());
        tools.getChildAt(tools.getChildCount() - 1).performClick();
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList("cs-7", "WO-1001", "weeye"), Arrays.asList(intent.getStringExtra("KEY_CUS_CLIENTID"), intent.getStringExtra("KEY_CUS_WONO"), intent.getStringExtra("KEY_CUS_BRAND")));
        assertEquals(1, intent.getIntExtra("KEY_CUS_CLOUDTYPE", 0));
        CustomerServiceActivity chat = Robolectric.buildActivity(CustomerServiceActivity.class, intent).setup().get();
        assertEquals(chat.getString(R.string.main_customer_service_title), chat.title.getText().toString());

        // The newest page, scrolled to its end; pulling down adds the older one, then says there is no more.
        RecyclerView list = chat.findViewById(R.id.rv_customer_record);
        // The first page holds ten messages; waiting for a holder at position 9 confirms the list
        // was scrolled to its end.
        runUntil(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(9) != null);
        assertEquals("Note 9", content(list, 9));
        // Position 0 of the newest page is the answer, and position 9 is the last note.
        assertEquals("Please try the 2.4 GHz network.", content(list, 0));
        SwipeRefreshLayout refresh = chat.findViewById(R.id.swipe_refresh_layout);
        TestCloud.pullDown(refresh);
        // The first pull adds the oldest message, the user's question, at position 0, giving
        // eleven.
        runUntil(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("The camera goes offline at night.", content(list, 0));
        // The second pull finds nothing older and toasts no-more-messages; with the server
        // stopped, the third pull toasts the history error.
        TestCloud.pullDown(refresh);
        TestCloud.waitForToast(R.string.customer_no_more_msg);
        cloud.server.stop();
        TestCloud.pullDown(refresh);
        TestCloud.waitForToast(R.string.customer_get_history_error);
    }

    @Test
    public void leavingBeforeTheCustomerServiceAnswerOpensNothing() {
        start();
        row(page(0), "Living room camera").findViewById(R.id.ivHomeSetAll).performClick();
        RecyclerView tools = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerTool);
        runUntil(() -> tools.getChildCount() > 0 && tools.getChildCount() == tools.getAdapter().getItemCount());
        tools.getChildAt(tools.getChildCount() - 1).performClick();
        // The activity is destroyed while the customer-service request is still out.
        controller.pause().stop().destroy();
        // Waiting two seconds lets a late answer arrive; no activity may then be started from the
        // destroyed page.
        long end = System.currentTimeMillis() + 2000;
        runUntil(() -> System.currentTimeMillis() > end);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Text of the record content at a position, from the row TestCloud.row lays out.
     */
    private static String content(RecyclerView list, int position) {
        return ((TextView) TestCloud.row(list, position).findViewById(R.id.tv_record_content)).getText().toString();
    }

    @Test
    public void chimeAndNvrRowsOpenTheirScreens() {
        start();
        row(page(0), "Chime").findViewById(R.id.layoutChime).performClick();
        Intent chime = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChimeMainActivity.class.getName(), chime.getComponent().getClassName());
        assertEquals("2004", ((CameraInfo) chime.getSerializableExtra("cameraInfo")).getDeviceID());
        View nvr = row(page(0), "NVR");
        // Before any status arrives, the NVR row reads connecting.
        assertEquals(activity.getString(R.string.device_connecting), ((TextView) nvr.findViewById(R.id.tvNvrNeutralOnline)).getText().toString());
        nvr.findViewById(R.id.ivNvrNeutralSetting).performClick();
        assertEquals(NvrMainSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening NVR settings also sets the SDK user's current camera to device 2005.
        assertEquals("2005", FenrofenUser.getInstance().getCameraInfo().getDeviceID());
    }

    @Test
    public void rowsShowTheStatusesTheDevicesReportAndFollowAChange() {
        // MainActivity hosts the home tab here, and no controller is kept because this test never
        // restarts it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil(() -> page(0) != null && page(0).getView() != null && recycler(page(0)).getAdapter().getItemCount() > 0);
        // The NVR's label changes from connecting to online once its status is reported.
        runUntil(() -> activity.getString(R.string.com_online).equals(((TextView) row(page(0), "NVR").findViewById(R.id.tvNvrNeutralOnline)).getText().toString()));
        switchFamily("Cottage");
        // After the broker reports status 0 for that id, Porch camera's row shows its offline
        // panel while Kitchen camera's stays hidden.
        cloud.server.broker.setStatus("SNBAT0002008", 0);
        runUntil(() -> row(page(0), "Porch camera").findViewById(R.id.layoutCameraOffline).getVisibility() == View.VISIBLE);
        row(page(0), "Porch camera").findViewById(R.id.tvHelp).performClick();
        assertEquals(SeeHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, row(page(0), "Kitchen camera").findViewById(R.id.layoutCameraOffline).getVisibility());
    }

    /** A row holder bound to one row, then as RecyclerView reuses it, to another. */
    private static RecyclerView.ViewHolder rebound(RecyclerView list, int... positions) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The view type comes from the first position, so later positions bind into a holder of
        // that first kind, the way RecyclerView may reuse a holder.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(positions[0]));
        for (int position : positions) {
            // Each bind runs in turn, leaving the holder showing the last position; the tests
            // check that nothing from earlier binds stays.
            adapter.bindViewHolder(holder, position);
        }
        return holder;
    }

    @Test
    public void aReusedRowShowsAndDoesOnlyWhatItsOwnKindDoes() {
        // Cottage: Kitchen camera, Kitchen Jingle4, #1 (in no room), Porch camera, #2 (shared with me), Alex's camera.
        PreferenceUtils.getInstance().setCurrentFamilyId("f2");
        start();
        RecyclerView list = recycler(page(0));
        // A holder made for Porch camera (3) and rebound to header #1 (2) must not open a live
        // view.
        rebound(list, 3, 2).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A header holder rebound from the shared header (4) to header #1 (2) keeps its category
        // icon.
        assertEquals(View.VISIBLE, rebound(list, 4, 2).itemView.findViewById(R.id.ivCategory).getVisibility());
        // A camera holder rebound to the Jingle4 (1) hides the camera status strip.
        assertEquals(View.GONE, rebound(list, 0, 1).itemView.findViewById(R.id.ll_camera_status).getVisibility());
    }

    @Test
    public void aReusedRowOfTheSimpleListShowsOnlyWhatItsOwnKindShows() {
        PreferenceUtils.getInstance().setCurrentFamilyId("f2");
        // MainActivity is used here, and the simple list mode is chosen through its menu.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil(() -> page(0) != null && page(0).getView() != null && recycler(page(0)).getAdapter().getItemCount() > 0);
        activity.findViewById(R.id.ivMenu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layoutListShow).performClick();
        RecyclerView list = recycler(page(0));
        assertTrue(list.getAdapter() instanceof HomeSimplifyAdapter);
        cloud.server.broker.setStatus("SNBAT0002008", 0);
        // Porch camera (3) is reported offline, so a holder bound to it shows the fog overlay;
        // rebound to the Jingle4 (1), the fog must go.
        runUntil(200, () -> rebound(list, 3).itemView.findViewById(R.id.bgFog).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rebound(list, 3, 1).itemView.findViewById(R.id.bgFog).getVisibility());
        assertEquals(View.VISIBLE, rebound(list, 4, 2).itemView.findViewById(R.id.ivCategory).getVisibility());
        // Drains every intent MainActivity started on its own, so the later null check sees only
        // what the row click started.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the main screen opened on its own
        }
        rebound(list, 3, 2).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newUserGuideShowsItsFirstStepInTheMainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The test waits until PreferenceUtils reports the home guide as shown before reading the
        // layer.
        runUntil(() -> PreferenceUtils.getInstance().getShowHomeGuide());
        // The guide layer is the last child added to the content view, and its first child holds
        // the family step text.
        ViewGroup layer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(main.getString(R.string.home_guide_family), ((TextView) layer.getChildAt(0)).getText().toString());
    }

    @Test
    public void aFailedLoadOffersReloadWhichShowsTheFamilyOnceTheCloudAnswers() throws Exception {
        // With the server stopped, the first load fails and the home page shows its own failure
        // panel.
        cloud.server.stop();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        // The home page's own state panel lies over the pager (the pages have panels of the same ids).
        View state = ((ViewGroup) activity.findViewById(R.id.viewPager).getParent()).getChildAt(1);
        TextView reload = state.findViewById(R.id.tvAddDevice);
        runUntil(() -> reload.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.device_load_fail), ((TextView) state.findViewById(R.id.tvTips)).getText().toString());
        assertEquals(activity.getString(R.string.device_data_reload), reload.getText().toString());
        // A new server plus sign-in lets the reload succeed; the test passes once the family name
        // is Home and the panel is gone.
        cloud.server = TestCloud.start();
        TestCloud.signIn();
        reload.performClick();
        runUntil(() -> "Home".equals(text(R.id.tvFamilyName)) && state.getVisibility() == View.GONE);
    }

    // --- helpers ---

    private void start() {
        // Hosts a new HomeFragment in a bare activity; commitNow attaches it before the wait,
        // which lasts until page 0 exists with a view and either lists devices or shows its empty
        // panel.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        runUntil(() -> page(0) != null && page(0).getView() != null && (recycler(page(0)).getAdapter().getItemCount() > 0
                || page(0).getView().findViewById(R.id.layoutEmptyDevice).getVisibility() == View.VISIBLE));
    }

    /**
     * Opens the family dialog from the name, clicks the laid-out row with that family name and
     * waits until the header shows it; it throws if no laid-out row matches.
     */
    private void switchFamily(String name) {
        activity.findViewById(R.id.tvFamilyName).performClick();
        RecyclerView families = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewFamily);
        runUntil(() -> families.getChildCount() > 0);
        for (int i = 0; i < families.getChildCount(); i++) {
            View row = families.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.tvFamilyName)).getText().toString())) {
                row.performClick();
                runUntil(() -> name.equals(text(R.id.tvFamilyName)));
                return;
            }
        }
        throw new AssertionError("no family " + name);
    }

    private void confirm() {
        // Presses the positive button of the most recent dialog, so it is called right after the
        // click that opens one.
        ShadowDialog.getLatestDialog().findViewById(com.fenrofen.base.R.id.btn_custom_dialog_positive).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Tab titles in the order the indicator's view tree holds them.
     */
    private List<String> tabs() {
        List<String> titles = new ArrayList<>();
        collectTitles(activity.findViewById(R.id.magicIndicator), titles);
        return titles;
    }

    private static void collectTitles(View view, List<String> titles) {
        // Depth-first: only CustomPagerTitleView views, which are TextViews, give a title, and any
        // other ViewGroup is searched child by child.
        if (view instanceof CustomPagerTitleView) {
            titles.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    private HomeDeviceFragment page(int position) {
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>; the
        // result is null until the pager creates that page, which is why start() checks for null.
        return (HomeDeviceFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    private static RecyclerView recycler(HomeDeviceFragment page) {
        return page.getView().findViewById(R.id.recyclerViewDevice);
    }

    /** The page's rows: device names, "#categ" for headers. */
    private static List<String> names(HomeDeviceFragment page) {
        List<String> names = new ArrayList<>();
        for (CameraInfo info : page.homeAdapter.getItemList()) {
            // Items with devTypeID below 1 are section headers and show as # plus their category,
            // e.g. #1 for the in-no-room header.
            names.add(info.getDevTypeID() < 1 ? "#" + info.getCateg() : info.getDeviceName());
        }
        return names;
    }

    /** The laid-out row of device {@code name}. */
    private static View row(HomeDeviceFragment page, String name) {
        // The index comes from the adapter's item list and TestCloud.row returns the laid-out
        // view; a name not listed gives index -1.
        return TestCloud.row(recycler(page), names(page).indexOf(name));
    }

    /** The device as the cloud now lists it in family {@code familyId}, or null. */
    private static CameraInfo cloudDevice(String familyId, String deviceID) {
        // Reads the cloud's family list afresh on each call and searches only the family with the
        // given id; every other family contributes an empty list.
        for (FenrofenFamily family : TestCloud.families()) {
            for (CameraInfo device : family.getFamilyId().equals(familyId) ? family.getFamilyDeviceList() : List.<CameraInfo>of()) {
                if (device.getDeviceID().equals(deviceID)) {
                    return device;
                }
            }
        }
        return null;
    }
}
