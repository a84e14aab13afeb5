/*
 * Runs a camera scan, keeps only wired cameras that checkDeviceStatus reports as addable, and
 * lists them so the user can pick one to set up. Each detection goes to
 * FenrofenUser.checkDeviceStatus as a one-item list. A returned camera is appended to totalList,
 * which backs the adapter, only when it has add status 3 and its serial number is not yet listed.
 * Picking a row adds the camera's config IP and serial number to the incoming extras, opens
 * AddWiredActivity with request code 93 and stops the scan. A RESULT_OK from there is passed back
 * to this screen's caller, and a scan that ends with nothing listed brings up a dialog offering to
 * scan again.
 */
package com.elvifen.module_add_device.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.adapter.SearchWiredDeviceAdapter;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.base.adapter.BaseAdapter;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.view.widget.CustomDialog;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.common.DeviceType;
import com.fenrofen.sdk.listener.CameraSearchListener;
import com.fenrofen.sdk.utils.MangerCameraScanUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectDeviceActivity extends BaseActivity {

    private ArrayList<CameraInfo> cameraStatusInfos;
    private int deviceTypeID;
    private MangerCameraScanUtils mangerCameraScan;
    private CustomDialog failDialog;
    public Bundle bundle;

    private RelativeLayout mRlSearch;
    private ImageView mIvSearch;
    private RecyclerView mRvDevice;
    private SearchWiredDeviceAdapter searchWiredDeviceAdapter;
    private int distributionType;

    /**
     * The lists and the two final constants are assigned here because their declarations at the
     * end of the class have no initializers. totalList must exist before initView hands it to the
     * adapter.
     */
    public ConnectDeviceActivity() {
        HANDLER_MSG_ADD = 256;
        HANDLER_MSG_FINISH = 257;
        myFirstSnList = new ArrayList<>();
        myDeviceList = new ArrayList<>();
        totalList = new ArrayList<>();
        cameraStatusInfos = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_device);
        // initView runs first so that the adapter and list views exist before initData starts the
        // scan whose callbacks update them.
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void initView() {
        CustomUiManager.initStatusBar(this, toolbarLayout);
        setTitle(getString(R.string.com_connect_camera));

        mRlSearch = findViewById(R.id.rl_search);
        mIvSearch = findViewById(R.id.iv_search);
        mRvDevice = findViewById(R.id.rv_device);

        Glide.with(this).load(R.drawable.add_device_connect_search_device).into(mIvSearch);
        mRvDevice.setLayoutManager(new LinearLayoutManager(this));
        searchWiredDeviceAdapter = new SearchWiredDeviceAdapter(totalList, R.layout.item_search_wired_square_camera);
        mRvDevice.setAdapter(searchWiredDeviceAdapter);
        searchWiredDeviceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                // Writes into the extras bundle this screen was started with, so AddWiredActivity
                // receives the original keys plus the chosen camera's IP and serial number.
                bundle.putString("CameraInfoConfigIp", totalList.get(position).getWireConfigIp());
                bundle.putString("CameraInfoSn", totalList.get(position).getSnNum());
                intent.setClass(ConnectDeviceActivity.this, AddWiredActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 93);
                // The scan is stopped once a camera has been chosen.
                if (mangerCameraScan != null) {
                    mangerCameraScan.finish();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.bundle = getIntent().getExtras();
        if (bundle != null) {
            // Falls back to IPC only when extras exist but lack the key. Without any extras,
            // deviceTypeID keeps the int default of 0.
            deviceTypeID = bundle.getInt("deviceTypeID", DeviceType.IPC);
        }
        // The scanner must be created first, because startSearchDevice calls it without a null
        // check.
        initSearchDeviceParams();
        startSearchDevice();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

    }

    public void startSearchDevice() {
        mangerCameraScan.startSearchDevice(false, -1, 93);
    }

    public void initSearchDeviceParams() {
        mangerCameraScan = new MangerCameraScanUtils(null, null, 0, new CameraSearchListener() {
            @Override
            public void onCameraSearchDetected(CameraInfo detected) {
                // Null detections and cameras that are not wired are ignored.
                if (detected != null && detected.isWireDevice()) {
                    if (cameraStatusInfos == null) {
                        cameraStatusInfos = new ArrayList<>();
                    }
                    // The list object is reused but cleared first, so each status request carries
                    // only the camera that was just detected.
                    cameraStatusInfos.clear();
                    cameraStatusInfos.add(detected);

                    FenrofenUser.getInstance().checkDeviceStatus(cameraStatusInfos, deviceTypeID, new IDeviceStatusCallback() {
                        @Override
                        public void onSuccess(ArrayList<CameraInfo> list) {
                            for (int i = 0; i < list.size(); i++) {
                                CameraInfo info = list.get(i);
                                // isExists also refreshes the add status of a camera that is
                                // already listed, so a repeat detection updates that entry but
                                // never adds a duplicate row.
                                boolean isExists = isExists(info);
                                // add status 3: the device can still be added
                                if (!isExists && (info.getAddStatus() == 3)) {
                                    // On the first addition the search animation is hidden and the
                                    // list is shown. Later additions skip this because the list is
                                    // already visible.
                                    if (mRvDevice.getVisibility() == View.GONE) {
                                        mRlSearch.setVisibility(View.GONE);
                                        mRvDevice.setVisibility(View.VISIBLE);
                                    }
                                    totalList.add(info);
                                    searchWiredDeviceAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            showRequestErrorDesc(errorCode);
                        }
                    });
                }
            }

            @Override
            public void onCameraSearchFinished() {
                // The prompt appears only when nothing was listed. A scan that found at least one
                // addable camera ends without a message.
                if (totalList == null || totalList.size() <= 0) {
                    // The dialog is built once and reused, so later empty scans show the same
                    // instance again.
                    if (failDialog == null) {
                        failDialog = CommonUtils.showDlg(ConnectDeviceActivity.this, getString(R.string.alert_tips),
                                getString(R.string.alert_search_bluetooth_unfound), getString(R.string.alert_search_bluetooth_rescan),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Rescan replaces mangerCameraScan with a new instance and
                                        // a new listener, and searches again.
                                        initSearchDeviceParams();
                                        startSearchDevice();
                                        dialogInterface.dismiss();
                                    }
                                }, getString(R.string.com_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                }, false);
                    }
                    failDialog.show();
                }
            }

            @Override
            public void onRefreshProgress(int progress) {

            }
        }, false);
    }

    /**
     * Does a linear search of totalList by serial number. On the first match it copies the new add
     * status into the stored entry and stops. For example, if the list holds serial A with status
     * 3 and a new result for A has status 1, the stored entry becomes status 1 and the method
     * returns true, so the caller adds nothing.
     */
    private boolean isExists(CameraInfo info) {
        boolean isExists = false;
        for (int i = 0; i < totalList.size(); i++) {
            if (info.getSnNum().equals(totalList.get(i).getSnNum())) {
                totalList.get(i).setAddStatus(info.getAddStatus());

                isExists = true;
                break;
            }
        }
        return isExists;
    }

    @Override
    public void finish() {
        super.finish();
        // Stopping the scan here covers every way the screen closes, including after a successful
        // add.
        if (mangerCameraScan != null) {
            mangerCameraScan.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches behave the same way. Any request that returns RESULT_OK passes its data to
        // this screen's caller and closes the screen, and any other result leaves the list on
        // screen.
        switch (requestCode) {
            case 93:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
            default:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }
                break;
        }
    }

    private ArrayList<String> myFirstSnList;
    private ArrayList<CameraInfo> myDeviceList;
    /**
     * Cameras shown in the list, one per serial number, in the order they were found to be
     * addable.
     */
    private List<CameraInfo> totalList;
    private final int HANDLER_MSG_ADD;
    private final int HANDLER_MSG_FINISH;
}
