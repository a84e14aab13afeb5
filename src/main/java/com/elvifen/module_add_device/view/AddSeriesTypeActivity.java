/*
 * Shows a two-pane picker for the kind of device to add: a vertical list of main categories on the
 * left and a two-column grid of concrete models on the right. Categories come from the bundled raw
 * device JSON, and choosing one rebuilds the model list for the grid. Tapping a model maps its
 * series id to a device type and pairing method, then opens the next screen with request code 59.
 * When that screen reports back with back_home set, the result is passed up and this screen
 * closes.
 */
package com.elvifen.module_add_device.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elvifen.module_add_device.R;
import com.elvifen.module_add_device.R2;
import com.elvifen.module_add_device.adapter.DeviceSlectAdapter;
import com.elvifen.module_add_device.adapter.DeviceSlectCategoryAdapter;
import com.elvifen.module_add_device.contract.AddSeriesTypeContract;
import com.elvifen.module_add_device.di.components.DaggerAddSeriesTypeComponent;
import com.elvifen.module_add_device.di.modules.AddSeriesTypeModule;
import com.elvifen.module_add_device.presenter.AddSeriesTypePresenter;
import com.elvifen.module_add_device.view.chime.ChimeScanCodeActivity;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.base.adapter.BaseAdapter;
import com.fenrofen.base.common.Distribution;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.entity.add_device.DeviceDetailType;
import com.fenrofen.base.entity.add_device.DeviceMainType;
import com.fenrofen.base.statistic.EventRecorder;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.sdk.common.DeviceType;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.MMKVUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONException;

public class AddSeriesTypeActivity extends BaseActivity implements AddSeriesTypeContract.View {
    public static final String WIFINAME = "WIFINAME";
    public static final String WIFIPWD = "WIFIPWD";
    public static final String FLAG_CHIME = "FLAG_CHIME";
    /**
     * Maps a main-type key from the device JSON to the fallback priority that getDefaultPriority
     * returns.
     */
    private static final HashMap<String, Integer> DEFAULT_DEVICE_MAIN_TYPE_PRIORITY = new HashMap<>();

    static {
        // earlier entries get a higher default priority
        ArrayList<String> list = new ArrayList<>();
        list.add("batterycamera");
        list.add("bell");
        list.add("camera");
        list.add("baby");
        list.add("NVR");
        list.add("NVR");
        list.add("4g_camera");
        list.add("flightcamera");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // With eight entries, index i gets 8 - i: batterycamera 8, bell 7, camera 6, baby 5,
            // NVR 3 (its second put replaces the 4), 4g_camera 2, flightcamera 1.
            DEFAULT_DEVICE_MAIN_TYPE_PRIORITY.put(list.get(i), size - i);
        }
    }

    @Inject
    AddSeriesTypePresenter presenter;
    @BindView(R2.id.iv_back)
    ImageView iv_back;
    @BindView(R2.id.recyclerview_main)
    RecyclerView leftRecyclerView;
    @BindView(R2.id.recyclerview_detail)
    RecyclerView rightRecyclerView;
    private DeviceSlectCategoryAdapter deviceSlectCategoryAdapter;
    private DeviceSlectAdapter deviceSlectAdapter;
    private ArrayList<DeviceMainType> deviceMainTypes;
    private ArrayList<DeviceDetailType> deviceDetailTypes;
    /**
     * Index into deviceMainTypes of the highlighted category. It starts at the first entry and is
     * read by both the category adapter and the click handler.
     */
    private int preSelectedPosition = 0;
    @BindView(R2.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_series_type_1);
        CustomUiManager.initStatusBar(this,toolbarLayout);
        // Injection fills presenter, so it must come before the presenter call below.
        DaggerAddSeriesTypeComponent
                .builder()
                .addSeriesTypeModule(new AddSeriesTypeModule(this))
                .build()
                .inject(this);
        // A recreated activity takes its arguments from the saved state instead of the launch
        // intent.
        presenter.initData(this, savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        initData();
        setTitle(getString(R.string.add_select_device));
        // initView fills the two recycler views, so it runs after the layout is set above.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventRecorder.recordEnterSelectDeviceToAdd();

    }

    @Override
    public void initData() {
        // Saves the serial numbers of the devices already known into MMKV under DEVICE_LIST_FIRST.
        // It is skipped when there is no device holder.
        if (Preference.getFenrofenDevice() != null)
            MMKVUtil.setArrayString(this, Preference.getFenrofenDevice().getAllListSn2(), MMKVUtil.DEVICE_LIST_FIRST);
    }

    /**
     * Turns a model's series id into a device type and a pairing method. These go into a bundle
     * built from the launch extras, or an empty one when there are none, and the matching screen
     * starts with request code 59. Example: series 9 gives an IPC with wired pairing, and series 8
     * opens the chime scan screen without a DistributionType. Series 5 starts nothing and shows
     * nothing, and any id without a case shows the unsupported-device toast.
     */
    private void setStartActivity(int id) {
        Bundle bundle;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = new Bundle();
        }
        switch (id) {
            case 1:
                bundle.putInt("deviceTypeID", DeviceType.IPC);
                bundle.putInt("DistributionType", Distribution.DISTRIBUTION_QR);
                start2ActivityForResult(PowerOnActivity.class, bundle, 59);
                break;
            case 2:
                bundle.putInt("deviceTypeID", DeviceType.DOORBELL);
                bundle.putInt("DistributionType", Distribution.DISTRIBUTION_QR);
                start2ActivityForResult(PowerOnActivity.class, bundle, 59);
                break;
            case 3:
                bundle.putInt("deviceTypeID", DeviceType.BATTERY_CAMERA);
                bundle.putInt("DistributionType", Distribution.DISTRIBUTION_QR);
                start2ActivityForResult(PowerOnActivity.class, bundle, 59);
                break;
            case 4:
                bundle.putInt("deviceTypeID", DeviceType.FLIGHT_CAMERA);
                bundle.putInt("DistributionType", Distribution.DISTRIBUTION_QR);
                start2ActivityForResult(PowerOnActivity.class, bundle, 59);
                break;
            case 5:
                break;
            case 8:
                //chime
                bundle.putInt("deviceTypeID", DeviceType.CHIME);
                start2ActivityForResult(ChimeScanCodeActivity.class, bundle, 59);
                break;
            case 9:
                bundle.putInt("deviceTypeID", DeviceType.IPC);
                bundle.putInt("DistributionType", Distribution.DISTRIBUTION_WIRED);
                start2ActivityForResult(PowerOnActivity.class, bundle, 59);
                break;
            case 10:
                bundle.putInt("deviceTypeID", DeviceType.CAMERA_4G);
                bundle.putInt("DistributionType", Distribution.DISTRIBUTION_4G);
                start2ActivityForResult(PowerOnActivity.class, bundle, 59);
                break;
            case 11:
                //nvr
                bundle.putInt("deviceTypeID", DeviceType.NVR_NEUTRAL);
                bundle.putInt("DistributionType", Distribution.DISTRIBUTION_WIRED);
                start2ActivityForResult(PowerOnActivity.class, bundle, 59);
                break;
            case 12:
                bundle.putInt("deviceTypeID", DeviceType.JINGLE4);
                bundle.putInt("DistributionType", Distribution.DISTRIBUTION_AP);
                start2ActivityForResult(PowerOnActivity.class, bundle, 59);
                break;
            default:
                showToast(R.string.toast_add_device_unsupport);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches act alike. Only a RESULT_OK carrying back_home equal to 1 is forwarded to
        // this screen's caller before finishing, so the whole add flow unwinds. Any other result
        // leaves this screen open for another choice.
        switch (requestCode) {
            case 59:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getExtras() != null && data.getExtras().getInt("back_home", 0) == 1) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
                break;
            default:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getExtras() != null && data.getExtras().getInt("back_home", 0) == 1) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void initView() {
        // The categories are built first because both adapters and the first detail load read
        // deviceMainTypes.
        deviceMainTypes = getMainData();
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceSlectCategoryAdapter = new DeviceSlectCategoryAdapter(deviceMainTypes, preSelectedPosition, R.layout.item_device_main_type);
        leftRecyclerView.setAdapter(deviceSlectCategoryAdapter);

        rightRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        deviceSlectAdapter = new DeviceSlectAdapter(R.layout.item_device_detail_type);
        rightRecyclerView.setAdapter(deviceSlectAdapter);
        // Loads the models for the highlighted category. The get call needs at least one category
        // enabled in the raw JSON, otherwise it throws.
        getDetailData(deviceMainTypes.get(preSelectedPosition).getType());
        initDetail();
        deviceSlectCategoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping the category that is already highlighted does nothing, so there is no
                // needless redraw.
                if (position == preSelectedPosition) {
                    return;
                }

                preSelectedPosition = position;
                deviceSlectCategoryAdapter.setIndex(preSelectedPosition);
                deviceSlectCategoryAdapter.notifyDataSetChanged();
                // Rebuilds the grid for the new category, and initDetail also replaces the grid's
                // click listener.
                getDetailData(deviceMainTypes.get(position).getType());
                initDetail();
            }
        });
    }

    /**
     * Reads the bundled raw JSON and adds each category whose flag under devicelist is exactly 1,
     * in the fixed order camera, battery camera, bell. Missing keys count as 0. Reassigns the
     * field as a side effect and returns the same list.
     */
    private ArrayList<DeviceMainType> getMainData() {
        deviceMainTypes = new ArrayList<>();
        String scanJson = CommonUtils.getStringDataByResourceId(this, R.raw.device);
        BaseJSONObject jsonObject = null;
        try {
            jsonObject = new BaseJSONObject(scanJson);
        } catch (JSONException e) {
            Logger.e(getClass().getName(), e.getMessage());
        }
        BaseJSONObject devicelist = jsonObject.optBaseJSONObject("devicelist");
        if (devicelist.optInt("camera", 0) == 1) {
            deviceMainTypes.add(new DeviceMainType(0, getString(R.string.device_power_plug_camera)));
        }
        if (devicelist.optInt("batterycamera", 0) == 1) {
            deviceMainTypes.add(new DeviceMainType(1, getString(R.string.com_battery_camera)));
        }
        if (devicelist.optInt("bell", 0) == 1) {
            deviceMainTypes.add(new DeviceMainType(2, getString(R.string.device_type_0_i_bell)));
        }
        return deviceMainTypes;
    }

    /**
     * Shows the current deviceDetailTypes in the grid. The listener reads the field at tap time,
     * so it sees the list loaded last.
     */
    private void initDetail() {
        deviceSlectAdapter.setData(deviceDetailTypes);
        deviceSlectAdapter.notifyDataSetChanged();
        deviceSlectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                setStartActivity(deviceDetailTypes.get(position).getSeriesId());
            }
        });
    }

    /**
     * Replaces deviceDetailTypes with the models of one main type. The last constructor argument
     * is the series id that setStartActivity switches on. Main type 5 has two models, series 8 and
     * 11. An id with no case, such as 4, leaves the list empty, so the grid shows nothing.
     */
    private void getDetailData(int mainType) {
        deviceDetailTypes = new ArrayList<>();
        String wire = getString(R.string.device_type_wire);
        String battery = getString(R.string.device_type_battery);
        String charge = getString(R.string.device_type_wireless);
        String wifiBt = getString(R.string.device_type_wifi_bt);
        switch (mainType) {
            case 0:
                deviceDetailTypes.add(new DeviceDetailType(0, getString(R.string.device_type_1_smart_camera), "(WIFI)", R.drawable.ic_device_type_0_0, 1));
                break;
            case 1:
                deviceDetailTypes.add(new DeviceDetailType(1, getString(R.string.com_battery_camera), R.drawable.ic_device_type_1_0, 3));
                break;
            case 2:
                deviceDetailTypes.add(new DeviceDetailType(2, getString(R.string.com_smart_video_doorbell), R.drawable.ic_device_type_2_0, 2));
                break;
            case 3:
                deviceDetailTypes.add(new DeviceDetailType(3, getString(R.string.com_flight_camera), "(WIFI)", R.drawable.ic_device_type_3_0, 4));
                break;
            case 5:
                deviceDetailTypes.add(new DeviceDetailType(5, getString(R.string.device_setting_chime_add_kits_bell), battery, R.drawable.ic_device_type_5_0, 8));
                deviceDetailTypes.add(new DeviceDetailType(5, getString(R.string.device_type_1_nvr_suit), R.drawable.ic_device_type_5_1, 11));
                break;
            case 7:
                deviceDetailTypes.add(new DeviceDetailType(0, getString(R.string.device_baby_camera), "(WIFI)", R.drawable.ic_device_baby_camera, 1));
                break;
            default:
                break;
        }
    }

    /**
     * Name and priority pair used while ordering categories in handleTypeOrder. The priority field
     * can change so that default values can replace the JSON values.
     */
    private static class InnerDeviceType {
        String name;
        int priority;

        public InnerDeviceType(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }
    }

    /**
     * Appends main categories to deviceMainTypes, highest priority first, from a JSON object whose
     * keys are category names and whose values are their priorities. Entries at 0 or below are
     * dropped. When all kept values are equal, the default table decides the order instead.
     * Example: {camera:1, bell:1} keeps 1 for both, so the defaults give bell 7 and camera 6, and
     * bell comes first. With {camera:2, bell:1} the flag drops to 0, so camera at 2 comes before
     * bell at 1.
     */
    private void handleTypeOrder(BaseJSONObject jsonResult) {
        if (jsonResult == null) {
            return;
        }

        ArrayList<InnerDeviceType> tempMainTypes = null;
        Iterator<String> iterator = jsonResult.keys();
        // stays 0 when the enabled types carry different values, so their own values are used as priorities
        int prev_priority = -1;
        if (iterator.hasNext()) {
            tempMainTypes = new ArrayList<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                int value = jsonResult.optInt(key, 0);
                if (value > 0) {
                    if (prev_priority < 0) {
                        prev_priority = value;
                    }
                    else if (prev_priority != 0) {
                        if (value != prev_priority) {
                            prev_priority = 0;
                        }
                    }
                    tempMainTypes.add(new InnerDeviceType(key, value));
                }
            }
        }

        if (tempMainTypes != null && !tempMainTypes.isEmpty()) {
            if (prev_priority != 0) {
                for (InnerDeviceType item : tempMainTypes) {
                    item.priority = getDefaultPriority(item);
                }
            }

            // Sorts by descending priority. Collections.sort is stable, so equal priorities keep
            // the order in which the JSON keys were iterated.
            Collections.sort(tempMainTypes, (o1, o2) -> {
                if(o1 == null){
                    return 1;
                }else if(o2 == null){
                    return -1;
                }else return o2.priority - o1.priority;
            });

            for (int i = 0; i < tempMainTypes.size(); i++) {
                InnerDeviceType item = tempMainTypes.get(i);
                addMainDeviceType(item.name, item.priority);
            }
        }
    }

    /**
     * Looks the name up in the table and falls back to the item's own JSON value for names not in
     * it.
     */
    private int getDefaultPriority(InnerDeviceType item) {
        Integer temp = DEFAULT_DEVICE_MAIN_TYPE_PRIORITY.get(item.name);
        if (temp == null) {
            return item.priority;
        } else {
            return temp;
        }
    }

    /**
     * Maps a category name to its main-type id and label and appends it, so the order of calls
     * becomes the display order. Names without a case are ignored. NVR adds main type 5, whose
     * models are series 8 and 11.
     */
    private void addMainDeviceType(String name, int priority) {
        if (priority <= 0) {
            return;
        }
        switch (name) {
            case "camera":
                deviceMainTypes.add(new DeviceMainType(0, getString(R.string.device_power_plug_camera)));
                break;
            case "batterycamera":
                deviceMainTypes.add(new DeviceMainType(1, getString(R.string.com_battery_camera)));
                break;
            case "4g_camera":
                deviceMainTypes.add(new DeviceMainType(4, getString(R.string.add_4g)));
                break;
            case "bell":
                deviceMainTypes.add(new DeviceMainType(2, getString(R.string.device_type_0_i_bell)));
                break;
            case "NVR":
                deviceMainTypes.add(new DeviceMainType(5, getString(R.string.device_setting_chime_add_kits_bell)));
                break;
            case "baby":
                deviceMainTypes.add(new DeviceMainType(7, getString(R.string.device_baby_camera)));
                break;
            case "flightcamera":
                deviceMainTypes.add(new DeviceMainType(3, getString(R.string.com_flight_camera)));
                break;
            default:
                break;
        }
    }
}
