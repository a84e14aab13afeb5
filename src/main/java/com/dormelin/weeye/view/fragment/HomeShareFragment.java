/*
 * Lists the families the current user owns, taken from the locally cached family list, with a
 * footer entry that opens the create-home route. Tapping a row stores that family as the operating
 * family in Preference before opening the home setting route. A RxBus RefreshFamilyManager event
 * calls getData again; the subscription made in initView is released in onDestroy. Each row shows
 * the family name and a summary line with its room count and its count of devices that have a
 * room.
 */
package com.dormelin.weeye.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrofen.base.common.Preference;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.util.ARouterUtil;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.dormelin.weeye.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HomeShareFragment extends BaseRecyclerViewFragment<FenrofenFamily> {

    /**
     * Subscription to RefreshFamilyManager events; it stays null until initView runs, which is why
     * onDestroy checks it before disposing.
     */
    private Disposable familyManagerDisposable;

    public static HomeShareFragment newInstance() {
        return new HomeShareFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_share;
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    @Override
    protected void initView() {
        super.initView();
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_list_divider));
        // The divider drawable is taken from the list divider shape rather than the default one
        // DividerItemDecoration would use.
        recyclerView.addItemDecoration(itemDecoration);

        View view = getLayoutInflater().inflate(R.layout.footer_home_share_create_home, recyclerView, false);
        adapter.addFooterView(view);
        // The create-home entry is a footer, so it sits below the family rows instead of being one
        // of the data items.
        view.findViewById(R.id.v_create_home).setOnClickListener(v -> ARouterUtil.goActivity("/module_family/home/create"));

        // Any later family change posted on the bus reloads the list from the cache; disposing in
        // onDestroy ends the subscription together with the fragment.
        familyManagerDisposable = RxBus.getInstance().toObservable(RxEvent.RefreshFamilyManager.class).subscribe(refreshFamilyManager -> getData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (familyManagerDisposable != null) {
            familyManagerDisposable.dispose();
        }
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected BaseQuickAdapter<FenrofenFamily, BaseViewHolder> createAdapter(ArrayList<FenrofenFamily> datas) {
        return new HomeShareAdapter(datas);
    }

    @Override
    protected void getDataList(BaseQuickAdapter<FenrofenFamily, BaseViewHolder> adapter, List<FenrofenFamily> dataList, SwipeRefreshLayout swipeRefreshLayout) {
        // Reads only the local cache and makes no network call, so the list is as fresh as
        // whatever last wrote that cache; a null cache leaves an empty list. Families the user
        // does not own are dropped, e.g. a cache of three families of which one is owned shows a
        // single row.
        List<FenrofenFamily> cacheFamilyList = Preference.getPreference().getCacheFamilyList();
        dataList.clear();
        if (cacheFamilyList != null) {
            for (int i = 0, count = cacheFamilyList.size(); i < count; i++) {
                FenrofenFamily fenrofenFamily = cacheFamilyList.get(i);
                if (fenrofenFamily.isOwner()) {
                    dataList.add(fenrofenFamily);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Loading is synchronous, so the refresh spinner can be stopped as soon as the adapter is
        // notified.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected BaseQuickAdapter.OnItemClickListener<FenrofenFamily> getItemClickListener(List<FenrofenFamily> dataList) {
        return new BaseQuickAdapter.OnItemClickListener<FenrofenFamily>() {
            @Override
            public void onItemClick(BaseQuickAdapter<FenrofenFamily, ? extends BaseViewHolder> adapter, View view, int position) {
                // The operating family is stored before navigating, so it is already in place when
                // the setting route opens.
                Preference.getPreference().setOperatingFamily(adapter.getItem(position));
                ARouterUtil.goActivity("/module_family/home/setting");
            }
        };
    }

    private static class HomeShareAdapter extends BaseQuickAdapter<FenrofenFamily, BaseViewHolder> {

        public HomeShareAdapter(ArrayList<FenrofenFamily> datas) {
            super(R.layout.item_home_share, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, FenrofenFamily item) {
            helper.setText(R.id.tv_name, item.getFamilyName());
            TextView tvDesc = helper.getView(R.id.tv_desc);
            setDesc(tvDesc, item);
        }

        /**
         * Devices count only when their room name is non-null, so a family with 5 devices, 3 of
         * them with a room name, and a room list of 2 reports 2 rooms and 3 devices. A null device
         * list or room list counts as 0.
         */
        private void setDesc(TextView tvDesc, FenrofenFamily item) {
            //add device count
            List<CameraInfo> deviceList = item.getFamilyDeviceList();
            int roomDeviceCount = 0;
            if (deviceList != null && deviceList.size() > 0) {
                for (int i = 0; i < deviceList.size(); i++) {
                    CameraInfo cameraInfo = deviceList.get(i);
                    if (cameraInfo.getRoomName() != null) {
                        roomDeviceCount++;
                    }
                }
            }
            //add room count
            int roomCount = 0;
            List<FenrofenRoom> roomList = item.getRoomList();
            if (roomList != null) {
                roomCount = roomList.size();
            }

            // The room count is passed to its format as an int but the device count as a String,
            // so each resource's placeholder has to match that type.
            tvDesc.setText(String.format(mContext.getString(R.string.device_family_room_count), roomCount) + " | " + String.format(mContext.getString(R.string.com_device_how_many), String.valueOf(roomDeviceCount)));
        }
    }
}
