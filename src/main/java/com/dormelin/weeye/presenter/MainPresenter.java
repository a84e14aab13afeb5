package com.dormelin.weeye.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormelin.weeye.service.GeofencingService;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.utils.JsonUtil;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Sets the main screen up: the tool bar's buttons (the four-video one for the
 * account's devices, once the cloud has listed them; the geofence service starts then too) and the
 * data migration offer.
 */
public class MainPresenter implements MainContract.Presenter {
    private final MainContract.View view;

    @Inject
    public MainPresenter(MainContract.View view) {
        this.view = view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Context context, Bundle extras) {
        view.showAddDeviceView();
        FenrofenUser.getInstance().getDeviceList(new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice fenrofenDevice) {
                if (view.isViewClose()) {
                    return;
                }
                context.startService(new Intent(context, GeofencingService.class));
                ArrayList<CameraInfo> list = JsonUtil.FenrofenDeviceToCameraInfo(fenrofenDevice);
                view.showMultiView(!list.isEmpty(), list);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        view.migrateData();
    }
}
