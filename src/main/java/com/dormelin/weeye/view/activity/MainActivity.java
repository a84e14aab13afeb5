/*
 * Runs the main screen shown after login and starts the account's background work around it. At
 * creation it picks a bottom tab bar or a side-drawer layout. Both build one fragments list whose
 * index 1 is the message tab, which the notification routing and sticky RxBus events rely on.
 * Launch and new-intent extras are routed to bell calls, device messages or message tabs. A
 * data-migration flow chains a confirm dialog, the server migration, a reboot of every device and
 * a result dialog that logs out. Several listeners and RxBus subscriptions registered in onCreate
 * are released in onDestroy.
 */
package com.dormelin.weeye.view.activity;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvifen.module_add_device.view.AddSeriesTypeActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.heytap.msp.push.HeytapPushManager;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.base.BaseFragment;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.entity.app_bean.MqttCustomMessageBean;
import com.fenrofen.base.push.FenrofenPushManager;
import com.fenrofen.base.receiver.ExitAppReceiver;
import com.fenrofen.base.statistic.EventRecorder;
import com.fenrofen.base.util.AppConfigManager;
import com.fenrofen.base.util.AppUtil;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.DialogUtils;
import com.fenrofen.base.util.DisplayUtil;
import com.fenrofen.base.util.KeepUtils;
import com.fenrofen.base.util.NetUtil;
import com.fenrofen.base.util.NoDoubleClickUtil;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.base.util.RomUtil;
import com.fenrofen.base.util.WifiUtil;
import com.fenrofen.base.util.db.AlertMsgDb;
import com.fenrofen.base.util.statistic.StatInterface;
import com.fenrofen.base.view.widget.RoundProgressDialog;
import com.fenrofen.sdk.FenrofenDeviceController;
import com.fenrofen.sdk.FenrofenIotController;
import com.fenrofen.sdk.FenrofenIotManager;
import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CustomerAckMsg;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.sdk.bean.MeaiIotCustomerNotify;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.MsgStatus;
import com.fenrofen.sdk.bean.ThirdLoginStatus;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IMqttLogCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IThitdLoginStatusCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import com.next.easynavigation.view.EasyNavigationBar;
import com.dormelin.weeye.CommonClickForClickIntentLayout;
import com.dormelin.weeye.OnLayoutClickListener;
import com.dormelin.weeye.R;
import com.dormelin.weeye.arenti.ArentiMenuAdapter;
import com.dormelin.weeye.di.components.DaggerMainComponent;
import com.dormelin.weeye.di.modules.MainModule;
import com.dormelin.weeye.presenter.MainContract;
import com.dormelin.weeye.presenter.MainPresenter;
import com.dormelin.weeye.service.BellCallService;
import com.dormelin.weeye.service.FrontService;
import com.dormelin.weeye.utils.AppCheckUtil;
import com.dormelin.weeye.utils.FenrofenGlideImgHelper;
import com.dormelin.weeye.utils.MsgRedDotHelper;
import com.dormelin.weeye.utils.NetObserver;
import com.dormelin.weeye.view.activity.customer.CustomerServiceActivity;
import com.dormelin.weeye.view.activity.customer.ProblemFeedBackTopicActivity;
import com.dormelin.weeye.view.activity.device.BellCallActivity;
import com.dormelin.weeye.view.activity.device.MultiVideoActivity;
import com.dormelin.weeye.view.activity.message.CommonMsgWrapperActivity;
import com.dormelin.weeye.view.activity.message.CustomerMessageActivity;
import com.dormelin.weeye.view.activity.message.MessageDeviceActivity;
import com.dormelin.weeye.view.activity.user.AccountMoveActivity;
import com.dormelin.weeye.view.activity.user.BindingEmailActivity;
import com.dormelin.weeye.view.activity.user.FeedbackActivity;
import com.dormelin.weeye.view.activity.user.MyInformationActivity;
import com.dormelin.weeye.view.custom.MainMsgNoDetailFragment;
import com.dormelin.weeye.view.fragment.AccountFragment;
import com.dormelin.weeye.view.fragment.CameraSquareFragment;
import com.dormelin.weeye.view.fragment.CustomizeAdFragment;
import com.dormelin.weeye.view.fragment.HomeFragment;
import com.dormelin.weeye.view.fragment.MessageSquareFragment;
import com.dormelin.weeye.view.fragment.WebViewFragment;
import com.dormelin.weeye.view.pop.AccountMoveDialog;
import com.dormelin.weeye.view.pop.FeedbackServiceTipDialog;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Registered with ARouter under this path, so other modules can open the main screen without a
 * direct class reference.
 */
@Route(path = "/app/main/activity")
public class MainActivity extends BaseActivity implements MainContract.View {

    /**
     * Request code for the profile screen that opens from the drawer header; onActivityResult
     * reloads the avatar when this code comes back.
     */
    private static final int REQUEST_MY_INFO = 68;

    @Inject
    MainPresenter presenter;
    private ImageView ivMultiView;
    public EasyNavigationBar nv_bottom_tap;

    /**
     * Set by the customer-message listener when an unread customer notification arrives. It is
     * public so other screens can read it.
     */
    public boolean hasCustomerMsg;
    /**
     * Stays true only while every device in the migration reboot connects; any connection or list
     * failure clears it, which switches rebootSuccess to the failure text.
     */
    private boolean allConnect = true;
    /**
     * Counts devices whose reboot attempt has finished during migration. It is compared with the
     * device list size to detect the last one.
     */
    private int rebootNum;
    /**
     * Tab index restored from saved state, or -1 when none. It is only ever saved by the
     * bottom-tab layout, so onResume touches nv_bottom_tap only when that layout exists.
     */
    private int savePosition = -1;
    //drawer layout
    DrawerLayout drawerLayout;
    /**
     * Edge the navigation drawer opens from; every openDrawer and closeDrawer call uses it so they
     * act on the same drawer.
     */
    private static final int DRAWER_DIR = Gravity.START;
    RecyclerView recyclerView;
    private View rightLayout;
    //top toolbar
    private View topView;
    private TextView nickNameText, msgText;
    /**
     * Shared page list for both layouts: home at 0, messages at 1, then optional tabs, with the
     * account page last. Menu titles and icon arrays are built to line up index for index with it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * True only while onCreate builds the bottom bar for a launch that carries the sysMessage
     * extra; it selects the message tab at start.
     */
    private boolean bMsg = false;
    /**
     * Parallel to fragments in the bottom-tab layout: entry i is the title of tab i, and
     * handleCustomizeAD keeps the three arrays aligned when it inserts a tab.
     */
    private String[] menuTitle;
    private int[] menuIconItems;
    private int[] selectIconItems;

    /**
     * Static handle set in onCreate so other code can reach the live main screen; it is not
     * cleared in onDestroy.
     */
    private static MainActivity instance;
    public static MainActivity getInstance() {
        return instance;
    }
    public static void setInstance(MainActivity instance) {
        MainActivity.instance = instance;
    }

    private RoundProgressDialog mRoundProgressDialog;
    private boolean isShowMultiView;
    private boolean isBottomLayout;
    private ArentiMenuAdapter adapter;
    /**
     * Subscriptions from listenShowOrder, kept so stopListenShowOrder can dispose them in
     * onDestroy.
     */
    private Disposable order, orderMenu;
    /**
     * Receives customer-service notifications from the IoT controller. While a customer-service
     * screen is in front, they are ignored because that screen shows them itself.
     */
    private FenrofenIotController.CustomerMsgListener listener = notify -> {
        if (notify != null && !(FenrofenApplication.getInstance().currentActivity instanceof CustomerServiceActivity)
                && !(FenrofenApplication.getInstance().currentActivity instanceof CustomerMessageActivity)) {
            // Only the first inner parameter is read. The notification is assumed to carry at
            // least one.
            MeaiIotCustomerNotify.Param.InnerParam param = notify.params.params.get(0);
            // Ack actions and messages already marked read are skipped. Anything else is
            // acknowledged back with the unread status and then raised as a system notification.
            if (!notify.params.action.equals("ack") && MsgStatus.fromStatus(param.status) != MsgStatus.read) {
                hasCustomerMsg = true;
                CustomerAckMsg msg = CustomerAckMsg.getAckMsg(param.msgid, String.valueOf(77), param.field1, MsgStatus.unread);
                FenrofenIotManager.getInstance().sendAck(notify.domain, msg.brand, msg, new IBaseModelCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.d(TAG, "sendAck success");
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        Log.d(TAG, "sendAck failed");
                    }
                });
                // Posts the notification after the ack request is sent, without waiting for its
                // result, so a failed ack still notifies the user.
                sendCustomerNotify(notify);
            }
        }
    };
    private Disposable subscribe;
    private void initLogConfig() {
    }

    /**
     * Builds a high-priority notification whose tap, or full-screen launch, opens the
     * customer-service chat with the client id, work order, cloud type 1 and brand as extras.
     */
    private void sendCustomerNotify(MeaiIotCustomerNotify notify) {
        String channelId = "customer_default_channel";
        Intent intent = new Intent(this, CustomerServiceActivity.class);
        MeaiIotCustomerNotify.Param.InnerParam param = notify.params.params.get(0);
        intent.putExtra("KEY_CUS_CLIENTID", notify.domain);
        intent.putExtra("KEY_CUS_WONO", param.field1);
        intent.putExtra("KEY_CUS_CLOUDTYPE", 1);
        intent.putExtra("KEY_CUS_BRAND", notify.brand);
        // Request code 1 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // overwrite its extras, so the notification always opens the latest conversation.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.icon_customer_notify)
                .setFullScreenIntent(pendingIntent, true)
                .setContentText(getString(R.string.com_customer_unread_tip))
                .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(ContextCompat.getColor(this, R.color.color_main))
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel whose id already exists leaves
        // the existing one as it is, so repeating this on each notification is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, getText(R.string.android_app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        // The fixed notification id means a newer customer message replaces the previous one in
        // the shade instead of stacking.
        notificationManager.notify(101, builder.build());
    }

    /**
     * Result of the cloud configuration request started in onCreate. On success it reapplies
     * configuration-driven UI, push and statistics; failure only logs, so push is not initialised
     * from here then.
     */
    private final AppConfigManager.AppConfigCallback appConfigCallback = new AppConfigManager.AppConfigCallback() {
        @Override
        public void onSuccess() {
            Logger.i(TAG, "--->AppConfig--云配置更新成功");
            configViews();
            int appUpdateDialog = CustomUiManager.getShowAppUpdateDialog(MainActivity.this);
            // A value of 1 from the configuration turns on the startup version check; other values
            // skip it.
            if (appUpdateDialog == 1) {
                AppCheckUtil.getInstance().checkVersion(MainActivity.this, true,false);
            }
            initPush();
            dismissLoading();
            // Statistics collection follows the cloud flag: 1 enables it, any other value disables
            // it.
            StatInterface.getInstance().enable(CustomUiManager.getBuriedPointEnable(getApplicationContext()) == 1);
        }

        @Override
        public void onFailed() {
            Logger.i(TAG, "--->AppConfig--云配置更新失败");
        }

        @Override
        public void downloadLanguageComplete() {
            Logger.i(TAG, "--->AppConfig--云配置语言下载完成");
        }
    };

    /**
     * Order matters: the layout must be set before views are looked up, Dagger must inject the
     * presenter before initData, and notification routing runs after the fragments exist so tab
     * selection has a target.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity is being recreated; the saved tab index makes
        // onResume reset the pager to the first tab once.
        if (savedInstanceState != null) {
            savePosition = savedInstanceState.getInt("savePosition", -1);
            Logger.i(TAG, "main--onCreate-savePosition: " + savePosition);
        }
        //main drawer open click
        CommonClickForClickIntentLayout.mainDrawerClickListener = new CommonClickForClickIntentLayout(new OnLayoutClickListener() {
            @Override
            public void onClick(String className) {
                drawerLayout.openDrawer(DRAWER_DIR);
            }
        });
        // The static drawer click listener set just above opens this activity's drawer and is
        // cleared again in onDestroy. Toolbar changes are turned off before the status bar is
        // styled.
        isChangeToolbar = false;
        if (isFullScreen()) {
            DisplayUtil.setFullScreenWithStatusBar(getWindow(), true);
        } else {
            CustomUiManager.initStatusBar(MainActivity.this, toolbarLayout);
        }
        Logger.i(TAG, "main--onCreate");
        Bundle bundle = getIntent().getExtras();
        // The configuration picks the layout once per creation: bottom tabs use activity_main, and
        // the drawer variant uses its own layout and adapter.
        isBottomLayout = !CustomUiManager.isDrawerNavigation();
        if (isBottomLayout) {
            setContentView(R.layout.activity_main);
            nv_bottom_tap = findViewById(R.id.nv_bottom_tap);
            topView = findViewById(R.id.toolbar);
            bMsg = false;
            if (bundle != null) {
                bMsg = bundle.getBoolean("sysMessage", false);
            }
            // A launch from a system-message notification opens on the message tab (index 1)
            // instead of home.
            if (bMsg) {
                initView(true);
            } else {
                initView(false);
            }
            // Reset right away so later code never treats the next intent as a system-message
            // launch.
            bMsg = false;
        } else {
            setContentView(R.layout.activity_arenti_main);
            initArentiView();
        }
        // Looked up after setContentView because both layouts contain this view, and configViews
        // and showMultiView depend on it.
        ivMultiView = findViewById(R.id.iv_multi_view);

        // Injection must happen before the presenter is used on the next lines; MainModule
        // receives this activity as the view.
        DaggerMainComponent.builder().mainModule(new MainModule(this)).build().inject(this);
        setInstance(this);
        presenter.initData(this, getIntent().getExtras());
        // Asynchronous; its callback later reconfigures views, starts push and dismisses loading.
        AppConfigManager.getInstance().getConfigurations(appConfigCallback);
        redirect();
        startMqttServer();
        startFenrofenIotListener();
        // With this local domain empty, the device search URL is built from the SDK's apiServer
        // plus the path suffix.
        String fenrofenIotDomain = "";
        if (TextUtils.isEmpty(fenrofenIotDomain)) {
            FenrofenDeviceController.setSearchUrl(FenrofenSmartSdk.apiServer + "/ppstrongs/");
        } else {
            FenrofenDeviceController.setSearchUrl("/ppstrongs/");
        }
        // The bell call service starts on every creation of the main screen, independent of the
        // keep-alive setting checked below.
        startService(new Intent(this, BellCallService.class));
        UserInfo user = FenrofenUser.getInstance().getUserInfo();
        // Crash reports from both reporters are tagged with the user id only when user info is
        // loaded.
        if (user != null) {
            CrashReport.setUserId(this, "" + user.getUserID());
        }
        if (FenrofenUser.getInstance().getUserInfo() != null) {
            FirebaseCrashlytics.getInstance().setUserId(FenrofenUser.getInstance().getUserInfo().getUserID() + "");
        }
        // The foreground service runs only when keep-alive is enabled and a user is logged in.
        if (KeepUtils.isKeepAlive() && FenrofenUser.getInstance().isLogin()) {
            FrontService.startFrontService(this);
        }

        showNotificationPopup();
        // Paired with removeCustomerMsgListener in onDestroy so a destroyed activity stops
        // receiving customer notifications.
        FenrofenIotController.getInstance().addCustomerMsgListener(listener);
        // The IoT info check waits 2 seconds, leaving time for the MQTT connection scheduled at
        // 500 ms in startMqttServer.
        new Handler().postDelayed(() -> AppCheckUtil.getInstance().checkMqttIotInfo(MainActivity.this), 2000);
        handleNotification();
        // Every network change is written to the event recorder as its string form;
        // NetObserver.stop in onDestroy ends this.
        NetObserver.start(this, info -> EventRecorder.recordActionNetChanged(info.toString()));
        getMessageHas();
        startListenNewestCustomMessageFeedback();
        initAccountMove();
        listenShowOrder();
        // The method reference is stored in a field because each evaluation of this::setRedDot
        // creates a new object, and onDestroy must pass the same instance to removeListener.
        MsgRedDotHelper.addListener(setRedDot = this::setRedDot);
        checkThirdEmailStatus();
    }

    /**
     * Only third-party logins, meaning any login type other than 0, are checked. Errors are
     * ignored, so the prompt simply does not appear.
     */
    private void checkThirdEmailStatus() {
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getLoginType() != 0) {
            FenrofenUser.getInstance().checkThirdLoginEmailStatus(userInfo.getUserID() + "", new IThitdLoginStatusCallback() {
                @Override
                public void onSuccess(ThirdLoginStatus status) {
                    // The prompt appears only when binding is allowed and no email is bound yet.
                    if (status != null && status.bindEnable && !status.bindState) {
                        showBindEmailDialog();
                    }
                }

                @Override
                public void onError(int i, String s) {

                }
            });
        }
    }

    /**
     * Kept so the bind-email result can close the prompt after a successful binding.
     */
    private Dialog bindEmailDialog;

    /**
     * The confirm button starts BindingEmailActivity through bindEmailLauncher, whose result
     * dismisses this dialog when the binding succeeded.
     */
    private void showBindEmailDialog() {
        bindEmailDialog = DialogUtils.showDialog(this, getString(R.string.third_login_email_title)
                , getString(R.string.third_login_email_des), getString(R.string.com_cancel), (dialog, which) -> {
                    dialog.dismiss();
                }, getString(R.string.third_login_email_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(MainActivity.this, BindingEmailActivity.class);
                    bindEmailLauncher.launch(intent);
                }, false);
    }

    private boolean isFullScreen() {
        return CustomUiManager.isMainActivityFullScreen();
    }

    /**
     * Asks the server whether the account should be moved; status "1" shows the move dialog, and
     * empty results, other statuses and errors show nothing.
     */
    private void initAccountMove() {
        FenrofenUser.getInstance().getAccountMoveStatus(new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (!AppUtil.isNull(result)) {
                    try {
                        BaseJSONObject object = new BaseJSONObject(result);
                        String status = object.optBaseJSONObject("result").optString("status");
                        // The dialog is not shown here. Message 200 goes to mHandler, whose
                        // handleMessage builds it on the handler's thread.
                        if (AppUtil.isEquals(status, "1")) {
                            mHandler.sendEmptyMessage(200);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    /**
     * Reads the notification id extra from the current intent. getInt returns 0 when it is absent,
     * which matches neither case and does nothing.
     */
    private void handleNotification() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // 13 routes to the system-message page and 8 to the share-message page; other ids
                // are ignored.
                int msgId = bundle.getInt("key_notify_msg");
                if (13 == msgId) {
                    autoToSystemMsg();
                } else if (8 == msgId) {
                    autoToShareMsg();
                }
            }
        }
    }

    /**
     * Each MqttCustomMessageBean posted on RxBus shows a feedback tip dialog on the main thread.
     * The subscription is disposed in onDestroy.
     */
    private void startListenNewestCustomMessageFeedback() {
        subscribe = RxBus.getInstance().toObservable(MqttCustomMessageBean.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MqttCustomMessageBean>() {
            @Override
            public void accept(MqttCustomMessageBean mqttPushMessage) throws Exception {
                Logger.i(TAG, "accept: " + mqttPushMessage);
                new FeedbackServiceTipDialog(MainActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), ProblemFeedBackTopicActivity.class);
                        intent.putExtra("topic", mqttPushMessage.getTopic());
                        intent.putExtra("status", "3");
                        // The cloud type comes from this activity's launch intent, defaulting to 1
                        // when it was not supplied.
                        intent.putExtra("KEY_CUS_CLOUDTYPE", getIntent().getIntExtra("KEY_CUS_CLOUDTYPE", 1));
                        startActivity(intent);
                    }
                }).show();
            }
        }, new Consumer<Throwable>() {
            // An error ends the RxJava subscription, so after it no further feedback messages show
            // a dialog.
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.e(TAG, "mqttPushMsg handle error");
            }
        });
    }


    /**
     * Opens the message wrapper screen at the given page: 1 share, 2 system, 3 feedback or
     * customer service, as the autoTo helpers use them.
     */
    private void toMsgActivity(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_key_page", position);
        Intent intent = new Intent();
        intent.setClass(this, CommonMsgWrapperActivity.class);
        intent.putExtras(bundle);
        startActivity(intent, bundle);
    }


    /**
     * Index 1 is the message page in both layouts, so the bottom bar selects tab 1 and the drawer
     * variant swaps in fragments.get(1).
     */
    private void toMainMsgTab() {
        if (isBottomLayout) {
            nv_bottom_tap.selectTab(1, true);
        } else {
            drawerLayout.closeDrawers();
            changeFragment(fragments.get(1));
        }
    }

    /**
     * Messages are shown either inside the main message tab, through a sticky event, or in a
     * separate screen, depending on the configuration.
     */
    private void autoToSystemMsg() {
        toMainMsgTab();
        if (CustomUiManager.isShowDetailInMainMsgTab()) {
            // The old sticky SelectTab is removed first so a subscriber arriving later sees only
            // this request, here page 2, and not an earlier one.
            RxBus.getInstance().removeStickyEvent(RxEvent.SelectTab.class);
            RxBus.getInstance().postSticky(new RxEvent.SelectTab(2));
        } else {
            toMsgActivity(2);
        }
    }

    private void autoToShareMsg() {
        toMainMsgTab();
        if (CustomUiManager.isShowDetailInMainMsgTab()) {
            RxBus.getInstance().removeStickyEvent(RxEvent.SelectTab.class);
            RxBus.getInstance().postSticky(new RxEvent.SelectTab(1));
        } else {
            toMsgActivity(1);
        }
    }

    /**
     * Page 3 with sub-index 0 is the feedback list. In the separate-screen mode, the sub-index is
     * posted as a sticky ShowFeedbackMsg because the intent carries only the page.
     */
    private void autoToFeedbackMsg() {
        toMainMsgTab();
        if (CustomUiManager.isShowDetailInMainMsgTab()) {
            RxBus.getInstance().removeStickyEvent(RxEvent.SelectTab.class);
            RxBus.getInstance().postSticky(new RxEvent.SelectTab(3, 0));
        } else {
            toMsgActivity(3);
            // Unlike the SelectTab events, the previous sticky ShowFeedbackMsg is not removed
            // before this post.
            RxBus.getInstance().postSticky(new RxEvent.ShowFeedbackMsg(0));
        }
    }

    /**
     * Same as autoToFeedbackMsg but with sub-index 1, reached when a ShowCustomer event arrives
     * through listenShowOrder.
     */
    private void autoToCustomServiceMsg() {
        toMainMsgTab();
        if (CustomUiManager.isShowDetailInMainMsgTab()) {
            RxBus.getInstance().removeStickyEvent(RxEvent.SelectTab.class);
            RxBus.getInstance().postSticky(new RxEvent.SelectTab(3, 1));
        } else {
            toMsgActivity(3);
            RxBus.getInstance().postSticky(new RxEvent.ShowFeedbackMsg(1));
        }
    }

    /**
     * Logs each IoT login status change to statistics and to the event recorder.
     */
    private void startFenrofenIotListener() {
        FenrofenSdk.getInstance().setFenrofenIotLoginStatusListener(status -> {
            Logger.i(TAG, "fenrofenIotStatus--status: " + status);
            UserInfo user = FenrofenUser.getInstance().getUserInfo();
            String userId = "";
            if (user != null) {
                userId = user.getUserID() + "";
            }
            // Stays null for status codes not listed below; the entry is still recorded, just
            // without a status key or connect state.
            String content = null;
            Map<String, String> logMap = new HashMap<>();
            logMap.put("userid", userId);
            logMap.put("activityCount", FenrofenApplication.getInstance().activityCount + "");
            logMap.put("netInfo", WifiUtil.getNetInfo(FenrofenApplication.getInstance()));
            // Mapping: 1 connected, 2 logged out, 3 connecting, 11 disconnected and reconnecting,
            // 12 failed.
            switch (status) {
                case 1:
                    logMap.put("status", "mrmq succ");
                    content = "connected";
                    Logger.i(TAG, "fenrofenIotStatus--连接成功");
                    break;
                case 2:
                    logMap.put("status", "mrmq logout");
                    content = "logout";
                    Logger.i(TAG, "fenrofenIotStatus--退出登录");
                    break;
                case 3:
                    logMap.put("status", "mrmq connectting");
                    content = "connecting";
                    Logger.i(TAG, "fenrofenIotStatus--开始连接");
                    break;
                case 11:
                    logMap.put("status", "mrmq reconneting");
                    content = "disconnected and reconnecting";
                    Logger.i(TAG, "fenrofenIotStatus--断开连接，重连中");
                    break;
                case 12:
                    logMap.put("status", "mrmq failed");
                    content = "failed";
                    Logger.i(TAG, "fenrofenIotStatus--连接失败");
                    break;
            }
            StatInterface.getInstance().addData(logMap, "080501");
            String connectState = content;
            EventRecorder.recordActionFenrofenIotConnect(userId, connectState, FenrofenApplication.getInstance().activityCount);
        });
    }

    /**
     * A notification tap while the main screen is alive arrives here instead of onCreate. A push
     * payload flagged in the extras is handled first, then the notification id.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bunde = intent.getExtras();
        if (bunde != null) {
            // The flag and the msg extra come from a push integration; only when the flag is true
            // is the msg string parsed by onMessageClick.
            boolean xiaomi = bunde.getBoolean("xiaomi", false);
            String pushData = bunde.getString("msg");
            if (xiaomi) {
                onMessageClick(MainActivity.this, pushData);
            }
        }
        // setIntent must come before handleNotification, which reads getIntent(); without it the
        // original launch intent would be routed again.
        setIntent(intent);
        handleNotification();
    }

    /**
     * Chain of three dialogs: confirm update, progress, then completion. The flag is never reset,
     * so it runs at most once per activity instance.
     */
    private void showUpdateDialog() {
        if (isShowUpdateDialog) {
            return;
        }
        // The dialog is built through runOnUiThread, so the call works from a background thread as
        // well.
        isShowUpdateDialog = true;
        runOnUiThread(() -> CommonUtils.showDlg(MainActivity.this, getString(R.string.alert_tips)
                , getString(R.string.com_config_update_tip), getString(R.string.device_update)
                , (dialog, which) -> {
                    dialog.dismiss();
                    showProgressDialog();
                }, getString(R.string.com_cancel)
                , (dialog, which) -> dialog.dismiss(), true));
    }

    private void showProgressDialog() {
        CommonUtils.showProgressDialog(this, getString(R.string.toast_during_upgrade)
                , (dialog, which) -> {
                    dialog.dismiss();
                    showCompleteDialog();
                }, false);
    }

    private void showCompleteDialog() {
        CommonUtils.showDialog(this, getString(R.string.config_update_done_tip)
                , (dialog, which) -> dialog.dismiss(), true);
    }

    /**
     * Shows the open-notifications prompt once per install on two ROM families, using a separate
     * stored flag for each.
     */
    private void showNotificationPopup() {
        if (RomUtil.isOppo()) {
            // A return here leaves the whole method, so the second ROM check below is also
            // skipped.
            if (PreferenceUtils.getInstance().getOpenNotificationOppo())
                return;
            showOpenNotificationDialog(0);

            // Requests the system notification permission through that ROM's push SDK right after
            // showing the app's own prompt.
            HeytapPushManager.requestNotificationPermission(); // 请求应用通知权限弹窗接口
        }
        if (RomUtil.isVivo()) {
            if (PreferenceUtils.getInstance().getOpenNotification())
                return;
            showOpenNotificationDialog(1);
        }
    }

    /**
     * Type 0 and 1 select which stored flag marks the prompt as shown; the flag is set as soon as
     * the dialog is shown, whichever button is pressed.
     */
    private void showOpenNotificationDialog(int type) {
        CommonUtils.showDlg(MainActivity.this, getString(R.string.alert_tips), getString(R.string.alert_open_notification),
                getString(R.string.com_setting2), (dialog, which) -> {
                    dialog.dismiss();
                    goSetUpNotifications();
                }, getString(R.string.alert_know), (dialog, which) -> dialog.dismiss(), false);
        if (type == 0) {
            PreferenceUtils.getInstance().setOpenNotificationOppo(true);
        } else {
            PreferenceUtils.getInstance().setOpenNotification(true);
        }
    }

    /**
     * Tries the app notification settings screen first, passing the package and uid under several
     * extra keys. If starting it throws, it falls back to the app details settings page.
     */
    private void goSetUpNotifications() {
        try {
            Intent notificationIntent = new Intent();
            notificationIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            notificationIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            notificationIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            notificationIntent.putExtra("app_package", getPackageName());
            notificationIntent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(notificationIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    /**
     * Builds the drawer variant: fills the drawer header with the user's profile and wires the
     * menu to swap the fragment shown in main_fl.
     */
    private void initArentiView() {
        View top_layout = findViewById(R.id.tool_bar_menu);
        drawerLayout = findViewById(R.id.drawerLayout);
        rightLayout = findViewById(R.id.rl_right);
        msgText = findViewById(R.id.tv_title_msg);
        nickNameText = findViewById(R.id.nickname_text);
        TextView acc = findViewById(R.id.tv_account);
        // The toolbar menu view may be missing in this layout, so it is hidden only when found.
        if (top_layout != null) {
            top_layout.setVisibility(View.GONE);
        }
        TextView fromCountry = findViewById(R.id.from_country);
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        // The header is filled only when the user has an image URL; otherwise the name, account
        // and country stay as the layout defines them.
        if (userInfo != null) {
            if (userInfo.getImageUrl() != null) {
                FenrofenGlideImgHelper.setHeadshotByOSS((SimpleDraweeView) findViewById(R.id.head_cion), userInfo.getImageUrl());
                nickNameText.setText(userInfo.getNickName());
                acc.setText(userInfo.getUserAccount());
                title.setText(userInfo.getNickName());
                title.setTextColor(getResources().getColor(R.color.color_main));
                // The country name is shown in the device language: for example a default language
                // en with country code FR gives France.
                Locale systemLocal = new Locale(Locale.getDefault().getLanguage(), FenrofenUser.getInstance().getUserInfo().getCountryCode());
                fromCountry.setText(systemLocal.getDisplayCountry(systemLocal));
            }
        }

        recyclerView = findViewById(R.id.recyclerView);
        ivBack.setOnClickListener(view -> drawerLayout.openDrawer(DRAWER_DIR));

        // Menu positions from ArentiMenuAdapter index straight into this list: 0 home, 1 messages,
        // 2 account.
        fragments.add(HomeFragment.newInstance());
        BaseFragment baseFragment = CustomUiManager.isShowDetailInMainMsgTab() ?
                MessageSquareFragment.newInstance() : MainMsgNoDetailFragment.newInstance();
        fragments.add(baseFragment);
        fragments.add(AccountFragment.newInstance(FenrofenUser.getInstance().getUserInfo()));
        // Picking a menu item closes the drawer and replaces the visible fragment at that
        // position.
        adapter = new ArentiMenuAdapter(this, position -> {
            drawerLayout.closeDrawer(DRAWER_DIR);
            changeFragment(fragments.get(position));
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Home is shown first. Unlike the bottom bar, only one fragment is attached at a time and
        // each switch replaces it.
        changeFragment(fragments.get(0));
        findViewById(R.id.user_layout).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, MyInformationActivity.class);
            startActivityForResult(intent, REQUEST_MY_INFO);
        });
    }

    /**
     * Sets the toolbar for the page and then replaces the content of main_fl. The camera page gets
     * dark text with its own title and the add button; other pages hide that button.
     */
    private void changeFragment(Fragment fragment) {
        int white = getResources().getColor(R.color.white);
        int main = getResources().getColor(R.color.color_main_toolbar);
        if (fragment instanceof CameraSquareFragment) {
            rightLayout.setVisibility(View.GONE);
            msgText.setVisibility(View.VISIBLE);
            msgText.setText(R.string.device_tab_title);
            msgText.setTextColor(Color.BLACK);
            ivSubmit.setVisibility(View.VISIBLE);
            // A color filter of 0 is fully transparent, leaving the icons as drawn.
            ivBack.setColorFilter(0);
            ivSubmit.setColorFilter(0);
            ivSwitchList.setColorFilter(0);
        } else {
            if (fragment instanceof MessageSquareFragment) {
                msgText.setVisibility(View.VISIBLE);
                msgText.setText(R.string.msg_tab_title);
            } else {
                msgText.setVisibility(View.GONE);
            }
            ivSubmit.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);
            // Icons and title turn white only when the toolbar color differs from white, so they
            // stay visible on a colored bar.
            if (main != white) {
                msgText.setTextColor(white);
                ivBack.setColorFilter(white);
                ivSubmit.setColorFilter(white);
                ivSwitchList.setColorFilter(white);
            } else {
                ivBack.setColorFilter(0);
                ivSubmit.setColorFilter(0);
                ivSwitchList.setColorFilter(0);
            }
        }

        // commit is asynchronous, so the new fragment is attached on a later main-thread pass, not
        // when this method returns.
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.main_fl, fragment);
        beginTransaction.commit();
    }

    /**
     * Connects to MQTT after 500 ms and records each connection event. Lost-connection events are
     * rate-limited by isTooFrequently.
     */
    private void startMqttServer() {
        new Handler().postDelayed(() -> FenrofenUser.getInstance().connectMqttServer(FenrofenApplication.getInstance()), 500);
        FenrofenUser.getInstance().addMqttLogCallback(new IMqttLogCallback() {
            @Override
            public void startConnect(String server, String clientId, int code) {
                UserInfo user = FenrofenUser.getInstance().getUserInfo();
                EventRecorder.recordActionAlibabaMqttConnect("connecting", server, user != null ? user.getUserID() + "" : "", FenrofenApplication.getInstance().activityCount, null);
            }

            @Override
            public void connectionLost(String server, int code) {
                // Disconnects closer than 3 s to the last recorded one are dropped to keep
                // reconnect loops from flooding the recorder.
                if (isTooFrequently()) {
                    return;
                }
                UserInfo user = FenrofenUser.getInstance().getUserInfo();
                EventRecorder.recordActionAlibabaMqttConnect("disconnected", null, user != null ? user.getUserID() + "" : "", FenrofenApplication.getInstance().activityCount, code + "");
            }

            @Override
            public void connectSuccess(String server, int code) {
                UserInfo user = FenrofenUser.getInstance().getUserInfo();
                EventRecorder.recordActionAlibabaMqttConnect("connected", null, user != null ? user.getUserID() + "" : "", FenrofenApplication.getInstance().activityCount, "ok");
            }

            @Override
            public void connectFailed(String server, String error, int code) {
                UserInfo user = FenrofenUser.getInstance().getUserInfo();
                // For failures the server string goes in the last argument, where the other events
                // pass an error code or "ok".
                EventRecorder.recordActionAlibabaMqttConnect("failed", null, user != null ? user.getUserID() + "" : "", FenrofenApplication.getInstance().activityCount, server);
            }
        });
    }

    /**
     * Only hides the multi-view button, when the configuration value is 0; it never makes it
     * visible, which is left to showMultiView.
     */
    private void configViews() {
        if (ivMultiView.getVisibility() == View.VISIBLE) {
            int showFourVideos = CustomUiManager.getShowFourVideos(this);
            if (showFourVideos == 0) {
                ivMultiView.setVisibility(View.GONE);
            }
        }
        CustomUiManager.getSupportLanguage(this);
    }

    /**
     * Time of the last accepted lost-connection event. Starting at 0, the first event always
     * passes: at 10000 ms a 12000 ms event is dropped (2000 < 3000) without moving lastTime, and
     * one at 13500 ms passes.
     */
    private long lastTime;
    // Only an event at least 3 s after the last accepted one counts
    private boolean isTooFrequently() {
        long time = System.currentTimeMillis();
        if (time - lastTime < 3000) {
            return true;
        }
        lastTime = time;
        return false;
    }

    /**
     * Asks the SDK to resolve the user's server region from country code, phone code and account.
     * Both outcomes then refresh the statistics flag.
     */
    private void redirect() {
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        if (userInfo != null) {
            FenrofenUser.getInstance().redirect(userInfo.getCountryCode(), userInfo.getPhoneCode(),
                    userInfo.getUserAccount(), new IRedirectCallback() {
                        @Override
                        public void onSuccess() {
                            CustomUiManager.getBuriedPointEnable(MainActivity.this);
                        }

                        @Override
                        public void onError(int code, String error) {
                            CustomUiManager.getBuriedPointEnable(MainActivity.this);
                        }
                    });
        }
    }

    /**
     * Push starts only when user info is loaded; it is called from the configuration success
     * callback.
     */
    private void initPush() {
        if (FenrofenUser.getInstance().getUserInfo() != null) {
            FenrofenPushManager.getInstance().initPush(FenrofenApplication.getInstance());
        }
    }

    /**
     * In full-screen mode the window was already set up in onCreate, so the status bar is left
     * alone.
     */
    @Override
    protected void setStatusBar() {
        if (!isFullScreen()) {
            CustomUiManager.initStatusBar(MainActivity.this, toolbarLayout);
        }
    }

    /**
     * Besides restoring the tab, shows the rate-the-app dialog when every condition holds; each of
     * its buttons raises the score count, so it appears at most once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Logger.i(TAG, "main--onResume");
        // After recreation the bar goes back to tab 0, not the saved index. The value is reset so
        // this happens only once.
        if (savePosition != -1) {
            nv_bottom_tap.selectTab(0, true, true);
            savePosition = -1;
        }
        // Refreshes the drawer header name on return, since it may have changed in the profile
        // screen.
        if (!isBottomLayout) {
            UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
            if (userInfo != null) {
                if (userInfo.getImageUrl() != null) {
                    nickNameText.setText(userInfo.getNickName());
                    title.setText(userInfo.getNickName());
                }
            }
        }
        PreferenceUtils preferenceUtils = PreferenceUtils.getInstance();
        int appScoreResId = CustomUiManager.getShowAppScore(this);
        // Requires the configuration flag 1, at least 10 previews, a pending alarm message, no
        // earlier rating and a specific app channel.
        if (appScoreResId == 1 && preferenceUtils.getPreViewCount() >= 10 && preferenceUtils.getHasAlarmMsg() && preferenceUtils.getScoreCount() < 1 && SdkUtils.getAppChannel(this).equals("google")) {
            CommonUtils.showNeutralDialog(this, R.string.alert_rate_appstore_desc, R.string.com_cancel, (dialog, which) -> {
                dialog.dismiss();
                // Cancel also clears the alarm-message flag, so the dialog needs a new alarm
                // before it can qualify again. Without the score count it would still be blocked.
                preferenceUtils.addScoreCount();
                preferenceUtils.setHasAlarmMsg(false);
            }, R.string.alert_rate_appstore_rate_bad, (dialog, which) -> {
                dialog.dismiss();
                preferenceUtils.addScoreCount();
                Intent intent = new Intent(MainActivity.this, FeedbackActivity.class);
                startActivity(intent);
            }, R.string.alert_rate_appstore_rate_good, (dialog, which) -> {
                dialog.dismiss();
                preferenceUtils.addScoreCount();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
            }, true);
        }
    }

    /**
     * Routes a push payload. Bell calls go to the call screen unless expired, msgType 0 opens that
     * device's messages, and 1 or 3 open the system messages. Unparsable JSON does nothing.
     */
    public void onMessageClick(Context context, String message) {
        BaseJSONObject obj = null;
        try {
            obj = new BaseJSONObject(message);
        } catch (JSONException e) {
            Logger.e(this.getClass().getName(), e.getMessage());
        }
        // A parse failure is only logged, leaving obj null, so the method stops here.
        if (obj == null) {
            return;
        }
        System.out.println("=====json:"+obj.toString());
        long deviceId = 0;
        String deviceName = "";
        String channel = "";
        String uuid = "";
        String msgType = "";
        // Copies the known fields out of the payload; a missing key keeps the initial value, so
        // without msgType none of the routes below match.
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            switch (key) {
                case "deviceName":
                    deviceName = obj.optString(key, "");
                    break;
                case "deviceID":
                    deviceId = obj.optLong(key, 0);
                    break;
                case "channel":
                    channel = obj.optString(key, "");
                    break;
                case "uuid":
                    uuid = obj.optString(key, "");
                    break;
                case "msgType":
                    msgType = obj.optString(key, "0");
                    break;
            }
        }
        // A bell call is detected by substring checks on the raw text, needing bellVoice and one
        // of the two time keys.
        if (message != null && message.contains("bellVoice") && (message.contains("timeStamp") || message.contains("msgTime"))) {
            long msgTime = 0;
            // timeStamp is a number in the payload; msgTime is read as a string, converted, and
            // stored under timeStamp in the parsed object.
            if (message.contains("timeStamp")) {
                msgTime = obj.getLong("timeStamp");
            } else {
                msgTime = Long.valueOf(obj.getString("msgTime"));
                obj.put("timeStamp", msgTime);
            }
            // Calls older than 15 s are dropped: a call stamped at 100000 ms and opened at 116000
            // ms is 16000 ms old and only shows the expired toast.
            if ((System.currentTimeMillis() - msgTime) >= 15000) {
                CommonUtils.showToast(context.getString(R.string.alert_visitor_message_expired));
                return;
            }
            // Any open call screen is closed first so only one call is shown, and MQTT is
            // reconnected before the new call starts.
            if (BellCallActivity.getInstance() != null) {
                BellCallActivity.getInstance().finish();
            }
            FenrofenUser.getInstance().connectMqttServer(FenrofenApplication.getInstance());
            Intent intent = new Intent(context, BellCallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            bundle.putString("bellInfo", message);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }
        // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses an existing message screen instead of
        // stacking another.
        if (msgType.equals("0")) {
            try {
                Intent intent = new Intent();
                intent.setClass(context, MessageDeviceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                DeviceMessageStatus msgInfo = new DeviceMessageStatus();
                msgInfo.setDeviceName(deviceName);
                msgInfo.setDeviceID(deviceId);
                msgInfo.setDeviceUUID(uuid);
                Bundle bundle = new Bundle();
                // The channel is used only when present; Integer.parseInt throws on non-numeric
                // text, and the catch below then ends the method without navigating.
                if (!TextUtils.isEmpty(channel)) {
                    msgInfo.setChannel(Integer.parseInt(channel));
                    bundle.putInt("CHANNEL_ID", Integer.parseInt(channel));
                }
                bundle.putSerializable("msgInfo", msgInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        } else if (msgType.equals("1") || msgType.equals("3")) {
            // Types 1 and 3 both open the system-message page.
            autoToSystemMsg();
        }
    }

    /**
     * bSystem selects the message tab (1) instead of home (0) at start; the toolbar back button is
     * hidden in this layout.
     */
    private void initView(boolean bSystem) {
        initBottomNavigationBar(bSystem ? 1 : 0, bSystem);
        ivBack.setVisibility(View.GONE);
    }

    /**
     * Builds the page list, titles and icons, then configures the bar. handleCustomizeAD runs
     * before the bar is built so its inserted tab is included.
     */
    private void initBottomNavigationBar(int position, boolean bSystem) {
        fragments.add(HomeFragment.newInstance());
        BaseFragment baseFragment = CustomUiManager.isShowDetailInMainMsgTab() ?
                MessageSquareFragment.newInstance() : MainMsgNoDetailFragment.newInstance();
        fragments.add(baseFragment);
        // The web tab is added together with its title further down, both under the same
        // AppUtil.isNull test, so titles and fragments stay in step.
        boolean showGrapheneTab = !AppUtil.isNull("https://www.vendor.example/g100");
        if (showGrapheneTab) fragments.add(WebViewFragment.newInstance("https://www.vendor.example/g100", getResources().getString(R.string.device_tab_search), 1));
        fragments.add(AccountFragment.newInstance(FenrofenUser.getInstance().getUserInfo()));

        if (!AppUtil.isNull("https://www.vendor.example/g100")) {
            menuTitle = new String[]{getResources().getString(R.string.add_back_main_page),
                    getResources().getString(R.string.msg_tab_title),
                    getResources().getString(R.string.device_tab_search),
                    getResources().getString(R.string.user_me_title)};
        } else {
            menuTitle = new String[]{getResources().getString(R.string.add_back_main_page),
                    getResources().getString(R.string.msg_tab_title),
                    getResources().getString(R.string.user_me_title)};
        }
        // The icon arrays come from the configuration and must have one entry per page before
        // handleCustomizeAD inserts into them.
        selectIconItems = CustomUiManager.mainMenuSelectIcon(this);
        menuIconItems = CustomUiManager.mainMenuNormalIcon(this);
        // May insert an extra tab before the account tab and widen menuTitle and both icon arrays
        // to match.
        handleCustomizeAD();
        boolean bResId = CustomUiManager.isShowMenuText();
        if (bResId) {
            nv_bottom_tap.titleItems(menuTitle);
        }

        Resources resources = getResources();
        int tabText = resources.getInteger(R.integer.main_navigation_text_size);
        int tabIcon = resources.getInteger(R.integer.main_navigation_icon_size);
        nv_bottom_tap
                .iconSize(tabIcon)
                .tabTextSize(tabText)
                .navigationHeight(50)
                .normalIconItems(menuIconItems)
                .selectIconItems(selectIconItems)//选中时的图片资源集合
                .fragmentList(fragments)//显示的viewpager 集合
                .fragmentManager(getSupportFragmentManager())//fragmentManager
                .canScroll(false)//viewpager滑动
                .selectTextColor(ContextCompat.getColor(this, R.color.color_main))//返回tag 选中颜色
                .normalTextColor(ContextCompat.getColor(this, R.color.font_status))//返回tag 正常状态的颜色
                .centerLayoutRule(1)
                .lineColor(Color.parseColor("#eeeeee"))
                .lineHeight(DisplayUtil.dpToPx(this, 0.5f))
                .build();
        // The offscreen limit of 3 keeps pages within three positions of the current one alive, so
        // switching tabs usually does not recreate them.
        nv_bottom_tap.getViewPager().setOverScrollMode(View.OVER_SCROLL_NEVER);
        //设置viewpager多页
        nv_bottom_tap.getViewPager().setOffscreenPageLimit(3);
        if (topView != null) {
            topView.setVisibility(View.GONE);
        }
        // Selects the starting tab only when its index is within the menu; it also sets the
        // activity title from menuTitle.
        if (position < menuIconItems.length) {
            nv_bottom_tap.selectTab(position, true);
            setTitle(menuTitle[position]);
        }
    }

    /**
     * Inserts an optional extra tab before the last tab when the customize_ad_enable boolean
     * resource exists and is true. Resources are looked up by name and getIdentifier returns 0
     * when one is missing.
     */
    private void handleCustomizeAD() {
        String packageName = getPackageName();
        Resources resources = getResources();
        int resId = resources.getIdentifier("customize_ad_enable", "bool", packageName);
        if (resId != 0) {
            boolean bResId = resources.getBoolean(resId);
            if (bResId) {
                // Example: with pages home, messages, web, account (size 4), index is 3; the extra
                // page goes to 3 and account moves to 4.
                int index = fragments.size() - 1;
                fragments.add(index, CustomizeAdFragment.newInstance());

                String[] menuTitles = new String[fragments.size()];
                // Entries before index are copied unchanged; with index 3 that is titles 0 to 2.
                System.arraycopy(menuTitle, 0, menuTitles, 0, index);
                resId = resources.getIdentifier("customize_ad_navigation_title", "string", packageName);
                // A missing title resource leaves a null title for the new tab; missing icon
                // resources leave id 0 below.
                menuTitles[index] = resId != 0 ? getString(resId) : null;
                // Copies the rest one slot later: the length is size minus 1 minus index, so with
                // size 5 and index 3 one title (account) moves from 3 to 4.
                System.arraycopy(menuTitle, index, menuTitles, index + 1, fragments.size() - 1 - index);
                int[] selectIcon = new int[fragments.size()];
                System.arraycopy(selectIconItems, 0, selectIcon, 0, index);
                resId = resources.getIdentifier("customize_ad_navigation_icon_selected", "drawable", packageName);
                selectIcon[index] = resId;
                System.arraycopy(selectIconItems, index, selectIcon, index + 1, fragments.size() - 1 - index);
                int[] menuIcon = new int[fragments.size()];
                System.arraycopy(menuIconItems, 0, menuIcon, 0, index);
                resId = resources.getIdentifier("customize_ad_navigation_icon_normal", "drawable", packageName);
                menuIcon[index] = resId;
                System.arraycopy(menuIconItems, index, menuIcon, index + 1, fragments.size() - 1 - index);

                menuTitle = menuTitles;
                selectIconItems = selectIcon;
                menuIconItems = menuIcon;
            }
        }
    }

    /**
     * The bottom bar shows one dot on the message tab (1) for any of the four sources. The drawer
     * menu considers only alert and share messages.
     */
    private void updateRedDotUI(boolean hasAlert, boolean hasShare, boolean hasHome, boolean hasCustomer) {
        if (isBottomLayout) {
            nv_bottom_tap.setHintPoint(1, hasAlert || hasShare || hasHome || hasCustomer);
        } else {
            adapter.setHasNewMsg(hasAlert || hasShare);
        }
    }

    /**
     * Last known value of each source, so an update from one source can redraw the dot without
     * losing the others.
     */
    private boolean mHasAlert = false, mHasShare = false, mHasHomeShare = false, mHasCustomerMsg = false;

    /**
     * Starts a red-dot query; the result comes back through setRedDot, the listener registered in
     * onCreate.
     */
    public void getMessageHas() {
        MsgRedDotHelper.getMsgRedDot();
    }

    public void updateHasCustomerMsg(boolean has) {
        mHasCustomerMsg = has;
        updateRedDotUI(mHasAlert, mHasShare, mHasHomeShare, mHasCustomerMsg);
    }

    /**
     * Takes three flags from the helper and keeps the customer flag, which only
     * updateHasCustomerMsg sets.
     */
    public void setRedDot(MsgRedDotHelper.MsgRedDot msg) {
        mHasAlert = msg.hasAlert;
        mHasShare = msg.hasShare;
        mHasHomeShare = msg.hasHomeShare;
        updateRedDotUI(mHasAlert, mHasShare, mHasHomeShare, mHasCustomerMsg);
    }

    /**
     * Holds the exact listener instance registered with MsgRedDotHelper so onDestroy can remove
     * it.
     */
    private MsgRedDotHelper.RedDotListener setRedDot;

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    private final ActivityResultLauncher<Intent> bindEmailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == RESULT_OK && result.getData()!=null) {
                if (result.getData().getBooleanExtra("bindSuccess",false) && bindEmailDialog!=null) {
                    bindEmailDialog.dismiss();
                }
            }
        }
    });

    /**
     * Back on key-up is consumed here and turned into the double-press exit; other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Finishes the activity for the exit-app broadcast when msgId is 0 or absent; other ids leave
     * it open.
     */
    private ExitAppReceiver exitReciver = new ExitAppReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int msgId = intent.getIntExtra("msgId", 0);
            if (msgId == 0) {
                finish();
            }
        }
    };

    /**
     * The first press shows a toast and arms isExit, and message 0 after 2000 ms disarms it. A
     * second press within those 2 s exits the app.
     */
    public void exit() {
        if (!isExit) {
            isExit = true;
            CommonUtils.showToast(getString(R.string.toast_press_twice_exit));
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            FenrofenApplication.getInstance().exitApp(0);
        }
    }

    private boolean isExit;
    /**
     * Created on the main thread during construction, so messages are handled there. Message 0
     * ends the exit window and 200 shows the account move dialog.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    isExit = false;
                    break;
                case 200:
                    new AccountMoveDialog(MainActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            start2Activity(AccountMoveActivity.class);
                        }
                    }).show();
                    break;
            }
            return false;
        }
    });

    /**
     * Makes the toolbar's right button open the add-device flow; NoDoubleClickUtil drops quick
     * repeat taps so only one screen starts.
     */
    @Override
    public void showAddDeviceView() {
        ivSubmit.clearAnimation();
        ivSubmit.setVisibility(View.VISIBLE);
        ivSubmit.setOnClickListener(view -> {
            if (NoDoubleClickUtil.isDoubleClick()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, AddSeriesTypeActivity.class);
            // Result code 0x3a is 58; it is not handled in this class's onActivityResult.
            startActivityForResult(intent, 0x3a);
        });
        // The 10 dp padding is converted to pixels for the current screen density.
        int padding = DisplayUtil.dip2px(this, 10f);
        ivSubmit.setPadding(padding, padding, padding, padding);
    }

    /**
     * A later call replaces the click listener, so the button always opens the most recent list.
     */
    @Override
    public void showMultiView(boolean show, ArrayList<CameraInfo> list) {
        // The button appears only when the configuration value is 1, the home tab (0) is selected
        // and show is true.
        isShowMultiView = show;
        int showFourVideos = CustomUiManager.getShowFourVideos(this);
        if (showFourVideos == 1 && getTabSelect() == 0 && show) {
            ivMultiView.setVisibility(View.VISIBLE);
        } else {
            ivMultiView.setVisibility(View.GONE);
        }
        ivMultiView.setOnClickListener(v -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceList", list);
            intent.putExtras(bundle);
            intent.setClass(this, MultiVideoActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public ImageView getRightImageView() {
        return ivSubmit;
    }

    @Override
    public ImageView getLeftImageView() {
        return ivSwitchList;
    }

    /**
     * Bottom layout reports the pager's current item; the drawer layout reports the menu adapter's
     * selected position.
     */
    @Override
    public int getTabSelect() {
        if (isBottomLayout) {
            return nv_bottom_tap.getViewPager().getCurrentItem();
        }
        return adapter.getCurrentPosition();
    }

    /**
     * Asks for confirmation only when migration is enabled; confirming starts the progress dialog
     * and the server call.
     */
    @Override
    public void migrateData() {
        if (Preference.MIGRATE) {
            CommonUtils.showDlg(MainActivity.this, getString(R.string.alert_tips)
                    , getString(R.string.alert_warn_data_migrate), getString(R.string.com_ok)
                    , (dialog, which) -> {
                        dialog.dismiss();
                        postMigrateData();
                    }, getString(R.string.com_cancel)
                    , (dialog, which) -> dialog.dismiss(), false);
        }
    }

    /**
     * The progress is capped at 98% so it cannot complete while the migration and reboots are
     * still running; rebootSuccess lifts the cap.
     */
    private void postMigrateData() {
        startRoundProgressDialog(getString(R.string.alert_upgrading_data));
        getRoundProgressDialog().setUpperLimitProgress(98);
        if (!NetUtil.isConnected(this)) {
            stopRoundProgressDialog();
            CommonUtils.showToast(R.string.toast_network_error);
            return;
        }
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        String codeCountry = userInfo.getCountryCode();
        // A non-empty migration country code overrides the user's own country code.
        if (Preference.MIGRATE_COUNTRY_CODE != null && !Preference.MIGRATE_COUNTRY_CODE.isEmpty()) {
            codeCountry = Preference.MIGRATE_COUNTRY_CODE;
        }
        // On success every device is rebooted and the dialog text switches to the reboot message.
        FenrofenUser.getInstance().migrateData(String.valueOf(userInfo.getUserID()), codeCountry, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                rebootDevice();
                getRoundProgressDialog().setMessage(getString(R.string.user_data_upgrade_reboot));
            }

            @Override
            public void onError(int code, String error) {
                // Code 1064 takes no action; 1002 closes the progress dialog and shows the
                // migration failure dialog.
                if (code == 1064) {
                } else if (code == 1002) {
                    stopRoundProgressDialog();
                    CommonUtils.showDialog(MainActivity.this, getString(R.string.alert_data_migrate_fail), (dialog, which) -> dialog.dismiss(), true);
                }
            }
        });
    }

    /**
     * Completes the migration by rebooting every device in the account. rebootNum counts finished
     * devices, and exactly one of the three callbacks below increments it per device.
     * rebootSuccess runs when the count equals devList.size(), at once for an account with no
     * devices, and with the failure text when the list cannot be read. Devices of type 4 or 5 are also
     * sent a remote wake-up before the connection attempt.
     */
    private void rebootDevice() {
        FenrofenUser.getInstance().getDeviceList(new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice fenrofenDevice) {
                // The converted list is both iterated and used as the target count for rebootNum.
                ArrayList devList = JsonUtil.FenrofenDeviceToCameraInfo(fenrofenDevice);
                if (devList.isEmpty()) {
                    rebootSuccess();
                }
                for (int i = 0; i < devList.size(); i++) {
                    BaseDeviceInfo info = (BaseDeviceInfo) devList.get(i);
                    if (info.getDevTypeID() == 4 || info.getDevTypeID() == 5) {
                        FenrofenUser.getInstance().remoteWakeUp(info.getDeviceID(), new IResultCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int i, String s) {

                            }
                        });
                    }
                    // Each device gets its own controller so every callback reboots the device it
                    // connected to.
                    FenrofenDeviceController deviceController = new FenrofenDeviceController();
                    deviceController.setCameraInfo((CameraInfo) info);
                    deviceController.startConnect(new FenrofenDeviceListener() {
                        @Override
                        public void onSuccess(String s) {
                            // Reboot is requested only after the connection succeeds; its success
                            // and failure both count the device as finished.
                            deviceController.reboot(new FenrofenDeviceListener() {
                                @Override
                                public void onSuccess(String s) {
                                    rebootNum++;
                                    if (rebootNum == devList.size()) {
                                        rebootSuccess();
                                    }
                                }

                                @Override
                                public void onFailed(String s) {
                                    rebootNum++;
                                    if (rebootNum == devList.size()) {
                                        rebootSuccess();
                                    }
                                    Log.e(TAG, s);
                                }
                            });
                        }

                        @Override
                        public void onFailed(String s) {
                            // A device that cannot be connected marks the whole run as not fully
                            // successful but is still counted as finished.
                            allConnect = false;
                            rebootNum++;
                            if (rebootNum == devList.size()) {
                                rebootSuccess();
                            }
                        }

                    });
                }

            }

            @Override
            public void onError(int i, String s) {
                // Without a device list there is nothing to reboot, so the run ends at once with
                // the failure text.
                allConnect = false;
                rebootSuccess();
            }
        });
    }

    /**
     * Lifts the cap to 100% and sets interval 50 so the progress can finish. When it completes,
     * the result dialog appears, and its button logs the account out.
     */
    private void rebootSuccess() {
        getRoundProgressDialog().setUpperLimitProgress(100);
        getRoundProgressDialog().setInterval(50);
        String success = getString(R.string.user_data_upgrade_success);
        if (!allConnect) {
            success = getString(R.string.user_data_upgrade_failure);
        }
        String finalSuccess = success;
        // The text is captured in a final local because the lambda runs later, when the progress
        // listener fires.
        getRoundProgressDialog().addOnProgressListener(() -> CommonUtils.showDialog(MainActivity.this,
                finalSuccess,
                (dialog, which) -> {
                    dialog.dismiss();
                    logoutAccount();
                }, false));
    }

    /**
     * MQTT is disconnected before logout. Both outcomes clear auto-login data and signal a token
     * change, so the user leaves the account even if the logout request fails.
     */
    private void logoutAccount() {
        showLoading(getString(R.string.user_logout));
        FenrofenUser.getInstance().disConnectMqttService();
        FenrofenUser.getInstance().logout(new ILogoutCallback() {
            @Override
            public void onSuccess(int status) {
                CommonUtils.clearAutoLoginData();
                FenrofenApplication.getInstance().tokenChange();
            }

            @Override
            public void onError(int status, String error) {
                CommonUtils.clearAutoLoginData();
                FenrofenApplication.getInstance().tokenChange();
            }
        });
    }


    /**
     * Closes the progress dialog only when it exists and is showing; any exception while closing
     * is swallowed.
     */
    public void stopRoundProgressDialog() {
        try {
            if (getRoundProgressDialog() != null && getRoundProgressDialog().isShowing()) {
                getRoundProgressDialog().dismiss();
                getRoundProgressDialog().stopProgress();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the dialog lazily on first use and shows it with the message. Nothing happens while
     * the activity is finishing.
     */
    public void startRoundProgressDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (getRoundProgressDialog() == null) {
            setRoundProgressDialog(RoundProgressDialog.createDialog(this));
        }
        // When the dialog is already showing, neither the message nor the progress is touched.
        if (!getRoundProgressDialog().isShowing()) {
            getRoundProgressDialog().setMessage(message);
            getRoundProgressDialog().show();
            getRoundProgressDialog().startProgress();
        }
    }

    public RoundProgressDialog getRoundProgressDialog() {
        return mRoundProgressDialog;
    }

    public void setRoundProgressDialog(RoundProgressDialog mRoundProgressDialog) {
        this.mRoundProgressDialog = mRoundProgressDialog;
    }
    private boolean isShowUpdateDialog = false;

    /**
     * Reloads the drawer avatar after the profile screen closes, whatever its result code, since
     * the image may have changed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_MY_INFO) {
            SimpleDraweeView head = findViewById(R.id.head_cion);
            FenrofenGlideImgHelper.setHeadshotByOSS(head, FenrofenUser.getInstance().getUserInfo().getImageUrl());
        }
    }

    @Override
    public FragmentManager getViewFragmentManager() {
        return getSupportFragmentManager();
    }

    /**
     * Listens for the exit-app broadcast; unRegisterTokenReceiver removes it.
     */
    @Override
    public void registerExitAppReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenrofen.test.exit_app");
        registerReceiver(exitReciver,filter);
    }

    /**
     * The receiver field is cleared after unregistering, so a second call skips
     * unregisterReceiver.
     */
    @Override
    public void unRegisterTokenReceiver() {
        if (exitReciver != null) {
            unregisterReceiver(exitReciver);
            exitReciver = null;
        }
    }

    /**
     * Releases what onCreate set up: the red-dot listener, the static drawer click hook, RxBus
     * subscriptions, the network observer and the alert database. The customer listener is removed
     * after super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        MsgRedDotHelper.removeListener(setRedDot);
        // Cleared so the static field no longer holds a listener that references this destroyed
        // activity.
        CommonClickForClickIntentLayout.mainDrawerClickListener = null;
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        stopListenShowOrder();
        NetObserver.stop(this);
        AlertMsgDb.getInstance(this).closeSQLiteDatabase();
        super.onDestroy();
        FenrofenIotController.getInstance().removeCustomerMsgListener(listener);
        Logger.i(TAG, "main--onDestroy");

    }
    /**
     * Only the bottom layout stores its tab; the drawer layout stores nothing, so savePosition
     * stays -1 there.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (isBottomLayout) {
            outState.putInt("savePosition", nv_bottom_tap.getViewPager().getCurrentItem());
            Logger.i(TAG, "main--savePosition: " + nv_bottom_tap.getViewPager().getCurrentItem());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Only UI type 3 toggles the status bar; other UI types ignore the call.
     */
    public void switchStatusBar(boolean isShow) {
        if (CustomUiManager.getCustomUiType(this) == 3) {
            CustomUiManager.switchStatusBar(this, toolbarLayout, isShow);
        }
    }

    /**
     * Subscribes on the main thread to two RxBus events: ShowCustomer opens the customer-service
     * message page, and OpenMenu opens the navigation drawer.
     */
    private void listenShowOrder() {
        order = RxBus.getInstance().toObservable(RxEvent.ShowCustomer.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxEvent.ShowCustomer>() {
                    @Override
                    public void accept(RxEvent.ShowCustomer showCustomer) throws Exception {
                        autoToCustomServiceMsg();
                    }
                });
        // drawerLayout is assigned only by initArentiView, so opening the drawer depends on the
        // drawer layout being in use.
        orderMenu = RxBus.getInstance().toObservable(RxEvent.OpenMenu.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxEvent.OpenMenu>() {
                    @Override
                    public void accept(RxEvent.OpenMenu msgInfo) throws Exception {
                        drawerLayout.openDrawer(DRAWER_DIR);
                    }
                });
    }

    /**
     * Disposes both subscriptions from listenShowOrder; null checks cover the case where it never
     * ran.
     */
    private void stopListenShowOrder() {
        if (order != null) {
            order.dispose();
        }
        if (orderMenu != null) {
            orderMenu.dispose();
        }
    }
}
