/*
 * Runs the LAN search that ends device set-up. Each device the scanner reports is checked with the
 * cloud and added to the account when its add status is 3. Added devices fill the adapter's list
 * and turn the bottom button into Next. pending counts devices still being checked or added, and
 * searchFinished marks the scan's end. Only when both show nothing left and nothing was added does
 * checkFailed open the failure screen.
 */
package com.elvifen.module_add_device.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.adapter.SearchResultAdapter;
import com.elvifen.module_add_device.contract.SearchDeviceContract;
import com.elvifen.module_add_device.view.SearchDeviceFailedActivity;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.common.DeviceType;
import com.fenrofen.sdk.listener.CameraSearchListener;
import com.fenrofen.sdk.utils.MangerCameraScanUtils;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

/**
 * The search at the end of a set-up: finds the new device on the LAN (the flow's serial, addSnNum,
 * when it has one; else any device of its type), adds each one that can be added to the account
 * and lists it; the user may rename it. A search that adds nothing opens the failure screen.
 */
public class SearchDevicePresenter implements SearchDeviceContract.Presenter {
    private final SearchDeviceContract.View view;
    private Activity activity;
    private Bundle bundle;
    /**
     * Backing list shared with the adapter; item clicks look devices up in it by position.
     */
    private final ArrayList<CameraInfo> devices = new ArrayList<>();
    private SearchResultAdapter adapter;
    private MangerCameraScanUtils scanUtils;
    private CameraInfo cameraInfo;
    /** Found devices still being checked or added. */
    private int pending;
    /**
     * Set once the scanner reports its end; the failure check waits for it.
     */
    private boolean searchFinished;

    @Inject
    public SearchDevicePresenter(SearchDeviceContract.View view) {
        this.view = view;
    }

    @Override
    public void initData(Context context, Bundle extras) {
        // The context must be an Activity, since this class later starts and finishes screens
        // through it.
        activity = (Activity) context;
        bundle = extras != null ? extras : new Bundle();
        adapter = new SearchResultAdapter(devices, R.layout.item_search_result);
        adapter.setOnItemClickListener(position -> view.editDevice(devices.get(position)));
    }

    public SearchResultAdapter getAdapter() {
        return adapter;
    }

    public void startSearchDevice() {
        // Device type from the extras, IPC when absent; the same value goes to both the scanner
        // and the status check.
        int deviceTypeID = bundle.getInt("deviceTypeID", DeviceType.IPC);
        scanUtils = new MangerCameraScanUtils(activity, bundle.getString("addSnNum"), deviceTypeID, new CameraSearchListener() {
            @Override
            public void onCameraSearchDetected(CameraInfo info) {
                // Counted up before the async check, so checkFailed cannot fire while this device
                // is in flight. Every branch below ends in done.
                pending++;
                FenrofenUser.getInstance().checkDeviceStatus(new ArrayList<>(Collections.singletonList(info)), deviceTypeID, new IDeviceStatusCallback() {
                    @Override
                    public void onSuccess(ArrayList<CameraInfo> list) {
                        // Only add status 3 leads to adding; any other status just releases the
                        // pending count.
                        if (list.get(0).getAddStatus() == 3) {
                            addDevice(list.get(0));
                        } else {
                            done();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        done();
                    }
                });
            }

            @Override
            public void onCameraSearchFinished() {
                searchFinished = true;
                view.onRefreshComplete();
                // If checks are still pending when the scan ends, the decision falls to the last
                // done call.
                checkFailed();
            }

            @Override
            public void onRefreshProgress(int progress) {
            }
        }, false);
        scanUtils.startSearchDevice(false, -1, 0);
    }

    private void addDevice(CameraInfo info) {
        FenrofenUser.getInstance().addDevice(info, new IBaseModelCallback<CameraInfo>() {
            @Override
            public void onSuccess(CameraInfo added) {
                devices.add(added);
                adapter.notifyDataSetChanged();
                // getCameraInfo answers the latest add, so with several devices it returns the
                // last one to succeed.
                cameraInfo = added;
                view.setBottomNameNext(true);
                done();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                done();
            }
        });
    }

    private void done() {
        // Example: two devices are found, one is added and one fails. pending goes 1, 2, 1, 0
        // while devices ends with one entry, so no failure screen opens.
        pending--;
        checkFailed();
    }

    private void checkFailed() {
        // isViewClose keeps a screen that is already closing from opening the failure screen.
        if (searchFinished && pending == 0 && devices.isEmpty() && !view.isViewClose()) {
            Intent intent = new Intent(activity, SearchDeviceFailedActivity.class);
            // The extras pass on, so the failure screen knows the flow it came from.
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /** Renames {@code info} on the cloud; the list shows the new name. */
    public void renameDeviceNickname(CameraInfo info, String alias) {
        FenrofenUser.getInstance().renameDevice(info.getDeviceID(), info.getDevTypeID(), alias, new IResultCallback() {
            @Override
            public void onSuccess() {
                view.dismissLoading();
                // The local object is renamed only after the cloud succeeds; the adapter then
                // redraws it.
                info.setDeviceName(alias);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.dismissLoading();
                view.showRequestErrorDesc(errorCode);
            }
        });
    }

    /** The device added last. */
    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /** Ends the flow: the home screen lists the devices again. */
    public void goBackHome() {
        // Posts a refresh before finishing, so the home list picks up the added devices.
        RxBus.getInstance().post(new RxEvent.RefreshDevices(true));
        Intent data = new Intent();
        // Earlier ConfirmStepActivity steps pass any RESULT_OK back up and finish, so this result
        // can unwind the flow.
        data.putExtra("back_home", 1);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /** The screen closes: the search stops. */
    public void finish() {
        // scanUtils is null until startSearchDevice has run, so a screen closed before the search
        // started skips this.
        if (scanUtils != null) {
            scanUtils.finish();
        }
    }
}
