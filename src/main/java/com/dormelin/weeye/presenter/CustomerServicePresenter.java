package com.dormelin.weeye.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.OssUtils;
import com.fenrofen.base.util.db.CustomerDbHelper;
import com.fenrofen.sdk.FenrofenIotController;
import com.fenrofen.sdk.FenrofenIotManager;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CustomerAckMsg;
import com.fenrofen.sdk.bean.CustomerMsgType;
import com.fenrofen.sdk.bean.CustomerPullMsg;
import com.fenrofen.sdk.bean.CustomerPullMsgResponse;
import com.fenrofen.sdk.bean.CustomerPullResponse;
import com.fenrofen.sdk.bean.CustomerRecord;
import com.fenrofen.sdk.bean.MeaiIotCustomerNotify;
import com.fenrofen.sdk.bean.MsgStatus;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDownloadCallback;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * The conversation of one work order (the KEY_CUS_* extras), or of a question (startQuestion's
 * extras) until its first message opens a work order: its messages are pulled from the IoT broker
 * page by page, newest page first; the user's go out over the IoT broker connection, a picture or
 * video uploaded to the user's storage first; a support message that arrives meanwhile is shown and
 * acknowledged as read.
 */
public class CustomerServicePresenter implements ICustomerServiceContract.Presenter {
    private static final int PAGE_SIZE = 10;
    private final ICustomerServiceContract.View view;
    private final Context context;
    private final CustomerDbHelper dbHelper;
    private final OssUtils.OssType ossType;
    private String woNo;
    private String brand;
    /** What the first message opens a work order for (startQuestion's extras); null for a work order. */
    private JsonObject question;
    /** Customer service's automatic answer to the message that opens a work order. */
    private String autoMessage;
    /** The history as it stood at its first pull, and the pages pulled of it. */
    private long time;
    private int page;
    private final FenrofenIotController.CustomerMsgListener listener = this::onCustomerMsg;

    public CustomerServicePresenter(ICustomerServiceContract.View view, Context context, Intent intent) {
        this.view = view;
        this.context = context;
        dbHelper = new CustomerDbHelper(context);
        woNo = intent.getStringExtra("KEY_CUS_WONO") != null ? intent.getStringExtra("KEY_CUS_WONO") : "";
        brand = intent.getStringExtra("KEY_CUS_BRAND");
        ossType = intent.getIntExtra("KEY_CUS_CLOUDTYPE", 1) == 1 ? OssUtils.OssType.ALI : OssUtils.OssType.AWS;
        if (intent.hasExtra("questionId")) {
            question = new JsonObject();
            for (String name : new String[]{"deviceIdOrCusName", "lid", "questionType", "title", "questionId"}) {
                question.addProperty(name, intent.getStringExtra(name));
            }
            question.addProperty("msgMode", intent.getIntExtra("msgMode", 0));
        }
        FenrofenIotController.getInstance().addCustomerMsgListener(listener);
    }

    @Override
    public void getCurrentHistory() {
        time = System.currentTimeMillis();
        page = 1;
        pull(page, PAGE_SIZE, time, records -> {
            view.addRecords(records);
            // The user's messages not sent yet, kept with their work order.
            if (!woNo.isEmpty()) {
                for (CustomerRecord record : dbHelper.getUnsent(woNo)) {
                    view.addRecord(record);
                }
            }
            view.scrollToLastPosition();
        });
    }

    @Override
    public void pullNextPageMsg() {
        pull(page + 1, PAGE_SIZE, time, records -> {
            view.stopRefresh();
            if (records.isEmpty()) {
                view.showNoMoreMsg();
            } else {
                page++;
                view.addRecords(records);
            }
        });
    }

    /** Page {@code page} of the work order's messages not newer than {@code time}, oldest first (none without a work order). */
    private void pull(int page, int size, long time, Consumer<List<CustomerRecord>> done) {
        if (woNo.isEmpty()) {
            done.accept(new ArrayList<>());
            return;
        }
        FenrofenIotManager.getInstance().pullMsg(userId(), brand, CustomerPullMsg.getPullMsgByPage(woNo, page, size, time), new IBaseModelCallback<CustomerPullMsgResponse>() {
            @Override
            public void onSuccess(CustomerPullMsgResponse response) {
                List<CustomerRecord> records = new ArrayList<>();
                for (CustomerPullResponse msg : response.params.data) {
                    CustomerRecord record = new CustomerRecord();
                    record.msgid = msg.msgid;
                    record.woNo = woNo;
                    record.from = msg.from;
                    record.t = msg.t;
                    record.content = msg.content;
                    record.type = CustomerMsgType.fromString(msg.type);
                    records.add(0, record);
                }
                done.accept(records);
            }

            @Override
            public void onFailed(int code, String message) {
                view.stopRefresh();
                view.showGetHistoryMsgError();
            }
        });
    }

    /**
     * The support message notified is shown and acknowledged as read; the broker's
     * "ack" of the first message names the work order it opened, answered by the automatic answer.
     */
    private void onCustomerMsg(MeaiIotCustomerNotify notify) {
        MeaiIotCustomerNotify.Param.InnerParam param = notify.params.params.get(0);
        if ("ack".equals(notify.params.action)) {
            if (woNo.isEmpty()) {
                woNo = param.field1;
                brand = notify.brand;
                showAutoReceive();
            }
            return;
        }
        if (!param.field1.equals(woNo)) {
            return;
        }
        // The notified message, among the newest page (a later one may already be on it).
        pull(1, PAGE_SIZE, System.currentTimeMillis(), records -> {
            for (CustomerRecord record : records) {
                if (param.msgid.equals(record.msgid)) {
                    view.addRecord(record);
                    view.smoothScrollToLast();
                }
            }
        });
        FenrofenIotManager.getInstance().sendAck(notify.domain, notify.brand, CustomerAckMsg.getAckMsg(param.msgid, notify.brand, param.field1, MsgStatus.read),
                new IBaseModelCallback<String>() {
                    @Override
                    public void onSuccess(String msgid) {
                    }

                    @Override
                    public void onFailed(int code, String message) {
                    }
                });
    }

    @Override
    public void onRelease() {
        FenrofenIotController.getInstance().removeCustomerMsgListener(listener);
        dbHelper.close();
    }

    @Override
    public void sendMediaMsg(String filePath, CustomerMsgType type) {
        send(record(type, null, filePath));
    }

    @Override
    public void sendTxtMsg(final String content) {
        if (!content.trim().isEmpty()) {
            send(record(CustomerMsgType.text, content, null));
        }
    }

    /** Sends the short video just recorded; it leaves short_video.mp4, which the next recording replaces. */
    @Override
    public void sendShortRecordMsg() {
        File video = new File(context.getCacheDir(), System.currentTimeMillis() + ".mp4");
        new File(context.getCacheDir(), "short_video.mp4").renameTo(video);
        sendMediaMsg(video.getPath(), CustomerMsgType.video);
    }

    @Override
    public void resendMsg(CustomerRecord record) {
        send(record);
    }

    /** Keeps {@code record} on the phone as it is now and shows it so. */
    @Override
    public void updateCustomer(CustomerRecord record) {
        dbHelper.save(record);
        view.refreshRecord(record);
    }

    @Override
    public void setAutoMessage(String content) {
        autoMessage = content;
    }

    /** Shows the automatic answer as customer service's, on this phone only. */
    @Override
    public void showAutoReceive() {
        CustomerRecord record = new CustomerRecord();
        record.msgid = UUID.randomUUID().toString();
        record.woNo = woNo;
        record.t = System.currentTimeMillis();
        record.type = CustomerMsgType.text;
        record.content = autoMessage;
        view.addRecord(record);
        view.smoothScrollToLast();
    }

    /** Downloads the picture at link {@code path} to the phone (once); the callback hears on the main thread. */
    @Override
    public void downloadOssImage(final String path, IDownloadCallback callback) {
        File file = new File(context.getCacheDir(), "customer/" + Integer.toHexString(path.hashCode()) + ".jpg");
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean done = FileUtil.download(path, file);
            main.post(() -> {
                if (done) {
                    callback.onSuccess(file.getPath());
                } else {
                    callback.onFailed(-1, path);
                }
            });
        }).start();
    }

    @Override
    public void sendFeedBack() {
    }

    /** Whether customer service can be reached now: its messages go over the IoT broker connection, whoever serves. */
    @Override
    public void getCustomerStatus(String appKey, String deviceId) {
        view.setAdapterOnline(FenrofenIotController.isConnected);
    }

    @Override
    public CustomerDbHelper getCustomerDbHelper() {
        return dbHelper;
    }

    /** A new message of the user, shown at the end of the conversation. */
    private CustomerRecord record(CustomerMsgType type, String content, String path) {
        CustomerRecord record = new CustomerRecord();
        record.msgid = UUID.randomUUID().toString();
        record.from = userId();
        record.t = System.currentTimeMillis();
        record.type = type;
        record.content = content;
        record.path = path;
        view.addRecord(record);
        view.smoothScrollToLast();
        return record;
    }

    /** Sends {@code record} (a picture or video not uploaded yet is uploaded first): shown as being sent, then as sent or failed. */
    private void send(CustomerRecord record) {
        record.woNo = woNo;
        record.sendStatus = CustomerRecord.SENDING;
        updateCustomer(record);
        if (record.content == null) {
            OssUtils.upLoadCustomerOss(ossType, new File(record.path), OssUtils.getCustomerOssObjectName(OssUtils.OssInterfaceType.CustomerService, record.path),
                    outcome(record, link -> {
                        record.content = link;
                        send(record);
                    }));
        } else {
            FenrofenIotManager.getInstance().sendMsg(brand, record, woNo.isEmpty() ? question : null, outcome(record, msgid -> {
                record.sendStatus = CustomerRecord.SENT;
                updateCustomer(record);
            }));
        }
    }

    /** Goes on with {@code next}, or marks {@code record} failed. */
    private IBaseModelCallback<String> outcome(CustomerRecord record, Consumer<String> next) {
        return new IBaseModelCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                next.accept(answer);
            }

            @Override
            public void onFailed(int code, String message) {
                record.sendStatus = CustomerRecord.FAILED;
                updateCustomer(record);
            }
        };
    }

    private static String userId() {
        return String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID());
    }
}
