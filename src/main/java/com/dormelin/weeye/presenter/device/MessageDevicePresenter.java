/*
 * Drives a device's alarm-message list screen: it finds the newest day that has messages, loads
 * that day's alarms from the server, merges them into the local alarm database, and reads back a
 * filtered, paged list for the list adapter. When alarm images live in cloud storage, it first
 * obtains temporary Alibaba OSS or Amazon S3 credentials, reuses them for twenty minutes, and
 * signs image URLs on a background pool of three threads. A counter that goes up on every device
 * switch tags each background job, so results for a previous device are discarded. It also builds
 * the selectable alarm-type list, maps each type to database message codes, and offers
 * read-marking and delete operations on stored messages.
 */
package com.dormelin.weeye.presenter.device;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.StringUtil;
import com.fenrofen.base.util.db.AlertMsgDb;
import com.fenrofen.base.util.statistic.StatInterface;
import com.fenrofen.base.view.pullToRefresh.PullToRefreshBase;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.dormelin.weeye.R;
import com.dormelin.weeye.view.AlarmMsgTypeSelectDialog;
import com.dormelin.weeye.view.adapter.MessageDeviceAdapterNew;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Implements the screen contract's presenter. Call initData before anything else: it sets msgInfo,
 * which almost every method reads, and creates the adapter. cameraInfo is filled only once a
 * server load succeeds, so methods that read it need a successful load first.
 */
public class MessageDevicePresenter implements MessageDeviceContract.Presenter {


    /**
     * Lifetime of cached cloud credentials, in milliseconds: 1000 * 60 * 20 = 1,200,000, which is
     * twenty minutes.
     */
    private static final int OSS_TOKEN_VALID_TIME = 1000 * 60 * 20;
    /**
     * Device and channel whose messages are shown. It comes from the "msg" bundle entry in
     * initData and is replaced by updateNewDeviceMsg.
     */
    private DeviceMessageStatus msgInfo;
    /**
     * Day being viewed. The screen sets it through setCalendar, or getNewestMsgDate sets it to now
     * when that request fails. Every day-based query and delete formats this calendar.
     */
    private Calendar calendar;
    private int offSet;
    /**
     * Page count for database queries. onPostExecute treats ten rows per page as a full result.
     */
    private int pageNum;
    /**
     * Alibaba OSS credential and target fields, filled by getOssToken and cleared by
     * resetOssAndS3.
     */
    private String ak;
    private String sk;
    private String token;
    private String endpoint;
    private String bucket;
    /**
     * OSS client built from the temporary credentials. It is null until a token is fetched.
     */
    private OSSClient oss;

    /**
     * Amazon S3 equivalents of the OSS fields, filled by getS3Token.
     */
    private String s3_endpoint;
    private String s3_region;
    private String s3_sk;
    private String s3_bucket;
    private String s3_ak;
    private String s3_token;
    private AmazonS3 amazonS3;

    /**
     * Camera details returned with the last successful message load, including device name and
     * channel.
     */
    private CameraInfo cameraInfo;
    /**
     * Lazily fetched database handle. resetOssAndS3 also clears it, which is why every database
     * method checks it for null first.
     */
    private AlertMsgDb alertMsgDb;
    private MessageDeviceAdapterNew messageDeviceAdapter;
    private Context context;
    private MessageDeviceContract.View view;
    /**
     * Data-source generation. updateNewDeviceMsg increments it, each DealDataTask carries the
     * value from its start, and onPostExecute drops results whose value no longer matches.
     */
    private int curDataId = 0;
    private Handler alarmVideoHandler;
    /**
     * Last alarm-video availability sent to the adapter. updateAlarmVideoState compares against
     * it, so an unchanged state causes no update.
     */
    private boolean isAlarmVideoExist = true;
    private boolean isCloudAvailable = true;
    private boolean isSdCardAvailable = true;
    /**
     * Set by onDestroy. Pending handler messages and video-state callbacks check it so they do not
     * touch the adapter afterward.
     */
    private boolean isDestroyed = false;
    /**
     * Lets getAlarmVideoState query cloud and SD-card state only once. updateNewDeviceMsg sets it
     * to false.
     */
    private boolean isFirstPullVideoState = true;
    /**
     * Runs DealDataTask jobs, up to three at once. updateNewDeviceMsg replaces it, because a pool
     * that has been shut down cannot accept work again.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(3);
    /**
     * When the current OSS or S3 credentials were fetched. Both storage types share it, and zero
     * means no valid credentials.
     */
    private long ossTokenStartTime;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;

    }

    public void setOffSet(int offSet) {
        this.offSet = offSet;
    }

    public int getOffSet() {
        return offSet;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * Keeps the view as a Context only when the view really is one. initData later replaces this
     * with the Context it is given.
     */
    @Inject
    public MessageDevicePresenter(MessageDeviceContract.View view) {
        if (view instanceof Context) {
            this.context = (Context) view;
        }
        this.view = view;
    }

    /**
     * 兼容：获取图片OSS
     */
    public void getOssToken(final List<DeviceAlarmMessage> data, final int alertType, final int msgTypeID, final boolean issecret) {
        // Asks the server for OSS image credentials for this device. On success it builds the
        // client, stamps the time, and continues with the pending message list. A JSON parse
        // failure reports the fixed code 1002, and a request error reports the server code. Either
        // way the refresh indicator is stopped.
        FenrofenUser.getInstance().getOssImageToken(String.valueOf(msgInfo.getDeviceID()), new IStringResultCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    BaseJSONObject object = new BaseJSONObject(json).optBaseJSONObject("result");
                    ak = object.optString("ak");
                    sk = object.optString("sk");
                    token = object.optString("token");
                    endpoint = object.optString("endpoint");
                    bucket = object.optString("bucket");
                    //oss临时凭证
                    configOssData(ak, sk, token, endpoint);
                    saveOssTokenStartTime();
                    bindAlertList(data, alertType, msgTypeID, issecret);
                } catch (JSONException e) {
                    System.err.println(e.getMessage());
                    view.onRefreshComplete(issecret, true, false);
                    view.bindErrorView(CommonUtils.getRequestDesc(context, 1002));
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.onRefreshComplete(issecret, true, false);
                view.bindErrorView(CommonUtils.getRequestDesc(context, code));
            }
        });
    }

    /**
     * Builds the OSS client that toAliUrl uses for signing. The client gets the application
     * context, the endpoint, and an STS provider made from the three token parts.
     */
    private void configOssData(String ak, String sk, String token, String endpoint) {
        OSSStsTokenCredentialProvider ossProvider = new OSSStsTokenCredentialProvider(ak, sk, token);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(FenrofenApplication.getInstance(), endpoint, ossProvider, null);
    }

    /**
     * s3获取临时凭证
     */
    public void getS3Token(final List<DeviceAlarmMessage> data, final int alertType, final int msgTypeID, final boolean issecret) {
        // Same flow as getOssToken, but for S3. It reads endpoint, region, bucket and the key
        // triple, then builds the S3 client before binding the list.
        FenrofenUser.getInstance().getS3DeviceToken(String.valueOf(msgInfo.getDeviceID()), new IStringResultCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    BaseJSONObject object = new BaseJSONObject(json).optBaseJSONObject("result");
                    s3_endpoint = object.optString("endpoint");
                    s3_region = object.optString("region");
                    s3_sk = object.optString("sk");
                    s3_bucket = object.optString("bucket");
                    s3_ak = object.optString("ak");
                    s3_token = object.optString("token");
                    configS3Data(s3_endpoint, s3_region, s3_sk, s3_bucket, s3_ak, s3_token);
                    saveOssTokenStartTime();
                    bindAlertList(data, alertType, msgTypeID, issecret);
                } catch (JSONException e) {
                    System.err.println(e.getMessage());
                    view.onRefreshComplete(issecret, true, false);
                    view.bindErrorView(CommonUtils.getRequestDesc(context, 1002));
                }
            }

            @Override
            public void onError(int code, String msg) {
                view.onRefreshComplete(issecret, true, false);
                view.bindErrorView(CommonUtils.getRequestDesc(context, code));
            }
        });
    }

    /**
     * Creates an S3 client for the given region with the session credentials. It then points the
     * client at the returned endpoint, so requests go there rather than to the region's default
     * host.
     */
    private void configS3Data(String s3_endpoint, String s3_region, String s3_sk, String s3_bucket, String s3_ak, String s3_token) {
        BasicSessionCredentials credentials = new BasicSessionCredentials(s3_ak, s3_sk, s3_token);
        com.amazonaws.ClientConfiguration ccfg = new com.amazonaws.ClientConfiguration();
        ccfg.setConnectionTimeout(15 * 1000);
        ccfg.setSocketTimeout(15 * 1000);
        ccfg.setMaxConnections(5);
        ccfg.setMaxErrorRetry(2);
        amazonS3 = new AmazonS3Client(credentials, Region.getRegion(s3_region), ccfg);
        amazonS3.setEndpoint(s3_endpoint);
    }

    private void saveOssTokenStartTime() {
        ossTokenStartTime = System.currentTimeMillis();
    }

    /**
     * Credentials count as valid only if they were fetched (time not zero) and fewer than
     * 1,200,000 ms have passed. For example, a token fetched 19 minutes ago is reused, and one
     * fetched 21 minutes ago makes the next load fetch a new one.
     */
    private boolean checkOssTokenValid() {
        if (ossTokenStartTime == 0) {
            return false;
        }
        if ((System.currentTimeMillis() - ossTokenStartTime) < OSS_TOKEN_VALID_TIME) {
            return true;
        }
        return false;
    }

    /**
     * Forgets all credentials and clients, so the next load for a new device fetches its own
     * token. It also drops the database handle, which methods fetch again on demand.
     */
    private void resetOssAndS3() {
        ossTokenStartTime = 0;
        bucket = null;
        oss = null;
        ak = null;
        sk = null;
        endpoint = null;
        token = null;
        alertMsgDb = null;

        s3_endpoint = null;
        s3_region = null;
        s3_sk = null;
        s3_bucket = null;
        s3_ak = null;
        s3_token = null;
        amazonS3 = null;
    }

    @Override
    public void initData(Context context, Bundle bundle) {
        this.context = context;
        msgInfo = (DeviceMessageStatus) bundle.getSerializable("msg");
        messageDeviceAdapter = new MessageDeviceAdapterNew(context, view);
        messageDeviceAdapter.setCameraInfo(cameraInfo);
        messageDeviceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (messageDeviceAdapter.isEditStatus()) {
                MessageDevicePresenter.this.view.selectItemView(view, position);
            }
        });
        getNewestMsgDate();
    }

    /**
     * The order matters. The generation goes up first, so tasks already running see a mismatch and
     * drop their results. Pending requests are cancelled and the pool is replaced, because
     * shutdownNow leaves it unusable. The type filter returns to "all" (-1) and the call tab to 0.
     * Credentials are cleared before the new device's newest date is requested.
     */
    public void updateNewDeviceMsg(DeviceMessageStatus info) {
        curDataId++; //+1，表示数据源变更！
        FenrofenUser.getInstance().cancelRequest();
        executorService.shutdownNow();
        executorService = Executors.newFixedThreadPool(3);
        this.msgInfo = info;
        curMsgType = -1;
        curCallTabIndex = 0;

        isFirstPullVideoState = false;
        resetOssAndS3();
        getNewestMsgDate();
    }

    /**
     * Checks cloud and SD-card state only on the first call, then clears the flag so later calls
     * do nothing.
     */
    private void getAlarmVideoState(CameraInfo cameraInfo) {
        if (isFirstPullVideoState) {
            isFirstPullVideoState = false;
            updateAlarmVideoStateByCloudState(cameraInfo);
            updateAlarmVideoStateBySdCardState(cameraInfo);
        }
    }

    //更新是为容纳云存储和SD卡存储的逻辑
    private void updateAlarmVideoState(boolean isCloudAvailable, boolean isSdCardAvailable, boolean direct) {
        // After destroy, no adapter update is allowed.
        if (isDestroyed) {
            Log.e("MessageDevicePresenter", "updateAlarmVideoState: destroy");
            return;
        }
        // Video is available (1) if either cloud or SD card storage is available; otherwise 0.
        int type = isCloudAvailable || isSdCardAvailable ? 1 : 0;
        // Acts only when availability changes. For example, if the stored state is available and
        // cloud becomes unavailable while the SD card still works, type stays 1 and nothing
        // happens.
        if (type != (isAlarmVideoExist ? 1 : 0)) {
            isAlarmVideoExist = type != 0;
            // A direct update sets the adapter at once. Otherwise the state is posted to the main
            // thread after one second.
            if (direct) {
                messageDeviceAdapter.setAlarmVideoExist(type != 0);
            } else {
                if (alarmVideoHandler == null) {
                    alarmVideoHandler = new Handler(Looper.getMainLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            if (isDestroyed) {
                                return;
                            }
                            messageDeviceAdapter.setAlarmVideoExist(msg.what == 1);
                        }
                    };
                }
                // Removing pending messages before posting means only the latest state in a burst
                // of changes reaches the adapter.
                alarmVideoHandler.removeCallbacksAndMessages(null);
                alarmVideoHandler.sendEmptyMessageDelayed(type, 1000);
            }
        }
    }

    private void updateAlarmVideoStateByCloudState(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return;
        }
        // A cloud status of 3 counts as cloud available. The result is combined with the last
        // known SD-card state.
        isCloudAvailable = cameraInfo.getCloudStatus() == 3;
        updateAlarmVideoState(isCloudAvailable, isSdCardAvailable, true);
    }

    private void updateAlarmVideoStateBySdCardState(CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return;
        }
        FenrofenUser fenrofenUser = FenrofenUser.getInstance();
        // Only cameras that isIothub accepts are asked for SD-card info, and the camera is set on
        // the shared user object before the query. If the query fails, isSdCardAvailable keeps its
        // previous value.
        if (fenrofenUser.isIothub(cameraInfo)) {
            fenrofenUser.setCameraInfo(cameraInfo);
            fenrofenUser.getSDCardInfo(new ISDCardInfoCallback() {
                @Override
                public void onSuccess(SDCardInfo sdCardInfo) {
                    isSdCardAvailable = sdCardInfo.getSdStatus() == 1;
                    updateAlarmVideoState(isCloudAvailable, isSdCardAvailable, true);
                }

                @Override
                public void onFailed(int errorcode, String errinfo) {

                }
            });
        }
    }

    /**
     * Picks the day to open: whichever is later of the newest message time stored locally and the
     * newest day the server reports. The local value is parsed as "yyyy-MM-dd HH:mm:ss" and the
     * server value as "yyyyMMdd".
     */
    private void getNewestMsgDate() {
        FenrofenUser.getInstance().getAlertMsgHas(msgInfo.getDeviceID(), msgInfo.getChannel(), new IBaseModelCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                // Newest locally stored message time for this user and device. An empty result
                // leaves local as null.
                String newestMsgTimeByDevice = AlertMsgDb.getInstance(context).getNewestMsgTimeByDevice(FenrofenUser.getInstance().getUserInfo().getUserID(), msgInfo.getDeviceID());

                Date local = null;
                if (!TextUtils.isEmpty(newestMsgTimeByDevice)) {
                    SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    try {
                        local = format1.parse(newestMsgTimeByDevice);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                Date server = null;
                if (data != null && !data.isEmpty()) {
                    if (data.size() > 1) {
                        // Sorts the server's day strings by numeric value, largest first, so index
                        // 0 is the newest. For example, "12" sorts before "5". A string that is
                        // not a number compares as equal.
                        Collections.sort(data, new Comparator<String>() {
                            //降序
                            public int compare(String s1, String s2) {
                                int i1, i2;
                                try {
                                    i1 = Integer.parseInt(s1);
                                    i2 = Integer.parseInt(s2);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                    return 0;
                                }
                                return -i1 + i2;
                            }
                        });
                    }
                    String serDateStr = data.get(0);
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                    if (!TextUtils.isEmpty(serDateStr)) {
                        try {
                            server = format2.parse(serDateStr);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // If both dates exist, the strictly later one wins, and a tie goes to the server
                // date. If only one exists, it is used. If neither exists, the screen opens on the
                // current time.
                Date newerDate = null;
                if (local != null) {
                    if (server != null) {
                        if (local.getTime() - server.getTime() > 0) {
                            newerDate = local;
                        } else {
                            newerDate = server;
                        }
                    } else {
                        newerDate = local;
                    }
                } else {
                    if (server != null) {
                        newerDate = server;
                    } else {
                        newerDate = new Date();
                    }
                }
                Log.e("ffff", "onSuccess: newestMsgDate=" + newestMsgTimeByDevice + "\nserver=" + data + "\nnewer=" + newerDate);
                // Hands the chosen day to the view, which drives the actual message load.
                view.selectDate(newerDate);
            }

            @Override
            public void onFailed(int errorCode, String errorInfo) {
                // If the server query fails, the screen falls back to today and refreshes.
                calendar = Calendar.getInstance();
                view.onRefresh();
            }
        });
    }

    /**
     * Fetches the list of days that have messages so the view can mark them. Failures are ignored.
     */
    public void getAlertMsghas() {
        FenrofenUser.getInstance().getAlertMsgHas(msgInfo.getDeviceID(), msgInfo.getChannel(), new IBaseModelCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> data) {
                view.showAlertMsgHas(data);
            }

            @Override
            public void onFailed(int errorCode, String errorInfo) {
            }
        });
    }

    @Override
    public void postDeviceAlarmMessageData(final int msgType, final int curCallTabIndex, final boolean issecret) {
        // A device ID of zero or less skips the request and only ends the refresh, without an
        // error view.
        if (getMsgInfo().getDeviceID() > 0) {
            // The day is sent to the server as "yyyyMMdd", taken from the current calendar.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            String date = formatter.format(calendar.getTime());
            FenrofenUser.getInstance().getAlertMsg(getMsgInfo().getDeviceID(), getMsgInfo().getChannel(), date, new IDeviceAlarmMessagesCallback() {
                @Override
                public void onSuccess(List<DeviceAlarmMessage> messages, CameraInfo info) {
                    // Keeps the returned camera and stamps it with the name and channel from
                    // msgInfo. changeDbReadStatusByDate and deleteAlertMsgByDate later read that
                    // channel back through getNvrChannelId.
                    cameraInfo = info;
                    cameraInfo.setDeviceName(msgInfo.getDeviceName());
                    cameraInfo.setNvrChannelId(msgInfo.getChannel());
                    // When the OSS state is 1, images need signed URLs, so credentials must exist
                    // before the list is bound. Cloud type 2 fetches S3 credentials and 1 fetches
                    // OSS credentials; any other type shows an error and binds nothing. Fresh
                    // credentials, or an OSS state other than 1, bind the list directly.
                    if (info.getAlarmImgOSSState() == 1) {
                        //校验token有效性
                        if (!checkOssTokenValid()) {
                            if (cameraInfo.getCloudType() == 2) {
                                //存在s3存储
                                getS3Token(messages, msgType, curCallTabIndex, issecret);
                            } else if (cameraInfo.getCloudType() == 1) {
                                //存在oss存储
                                getOssToken(messages, msgType, curCallTabIndex, issecret);
                            } else {
                                Logger.e("DeviceAlarmMsg", "error cameraDeviceId=" + info.getDeviceID() + " cloudType=" + info.getCloudType());
                                view.onRefreshComplete(issecret, true, false);
                                view.bindErrorView(CommonUtils.getRequestDesc(context, 1002));
                            }
                        } else {
                            bindAlertList(messages, msgType, curCallTabIndex, issecret);
                        }
                    } else {
                        bindAlertList(messages, msgType, curCallTabIndex, issecret);
                    }
                    // Refreshes the day markers from the database. This runs right away and does
                    // not wait for the background task.
                    view.showPoints(MessageDevicePresenter.this.getHasMsgDays());
                    boolean isFrequentAlarm = cameraInfo.isFrequentAlarm();
                    if (isFrequentAlarm) {
                        view.showAlarmDialog(cameraInfo);
                    }
                    // Records a statistics event with the device ID and the message count. The
                    // error path records the same event with the failure code.
                    Map<String ,Object> map=new HashMap<>();
                    map.put("deviceid",""+getMsgInfo().getDeviceID());
                    map.put("message_num",""+messages.size());
                    map.put("result", "ok");
                    StatInterface.getInstance().addData(map, "080302");
                }

                @Override
                public void onError(int code, String msg) {
                    view.onRefreshComplete(issecret, true, false);
                    view.bindErrorView(CommonUtils.getRequestDesc(context, code));
                    Map<String ,Object> map=new HashMap<>();
                    map.put("deviceid",""+getMsgInfo().getDeviceID());
                    map.put("result", "failed：" + code);
                    map.put("result_des", msg);
                    StatInterface.getInstance().addData(map, "080302");
                }
            });
        } else {
            view.onRefreshComplete(issecret, false, false);
        }
    }

    /**
     * Bundles request details into a spare DeviceAlarmMessage that rides along with the task. The
     * alert type, call tab, secret flag and current generation (in the delete-flag field) travel
     * this way, so onPostExecute can read them after the work finishes.
     */
    private void bindAlertList(List<DeviceAlarmMessage> data, int alertType, int msgTypeID, boolean issecret) {
        DealDataTask task = new DealDataTask();
        DeviceAlarmMessage sendObj = new DeviceAlarmMessage();
        sendObj.setImageAlertType(alertType);
        sendObj.setMsgTypeID(msgTypeID);
        sendObj.setIssecret(issecret);
        sendObj.setDelMsgFlag(curDataId);
        try {
            // Nothing is scheduled once the pool is shut down, for example after onDestroy. Any
            // failure to submit is only printed.
            if (!executorService.isShutdown()) {
                Object object = null;
                String bucket = null;
                // Chooses which storage client the task signs with: the S3 client and bucket for
                // cloud type 2, or the OSS ones otherwise. When the OSS state is not 1, both stay
                // null and the task copies frame URLs instead.
                if (cameraInfo.getAlarmImgOSSState() == 1) {
                    if (cameraInfo.getCloudType() == 2) {
                        object = amazonS3;
                        bucket = s3_bucket;
                    } else {
                        object = oss;
                        bucket = this.bucket;
                    }
                }
                // The parameter order must match the casts in doInBackground: messages, request
                // marker, camera, day, client, bucket. The day is a copy: the screen changes its
                // calendar in place when another day is picked.
                task.executeOnExecutor(executorService, data, sendObj, cameraInfo, calendar.clone(), object, bucket);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs off the main thread. It stores the server messages, queries the day's page, marks the
     * day as having messages, resolves and downloads images, then publishes the list on the main
     * thread.
     */
    class DealDataTask extends AsyncTask<Object, Void, List<DeviceAlarmMessage>> {

        @SafeVarargs
        @Override
        protected final List<DeviceAlarmMessage> doInBackground(Object... params) {
            List<DeviceAlarmMessage> data = (List<DeviceAlarmMessage>) params[0];
            DeviceAlarmMessage msgObj = (DeviceAlarmMessage) params[1];
            CameraInfo cameraInfo = (CameraInfo) params[2];
            Calendar calendar = (Calendar) params[3];
            Object object = params[4];
            String bucket = (String) params[5];
            int alertType = msgObj.getImageAlertType();
            int msgId = msgObj.getMsgTypeID();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // The day is formatted as "yyyy-MM-dd" to match the database queries, unlike the
            // "yyyyMMdd" form sent to the server.
            String sDate = formatter.format(calendar.getTime());
            List<DeviceAlarmMessage> messages = dealDbData(data, alertType, msgId, sDate);
            // With no type filter (-1), the day is marked only when the query found rows. With a
            // filter and no matching rows, the day is still marked if the database holds any alarm
            // message for it, so the calendar marker does not depend on the active filter.
            if (alertType == -1) {
                if (messages.size() > 0) {
                    setMsgDays(calendar);
                }
            } else {
                if (messages.size() > 0) {
                    setMsgDays(calendar);
                } else {
                    if (AlertMsgDb.getInstance(FenrofenApplication.getInstance()).existAlarmMsg(
                            getCompatibleDeviceId(getMsgInfo().getDeviceID(), getMsgInfo().getChannel(), true), sDate, cameraInfo.getUserID(), getUserIds())) {
                        setMsgDays(calendar);
                    }
                }
            }
            if (cameraInfo.getAlarmImgOSSState() == 1) {
                if (cameraInfo.getCloudType() == 2) {
                    toS3Url((AmazonS3) object, bucket, messages);
                } else {
                    toAliUrl((OSSClient) object, bucket, messages);
                }
            } else {
                getImage1And2Url(messages);
            }
            // Downloads the first and second alert images for every message before the list is
            // shown, using the camera's serial number.
            FileUtil.syncDownloadAlertImage1AndImage2(FenrofenApplication.getInstance(), messages, cameraInfo.getSnNum());

            // The marker object goes last so onPostExecute can remove it. The list handed to the
            // adapter therefore contains only real messages.
            messages.add(msgObj);
            return messages;
        }

        @Override
        protected void onPostExecute(List<DeviceAlarmMessage> result) {
            // With no view there is nothing to update. The marker stays in the list in that case.
            if (view == null) return;
            DeviceAlarmMessage msgObj = result.remove(result.size() - 1);
            boolean issecret = msgObj.isIssecret();
            int delMsgFlag = msgObj.getDelMsgFlag();
            // A generation mismatch means the device changed while this task ran. The old rows are
            // thrown away, but loading and refresh state are still reset.
            if (MessageDevicePresenter.this.curDataId != delMsgFlag) {
                view.showLoadingView(null, false);
                view.setPullRefreshMode(PullToRefreshBase.Mode.BOTH);
                view.onRefreshComplete(issecret, false, false);
                Log.e("MessageDevicePresenter", "data changed,drop pre data! ---" + isCancelled());
                return;
            }

            boolean noMoreData = false;
            // A short page means no more data. For example, with pageNum 2 the threshold is 20
            // rows, so 15 rows turn off pull-from-end and report no more data.
            if (result.size() < pageNum * 10) {
                view.setPullRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
                noMoreData = true;
            } else {
                view.setPullRefreshMode(PullToRefreshBase.Mode.BOTH);
            }
            // Replaces the adapter's backing list in place rather than setting a new list, then
            // notifies the adapter once everything is set.
            List<DeviceAlarmMessage> data = messageDeviceAdapter.getData();
            data.clear();
            data.addAll(result);
            messageDeviceAdapter.setCameraInfo(cameraInfo);
            view.showLoadingView(null, false);
            if (messageDeviceAdapter.getData() == null || messageDeviceAdapter.getData().size() == 0) {
                view.showDeleteView(false);
                view.bindEmptyView();
            } else {
                view.showDeleteView(true);
            }
            messageDeviceAdapter.notifyDataSetChanged();
            view.onRefreshComplete(issecret, false, noMoreData);
        }
    }

    /**
     * Saves any incoming server messages, with NVR channel IDs offset, then reads one page for the
     * day back from the database and removes the offset again. Without a logged-in user ID (0), no
     * query runs and an empty list is returned.
     */
    private List<DeviceAlarmMessage> dealDbData(List<DeviceAlarmMessage> data, int alertType, int msgTypeID, String sDate) {
        if (alertMsgDb == null) {
            alertMsgDb = AlertMsgDb.getInstance(context);
        }
        if (data != null && data.size() > 0) {
            alertMsgDb.addAlertMsg(dealNvr(data, true));
        }
        List<DeviceAlarmMessage> messages = new ArrayList<>();
        if (FenrofenUser.getInstance().getUserInfo().getUserID() != 0) {
            // Alert type 0 queries call records: call tab 0 selects non-call messages and any
            // other tab selects calls. The device ID is used without the channel offset here.
            // Every other type maps to database codes and queries with the offset ID.
            if (alertType == 0) {
                //0：查找 不包含呼叫 （多ID），1：查询呼叫
                int alertMsg = msgTypeID == 0 ? 0 : 1;
                messages = alertMsgDb.findAlertCallMsg(alertMsg, getMsgInfo().getDeviceID(), sDate, cameraInfo.getUserID(),
                        getUserIds(), pageNum);
            } else {
                int[] filter = toMatchedDeviceAlarmMsgType(alertType);
                messages = alertMsgDb.findAlertMsg1(filter, getCompatibleDeviceId(getMsgInfo().getDeviceID(), getMsgInfo().getChannel(), true), sDate, cameraInfo.getUserID(),
                        getUserIds(), pageNum);
            }
        }
        dealNvr(messages, false);
        Logger.i("tag", "AlarmMsg-查询数据库消息个数：" + messages.size());
        return messages;
    }

    /**
     * Rewrites device IDs in place for messages whose channel is greater than 0. isSave true adds
     * the channel offset and false removes it. The same list is returned.
     */
    private List<DeviceAlarmMessage> dealNvr(List<DeviceAlarmMessage> data, boolean isSave) {
        for (DeviceAlarmMessage msg : data) {
            if (msg.getChannel() > 0) {
                msg.setDeviceID(getCompatibleDeviceId(msg.getDeviceID(), msg.getChannel(), isSave));
            }
        }
        return data;
    }

    /**
     * Records in the database that this calendar day has messages, keyed by device, user, month
     * key and day of month.
     */
    private void setMsgDays(Calendar calendar) {
        if (alertMsgDb == null) {
            alertMsgDb = AlertMsgDb.getInstance(context);
        }
        alertMsgDb.setDayMessage(getMsgInfo().getDeviceID(), cameraInfo.getUserID(), getUserIds(),
                getOwner(calendar), getCalendarDay(calendar));
    }

    /**
     * Reads the days of the current calendar month that have messages, for the calendar markers.
     * It is synchronized, while setMsgDays writes from background threads.
     */
    public synchronized List<Integer> getHasMsgDays() {
        if (alertMsgDb == null) {
            alertMsgDb = AlertMsgDb.getInstance(context);
        }
        return alertMsgDb.getDays(getMsgInfo().getDeviceID(), cameraInfo.getUserID(), getUserIds(), getOwner(calendar));
    }

    /**
     * Month key: the "yyyyMM" digits parsed as an integer, plus one. setMsgDays, getHasMsgDays and
     * deleteAlertMsgByDate all compute it this way, so stored and queried keys agree.
     */
    private int getOwner(Calendar calendar) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMM", Locale.CHINA);
        int owner = Integer.parseInt(formatter.format(calendar.getTime())) + 1;
        return owner;
    }

    private int getCalendarDay(Calendar calendar) {
        return calendar.get(Calendar.DATE);
    }

    /**
     * Owners of the camera query with user ID 0. Shared users query with their own user ID.
     */
    private long getUserIds() {
        long ids;
        if (!cameraInfo.isMaster()) {
            ids = FenrofenUser.getInstance().getUserInfo().getUserID();
        } else {
            ids = 0;
        }
        return ids;
    }

    public void changeDbStatus(DeviceAlarmMessage msg) {
        if (alertMsgDb == null) {
            alertMsgDb = AlertMsgDb.getInstance(context);
        }
        alertMsgDb.updateAlertMsgIsRead(msg.getMsgID());
    }


    /**
     * Marks every message selected in the adapter as read, one update per message ID.
     */
    public void changeDbReadStatus() {
        if (alertMsgDb == null) {
            alertMsgDb = AlertMsgDb.getInstance(context);
        }
        List<DeviceAlarmMessage> message = messageDeviceAdapter.getSelectDeviceList();
        for (DeviceAlarmMessage msg : message) {
            alertMsgDb.updateAlertMsgIsRead(msg.getMsgID());
        }
    }

    /**
     * Marks as read all messages of the viewed day that match the current type filter. It uses the
     * channel-offset device ID, as stored by dealDbData.
     */
    public void changeDbReadStatusByDate() {
        if (alertMsgDb == null) {
            alertMsgDb = AlertMsgDb.getInstance(context);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String sDate = formatter.format(calendar.getTime());
        int[] filter = toMatchedDeviceAlarmMsgType(curMsgType);
        long deviceId = getCompatibleDeviceId(getMsgInfo().getDeviceID(), cameraInfo.getNvrChannelId(), true);
        alertMsgDb.updateAlertMsgIsReadByDateWithType(filter, deviceId, sDate, cameraInfo.getUserID(), getUserIds());
    }

    public DeviceMessageStatus getMsgInfo() {
        return msgInfo;
    }

    public CameraInfo getCameraInfo() {
        return this.cameraInfo;
    }

    /**
     * Tells the server to mark this device's alarm messages. The result is ignored either way.
     */
    public void onPostMarkAlertMsg() {
        FenrofenUser.getInstance().markDevicesAlarmMessage(msgInfo.getDeviceID(), new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        if (alarmVideoHandler != null) {
            alarmVideoHandler.removeCallbacksAndMessages(null);
            alarmVideoHandler = null;
        }
        FenrofenUser.getInstance().cancelRequest();
        executorService.shutdownNow();
        Preference.getPreference().setBucket(null);
        Preference.getPreference().setOss(null);
    }

    public CharSequence getAk() {
        return this.ak;
    }

    public MessageDeviceAdapterNew getMessageDeviceAdapter() {
        return this.messageDeviceAdapter;
    }

    @Override
    public void deleteAlertMsgByDevice() {
        if (alertMsgDb == null) {
            alertMsgDb = AlertMsgDb.getInstance(context);
        }
        alertMsgDb.deleteAlertMsgByDevice(msgInfo.getDeviceID(), FenrofenUser.getInstance().getUserInfo().getUserID());
    }

    @Override
    public void deleteAlertMsgByDate() {
        if (alertMsgDb == null) {
            alertMsgDb = AlertMsgDb.getInstance(context);
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String sDate = formatter.format(calendar.getTime());
        int[] filter = toMatchedDeviceAlarmMsgType(curMsgType);
        alertMsgDb.deleteAlertMsgByDateWithType(filter, getCompatibleDeviceId(getMsgInfo().getDeviceID(), cameraInfo.getNvrChannelId(), true), sDate, cameraInfo.getUserID(),
                getUserIds(), getOwner(calendar), getCalendarDay(calendar));
    }

    public void setSelectStatus(int status) {
        getMessageDeviceAdapter().changeStatus(status);
    }


    /**
     * After a server-side delete, the presenter clears the pending delete set, shows a waiting
     * indicator, leaves edit mode and reloads the list.
     */
    public void postDeleteDeviceServerMessage() {
        messageDeviceAdapter.clearDelData();
        view.showLoadingView(context.getString(R.string.toast_wait), false);
        view.changeEditStatus();
        view.onRefresh();
    }

    /**
     * Like the other database methods, it fetches alertMsgDb lazily: a device switch drops it.
     */
    public void deleteAlertMsgIsRead(List<Long> list) {
        if (alertMsgDb == null) {
            alertMsgDb = AlertMsgDb.getInstance(context);
        }
        alertMsgDb.deleteAlertMsgIsRead(list);
        messageDeviceAdapter.clearDelData();
    }


    public void toAliUrl(OSSClient oss, String bucket, List<DeviceAlarmMessage> messages) {
        if (oss == null || bucket == null || messages == null) {
            return;
        }

        if (messages.size() > 0) {
            for (DeviceAlarmMessage message : messages) {
                String image1 = message.getImageUrl1();
                String image2 = message.getImageUrl2();
                List<String> urlList = message.getUrList();

                for (int i = 0; i < urlList.size(); i++) {
                    String realUrl = urlList.get(i);
                    if (TextUtils.isEmpty(realUrl)) continue;
                    if (realUrl.equals("null")) continue;
                    if (i == 0 && !TextUtils.isEmpty(image1)) continue;
                    if (i == 1 && !TextUtils.isEmpty(image2)) continue;

                    String oname = realUrl.split("//")[1];
                    //fenrofen-hz开头时改用imgUrl中对应的地址
                    if (oname.startsWith("fenrofen-hz")) {
                        oname = message.getImgUrl().split(",")[i].split("//")[1];
                    }
                    String objectKey = oname.substring(oname.indexOf("/") + 1);
                    //3600为url的有效期
                    try {
                        // If signing fails, realUrl still holds the unsigned stored URL, and that
                        // URL is what gets written to the image slot.
                        realUrl = oss.presignConstrainedObjectURL(bucket, objectKey, 3600);
                    } catch (ClientException e) {
                        e.printStackTrace();
                    }

                    if (i == 0 && StringUtil.isNull(message.getImageUrl1())) {
                        message.setImageUrl1(realUrl);
                    } else if (i == 1 && StringUtil.isNull(message.getImageUrl2())) {
                        message.setImageUrl2(realUrl);
                    }
                }
            }
        }
    }

    /**
     * Like toAliUrl but for S3: it signs the same slots with a one-hour expiry (now plus 3,600,000
     * ms). It also writes the signed URL back into the message's URL list, not only into the image
     * slot.
     */
    public void toS3Url(AmazonS3 cos, String bucket, List<DeviceAlarmMessage> messages) {
        if (cos == null || bucket == null) {
            return;
        }

        if (messages.size() > 0) {
            for (DeviceAlarmMessage message : messages) {
                String image1 = message.getImageUrl1();
                String image2 = message.getImageUrl2();
                List<String> urlList = message.getUrList();

                for (int i = 0; i < urlList.size(); i++) {
                    String realUrl = urlList.get(i);
                    if (TextUtils.isEmpty(realUrl)) continue;
                    if (realUrl.equals("null")) continue;
                    if (i == 0 && !TextUtils.isEmpty(image1)) continue;
                    if (i == 1 && !TextUtils.isEmpty(image2)) continue;
                    String oname = realUrl.split("//")[1];
                    String objectKey = oname.substring(oname.indexOf("/") + 1);
                    try {
                        realUrl = cos.generatePresignedUrl(bucket, objectKey, new Date(new Date().getTime() + 1000 * 60 * 60)).toURI().toString();
                    } catch (AmazonClientException | URISyntaxException e) {
                        e.printStackTrace();
                    }
                    urlList.set(i, realUrl);
                    if (i == 0 && StringUtil.isNull(message.getImageUrl1())) {
                        message.setImageUrl1(realUrl);
                    } else if (i == 1 && StringUtil.isNull(message.getImageUrl2())) {
                        message.setImageUrl2(realUrl);
                    }
                }
            }
        }
    }

    /**
     * 取抽帧图作为报警图展示
     */
    public void getImage1And2Url(List<DeviceAlarmMessage> messages) {
        if (messages.size() > 0) {
            for (DeviceAlarmMessage message : messages) {
                List<String> urlList = message.getUrList();

                for (int i = 0; i < urlList.size(); i++) {
                    String realUrl = urlList.get(i);
                    if (TextUtils.isEmpty(realUrl)) continue;
                    if (realUrl.equals("null")) continue;
                    if (i == 0 && !TextUtils.isEmpty(message.getImageUrl1())) continue;
                    if (i == 1 && !TextUtils.isEmpty(message.getImageUrl2())) continue;
                    urlList.set(i, realUrl);
                    if (i == 0) {
                        message.setImageUrl1(realUrl);
                    } else if (i == 1) {
                        message.setImageUrl2(realUrl);
                    }
                }
            }
        }
    }

    /*
     * 报警消息分类
     * 初始化时，至少带一个选项【全部】
     * 在这个类中【-1】代表【全部】
     * 其它类型按设备能力逐项加入列表
     */
    private int curMsgType = -1;
    /**
     * Selectable alarm types. Index 0 is always the "all" entry (-1), which clearAlarmMsgType
     * keeps while rebuilding the rest.
     */
    private final List<AlarmMsgTypeSelectDialog.AlarmMsgType> alarmMsgTypeList = new ArrayList<>(Arrays.asList(
            new AlarmMsgTypeSelectDialog.AlarmMsgType(-1, R.drawable.ic_alarm_all, R.string.alarm_all)));
    private int curCallTabIndex = 0;

    /**
     * Rebuilds the type list from the camera's capabilities, so it changes with each loaded
     * camera. Without a camera, only "all" remains.
     */
    private void updateAlarmMsgType() {
        clearAlarmMsgType();
        if (cameraInfo == null) {
            return;
        }
        if (cameraInfo.getDevTypeID() == 4 || cameraInfo.getDevTypeID() == 6) {
            //门铃呼叫
            addAlarmMsgType(0);
        }

        // Motion type 1 is offered when the camera supports either motion or PIR detection.
        if (FenrofenDeviceUtil.isSupportMotion(cameraInfo) || FenrofenDeviceUtil.isSupportPir(cameraInfo)) {
            addAlarmMsgType(1);
        }

        if (cameraInfo.getBcd() > 0) {
            //哭声检测
            addAlarmMsgType(2);
        }

        if (cameraInfo.getDcb() > 0) {
            //声音检测
            addAlarmMsgType(3);
        }

        if (cameraInfo.getFcr() > 0) {
            //笑脸识别
            addAlarmMsgType(4);
        }

        if (cameraInfo.getDevTypeID() == 3) {
            //门磁报警
            addAlarmMsgType(5);
        }

        if (cameraInfo.getFcb() > 0) {
            //防拆卸报警
            addAlarmMsgType(6);
        }
    }

    private void clearAlarmMsgType() {
        AlarmMsgTypeSelectDialog.AlarmMsgType type = alarmMsgTypeList.get(0);
        alarmMsgTypeList.clear();
        alarmMsgTypeList.add(type);
    }

    /**
     * Maps each alarm type code 0 to 6 to its icon and title.
     */
    private void addAlarmMsgType(int alarmType) {
        int icon = -1, title = -1;
        if (alarmType == 0) {
            icon = R.drawable.ic_alarm_bell_guest;
            title = R.string.alarm_bell_guest;
        } else if (alarmType == 1) {
            icon = R.drawable.ic_alarm_move;
            title = R.string.alarm_move;
        } else if (alarmType == 2) {
            icon = R.drawable.ic_alarm_cry;
            title = R.string.alarm_cry;
        } else if (alarmType == 3) {
            icon = R.drawable.ic_alarm_noise;
            title = R.string.alarm_noise;
        } else if (alarmType == 4) {
            icon = R.drawable.ic_alarm_face;
            title = R.string.alarm_face;
        } else if (alarmType == 5) {
            icon = R.drawable.ic_alarm_sb;
            title = R.string.alarm_sb;
        } else if (alarmType == 6) {
            icon = R.drawable.ic_alarm_device_destroyed;
            title = R.string.alarm_device_destroyed;
        }

        // Codes with no mapping leave icon at -1 and are not added.
        if (icon > 0) {
            alarmMsgTypeList.add(new AlarmMsgTypeSelectDialog.AlarmMsgType(alarmType, icon, title));
        }
    }

    /**
     * Cache from alarm type to database message codes, created on first use.
     */
    private SparseArray<int[]> matchedRelationshipMap;

    /*
     * 将上报报警类型转换为数据库筛选一项或多项
     */
    private int[] toMatchedDeviceAlarmMsgType(int alarmType) {
        // -1 means "all", and null is passed to the database as the filter in that case.
        if (alarmType == -1) return null;
        checkCache(alarmType);
        return getFromCache(alarmType);
    }

    private int[] getFromCache(int alarmType) {
        return matchedRelationshipMap.get(alarmType);
    }

    /**
     * Computes and stores a mapping on first request. Unknown types yield null and are not cached,
     * so they are looked up and logged again each time.
     */
    private void checkCache(int alarmType) {
        if (matchedRelationshipMap == null) {
            matchedRelationshipMap = new SparseArray<>(16);
        }
        int[] filter = matchedRelationshipMap.get(alarmType);
        if (filter == null) {
            filter = getRealMatchedMsgType(alarmType);
            if (filter != null) {
                matchedRelationshipMap.put(alarmType, filter);
            }
        }
    }

    /**
     * Translates a selectable type into the message codes stored in the database. Motion (1)
     * matches two codes, 2 and 1; each other type matches one code.
     */
    private int[] getRealMatchedMsgType(int alarmType) {
        int[] filter = null;
        if (alarmType == 0) {
            //门铃呼叫 （包含： 3 ）
            filter = new int[]{3};
        } else if (alarmType == 3) {
            //声音检测 ->（包含： 6 ）
            filter = new int[]{6};
        } else if (alarmType == 1) {
            //移动检测 ->（包含： 2, 1 ）
            filter = new int[]{2, 1};
        } else if (alarmType == 2) {
            //哭声检测 -> ( 包含： 7 )
            filter = new int[]{7};
        } else if (alarmType == 4) {
            //笑脸识别 -> ( 包含： 8 )
            filter = new int[]{8};
        } else if (alarmType == 5) {
            //门磁报警 -> ( 包含： 9 )
            filter = new int[]{9};
        } else if (alarmType == 6) {
            //拆卸报警 -> ( 包含： 10 )
            filter = new int[]{10};
        } else {
            Log.e("xxxxxxxxxxxxx", "programmer make an error select getRealMatchedMsgType: " + alarmType + "...not match any");
        }
        return filter;
    }

    public void setCurMsgType(int index) {
        this.curMsgType = index;
    }

    public int getCurMsgType() {
        return this.curMsgType;
    }

    /**
     * Rebuilds the list from the current camera on each call, then returns the shared list object
     * rather than a copy.
     */
    public List<AlarmMsgTypeSelectDialog.AlarmMsgType> getMsgTypeList() {
        updateAlarmMsgType();
        return this.alarmMsgTypeList;
    }

    public int getCurCallTabIndex() {
        return curCallTabIndex;
    }

    public void setCurCallTabIndex(int curCallTabIndex) {
        this.curCallTabIndex = curCallTabIndex;
    }

    /**
     * Separates NVR channels of one device in the database by adding or removing channel ×
     * 10,000,000. For example, device 123 on channel 2 is stored as 20,000,123 and read back as
     * 123. Channel 0 or below leaves the ID unchanged.
     */
    private long getCompatibleDeviceId(long deviceId, int channel, boolean isSave) {
        if (channel > 0) {
            if (isSave) {
                deviceId += (10000000L * channel);
            } else {
                deviceId -= (10000000L * channel);
            }
        }
        return deviceId;
    }

}
