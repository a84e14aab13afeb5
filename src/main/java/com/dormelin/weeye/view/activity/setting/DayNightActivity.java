/*
 * Lets the user pick a camera's day/night or full colour mode from a list. Dagger injects the
 * presenter, which is given the launch extras and then supplies the list and the currently
 * selected item; the status it holds after that also picks the title. A tap shows a loading
 * indicator and hands the tapped item to the presenter, and the outcome comes back through the
 * contract's showSetDayNightMode callback.
 */
package com.dormelin.weeye.view.activity.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.di.components.setting.DaggerDayNightComponent;
import com.dormelin.weeye.di.modules.setting.DayNightModule;
import com.dormelin.weeye.presenter.setting.DayNightContract;
import com.dormelin.weeye.presenter.setting.DayNightPresenter;
import com.dormelin.weeye.view.adapter.ItemSelectAdapter;
import com.fenrofen.base.base.activity.BaseActivity;

import javax.inject.Inject;

/** The day/night mode of the current camera, or its full colour mode when extra "status" is 1. */
public class DayNightActivity extends BaseActivity implements DayNightContract.View {
    @Inject
    DayNightPresenter presenter;
    private ItemSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_night);
        DaggerDayNightComponent.builder().dayNightModule(new DayNightModule(this)).build().inject(this);
        Bundle extras = getIntent().getExtras();
        // A launch without extras gets an empty Bundle, so initData never receives null; status is
        // read only after this call.
        presenter.initData(this, extras == null ? new Bundle() : extras);
        setTitle(getString(presenter.status == 1 ? R.string.device_setting_full_color_mode : R.string.device_setting_day_night_mode));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new ItemSelectAdapter(this, presenter.getSettingItemInfo());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(presenter.getSettingItemInfoList());
        adapter.setOnItemClickListener((a, view, position) -> {
            showLoading();
            presenter.setDayNightMode(a.getItem(position));
        });
    }

    @Override
    public void showSetDayNightMode(boolean ret) {
        // On failure the adapter keeps its earlier selected item, so the list still shows the old
        // mode.
        dismissLoading();
        if (ret) {
            adapter.setItem(presenter.getSettingItemInfo());
            adapter.notifyDataSetChanged();
            showToast(R.string.toast_set_success);
        } else {
            showToast(R.string.toast_setting_fail);
        }
    }
}
