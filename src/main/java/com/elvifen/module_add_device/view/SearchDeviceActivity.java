/*
 * Shows the list of devices found during setup and hands the flow on to the next setup screen.
 * onCreate injects the presenter and gives it either the launch extras or, after recreation, the
 * saved copy of them. The presenter then supplies the adapter and starts the search, and the
 * activity fills the list and adds an animated loading footer. It also reacts to presenter
 * callbacks for renaming, refresh end and enabling the next step. The bottom button leaves through
 * the presenter until setBottomNameNext(true) is called; after that it forwards the camera and
 * launch flags to a room or guide screen chosen by device and distribution type.
 */
package com.elvifen.module_add_device.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.adapter.SearchResultAdapter;
import com.elvifen.module_add_device.contract.SearchDeviceContract;
import com.elvifen.module_add_device.di.components.DaggerSearchDeviceComponent;
import com.elvifen.module_add_device.di.modules.SearchDeviceModule;
import com.elvifen.module_add_device.presenter.SearchDevicePresenter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.Distribution;
import com.fenrofen.base.statistic.EventRecorder;
import com.fenrofen.base.util.ARouterUtil;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.EmojiFilter;
import com.fenrofen.base.view.RoundProgressBar;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshBase;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshRecyclerView;
import com.fenrofen.base.view.widget.CustomEditDialog;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.common.DeviceType;

import javax.inject.Inject;

public class SearchDeviceActivity extends BaseActivity implements SearchDeviceContract.View {
    /**
     * Null until the Dagger component injects it in onCreate, so initData and the dialog listeners
     * below rely on that call having run first.
     */
    @Inject
    SearchDevicePresenter presenter;

    @BindView(R2.id.rv_device_list)
    public PullToRefreshRecyclerView pullToRefreshRecyclerView;
    @BindView(R2.id.search_progress)
    public RoundProgressBar searchProgress;
    @BindView(R2.id.pps_back_home)
    public TextView pps_back_home;
    private SearchResultAdapter searchResultAdapter;

    private View bottomView;
    /**
     * Set only through setBottomNameNext; decides whether the bottom button forwards to the next
     * setup screen or leaves through the presenter.
     */
    private boolean isNext = false;
    /**
     * Built on the first editDevice call and reused afterwards; its tag carries the CameraInfo
     * being renamed.
     */
    private CustomEditDialog customEditDialog;

    /**
     * Checks the typed alias before renaming. A null or empty alias, or one containing emoji,
     * shows a toast and returns with the dialog still open so it can be corrected. Only a valid
     * name dismisses the dialog, shows a loading indicator and asks the presenter to rename the
     * camera stored in the dialog tag.
     */
    private DialogInterface.OnClickListener positiveEditListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            CameraInfo cameraInfo = (CameraInfo) customEditDialog.getTag();
            final String alias = customEditDialog.getMessage();
            if (null == alias || alias.length() == 0) {
                showToast(getString(R.string.toast_alias_null));
                return;
            }
            if (EmojiFilter.containsEmoji(alias)) {
                showToast(getString(R.string.toast_name_format_error));
                return;
            }
            dialog.dismiss();
            showLoading(getString(R.string.toast_wait));
            presenter.renameDeviceNickname(cameraInfo,alias);
        }
    };
    private DialogInterface.OnClickListener negativeEditListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_device);
        CustomUiManager.initStatusBar(this, toolbarLayout);
        // Injection has to come before presenter.initData below, which would otherwise be called
        // on a null presenter.
        DaggerSearchDeviceComponent.builder()
                .searchDeviceModule(new SearchDeviceModule(this))
                .build().inject(this);
        // A fresh start passes the launch extras; a recreation passes the saved state, which
        // onSaveInstanceState fills with those same extras.
        presenter.initData(this, savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        // initData runs before initView because initView installs the adapter that initData takes
        // from the presenter, and addFooterView needs it non-null.
        initData();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventRecorder.recordEnterDeviceAdd1();
    }

    @Override
    public void initData() {
        searchResultAdapter = presenter.getAdapter();
        // The search is started before initView attaches the adapter to the list.
        presenter.startSearchDevice();

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.com_device_connect_success));
        ivBack.setVisibility(View.GONE);

        // Pull gestures are turned off, so the list changes only through the adapter;
        // onRefreshComplete just resets the widget's refresh state.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshRecyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
        pullToRefreshRecyclerView.getRefreshableView().setAdapter(searchResultAdapter);
        addFooterView();

    }

    private void addFooterView() {
        bottomView = LayoutInflater.from(this).inflate(R.layout.layout_add_bottom, null);
        searchResultAdapter.addFooterView(bottomView);
        SimpleDraweeView bgView = bottomView.findViewById(R.id.bg_loading);
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/" + R.mipmap.ic_loading))
                .build();
        bgView.setController(draweeController);
    }

    @OnClick(R2.id.pps_back_home)
    public void goBackHome() {
        if (isNext) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cameraInfo", presenter.getCameraInfo());
            // Missing keys fall back to IPC and false, so the next screen always receives all
            // three values along with the camera.
            bundle.putInt("deviceTypeID", getIntent().getExtras().getInt("deviceTypeID", DeviceType.IPC));
            bundle.putBoolean("FLAG_CHIME", getIntent().getExtras().getBoolean("FLAG_CHIME", false));
            bundle.putBoolean("hasConnected", getIntent().getExtras().getBoolean("hasConnected", false));

            // The room screen opens directly for CHIME, JINGLE4 and NVR_NEUTRAL devices and for
            // wired or 4G distribution, with QR assumed when no distribution was passed. Every
            // other case goes to the guide route with the isSetRoom marker. Example: an IPC added
            // by QR matches none of the checks and takes the else branch.
            if (getIntent().getExtras().getInt("deviceTypeID", DeviceType.IPC) == DeviceType.CHIME
                    || getIntent().getExtras().getInt("DistributionType", Distribution.DISTRIBUTION_QR) == Distribution.DISTRIBUTION_WIRED
                    || getIntent().getExtras().getInt("DistributionType", Distribution.DISTRIBUTION_QR) == Distribution.DISTRIBUTION_4G
                    || getIntent().getExtras().getInt("deviceTypeID", DeviceType.IPC) == DeviceType.JINGLE4
                    || getIntent().getExtras().getInt("deviceTypeID", DeviceType.IPC) == DeviceType.NVR_NEUTRAL) {
                Intent intent = new Intent(this, AddDeviceSetRoomActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                bundle.putString("isSetRoom", "isSetRoom");
                ARouterUtil.goActivity("/app/device/guide/right/activity", bundle);
            }

        } else {
            presenter.goBackHome();
        }
    }

    @Override
    public void setBottomNameNext(boolean isright) {
        isNext = isright;
        if (isright) {
            pps_back_home.setText(getResources().getString(R.string.com_next));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The launch extras are saved so that onCreate hands them back to the presenter on
        // recreation.
        if (getIntent().getExtras() != null) {
            outState.putAll(getIntent().getExtras());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The presenter is notified on every call to finish, after the activity's own handling.
        presenter.finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed on key release and routed to the presenter, as the bottom button is
        // before the next step, so the default back handling never runs.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                presenter.goBackHome();
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onRefreshComplete() {
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void editDevice(CameraInfo cameraInfo) {
        // The dialog is built once with the first camera's name. Later calls reuse it and only
        // swap the tag and message, so the positive listener renames the camera passed most
        // recently.
        if (customEditDialog == null) {
            customEditDialog = showEditDlg(this, getString(R.string.com_add_camera_modify_device_namer), cameraInfo.getDeviceName(),
                    getString(R.string.com_ok), positiveEditListener,
                    getString(R.string.com_cancel), negativeEditListener, false);
        }
        customEditDialog.setTag(cameraInfo);
        customEditDialog.setMessage(cameraInfo.getDeviceName());
        customEditDialog.show();
    }

    /**
     * Returns null if building the dialog throws. A null button label leaves that button out, and
     * cancelFlag false blocks both back-key and outside-touch dismissal.
     */
    private CustomEditDialog showEditDlg(Context context, String title,
                                         String message, String positiveStr,
                                         android.content.DialogInterface.OnClickListener positiveListener,
                                         String negativeStr,
                                         android.content.DialogInterface.OnClickListener negativeListener, boolean cancelFlag) {
        CustomEditDialog dialog = null;
        try {
            CustomEditDialog.Builder builder = new CustomEditDialog.Builder(context);
            builder.setTitle(title).setMessage(message);
            if (positiveStr != null) {
                builder.setPositiveButton(positiveStr, positiveListener);
            }

            if (negativeStr != null) {
                builder.setNegativeButton(negativeStr, negativeListener);
            }
            dialog = builder.create();
            dialog.setCancelable(cancelFlag);
            dialog.setCanceledOnTouchOutside(cancelFlag);
        } catch (Exception e) {
            return null;
        }
        return dialog;
    }

    @Override
    public void goSingleVideoPlayActivity(Bundle bundle) {
        // Opens the playback route expecting a result, tagged with request code 10.
        ARouterUtil.goActivityForResult("/app/device/single/video/activity", bundle, this, 10);
    }
}
