/*
 * Defines the two halves of a customer-service chat screen. The presenter sends text, media,
 * short-record and feedback messages, pages through history and checks customer status. It pushes
 * results back through the view's record, scroll and refresh callbacks. The view exposes its
 * current record list through getList, and the presenter exposes a CustomerDbHelper.
 */
package com.dormelin.weeye.presenter;

import com.fenrofen.base.util.db.CustomerDbHelper;
import com.fenrofen.sdk.bean.CustomerMsgType;
import com.fenrofen.sdk.bean.CustomerRecord;
import com.fenrofen.sdk.callback.IDownloadCallback;

import java.util.List;

public interface ICustomerServiceContract {

   interface View {
        void setTitle(String title);

        void addRecord(CustomerRecord record);

        void addRecord(CustomerRecord record, String msgId);

        List<CustomerRecord> getList();

        void addRecords(List<CustomerRecord> list);

        void refreshRecord(CustomerRecord record);

        void showNoMoreMsg();

        void showGetHistoryMsgError();

        void setEmail(int status);

        void smoothScrollToLast();

        void stopRefresh();

        void setAdapterOnline(boolean online);

        void scrollToLastPosition();
    }

    interface Presenter {
        void getCurrentHistory();

        void pullNextPageMsg();

        void onRelease();

        void sendMediaMsg(String filePath, CustomerMsgType type);

        void sendTxtMsg(final String content);

        void sendShortRecordMsg();

        void resendMsg(CustomerRecord record);

        void updateCustomer(CustomerRecord record);

        void setAutoMessage(String content);

        void showAutoReceive();

        /**
         * The download result is reported through the supplied IDownloadCallback, not through a
         * return value.
         */
        void downloadOssImage(final String path, IDownloadCallback callback);

        void sendFeedBack();

        void getCustomerStatus(String appKey,String deviceId);

        CustomerDbHelper getCustomerDbHelper();
    }
}
