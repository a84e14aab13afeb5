/*
 * Groups the interfaces for a device alarm-message list with a calendar. The view handles refresh,
 * empty, error, delete-mode, loading and date-point display. The presenter refreshes messages and
 * deletes them either per device or per date.
 */
package com.dormelin.weeye.presenter.device;

import com.fenrofen.base.base.BasePresenter;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshBase;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.Date;
import java.util.List;

public class MessageDeviceContract {

    public interface View extends BasePresenter{
        void onRefresh();

        //显示空界面
        void bindEmptyView();

        void bindErrorView(String content);

        //显示删除按钮
        void showDeleteView(boolean isShow);

        void changeEditStatus();

        void showAlarmDialog(CameraInfo cameraInfo);

        void startPlay(int position);

        void selectItemView(android.view.View view, int position);

        void showLoadingView(String content, boolean isShow);

        /**
         * 重置刷新模式
         */
        void setPullRefreshMode(PullToRefreshBase.Mode mode);

        /**
         * 设置日历上的数据
         */
        void showPoints(List<Integer> points);

        void selectDate(Date date);

        /**
         * Takes three independent flags, so a single call reports whether more pages exist,
         * whether the refresh succeeded and whether it brought new data.
         */
        void onRefreshComplete(boolean hasMoreData, boolean refreshSuccess, boolean hasNewData);

        void finishActivity();

        void showAlertMsgHas(List<String> msgList);
    }

    interface Presenter extends BasePresenter{
        void onDestroy();

        /**
         * 刷新告警消息
         */
        void postDeviceAlarmMessageData(int msgType, int curCallTabIndex, boolean issecret);

        //按设备删除告警消息
        void deleteAlertMsgByDevice();
        //删除单日所有告警消息
        void deleteAlertMsgByDate();
    }
}
