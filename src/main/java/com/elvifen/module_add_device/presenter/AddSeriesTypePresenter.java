/*
 * Holds the injected view and, from initData, the flow's extras exactly as given, without the
 * empty-bundle fallback the sibling presenters apply.
 */
package com.elvifen.module_add_device.presenter;

import android.content.Context;
import android.os.Bundle;

import com.elvifen.module_add_device.contract.AddSeriesTypeContract;

import javax.inject.Inject;

/**
 * The device type picker's presenter: the picker itself chooses the next step.
 */
public class AddSeriesTypePresenter implements AddSeriesTypeContract.Presenter {
    private final AddSeriesTypeContract.View view;
    private Bundle bundle;

    @Inject
    public AddSeriesTypePresenter(AddSeriesTypeContract.View view) {
        this.view = view;
    }

    @Override
    public void initData(Context context, Bundle extras) {
        // Stored as given, so a null extras leaves bundle null.
        bundle = extras;
    }
}
