/*
 * Loads one day's alarm messages for a device channel, page by page, and delivers them to a
 * LoadListener. refresh or loadMore asks the SDK for the day's messages. When the camera reports
 * signed-image mode, an Aliyun OSS or AWS S3 token is fetched if the shared 20-minute timestamp
 * has lapsed, and the matching client is rebuilt. DealDataTask then runs on a three-thread pool:
 * it stores the messages in AlertMsgDb, reads back a page, fills image URLs, downloads images and
 * reports on the main thread. cancel stops the pool and silences every later callback.
 */
package com.dormelin.weeye.view.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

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
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.StringUtil;
import com.fenrofen.base.util.db.AlertMsgDb;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;

import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class AlarmMsgLoader {

    private static final String TAG = AlarmMsgLoader.class.getSimpleName();

    private final String deviceId;
    private final int channelId;
    private final LoadListener listener;
    /**
     * Volatile because cancel writes it while SDK callbacks and task results, possibly on other
     * threads, read it before calling the listener.
     */
    private volatile boolean isCanceled = false;
    /**
     * Runs only DealDataTask instances; once cancel shuts it down, bindAlertList stops queuing
     * work.
     */
    private final ExecutorService executorService;
    private final int onePageDataSize = 10;
    /**
     * One-based page counter: refresh resets it to 1 and loadMore increments it before requesting,
     * so the first loadMore after a refresh asks for page 2.
     */
    private int pageNum = 1;
    /**
     * Defaults to msgType -1, the only value for which handleMsgDays records which days have
     * messages.
     */
    private RequestData data = new RequestData(-1);
    /**
     * Stays null until setDate is called; refresh then reports an empty list instead of querying.
     */
    private Date date;

    private String ak;
    private String sk;
    private String token;
    private String bucket;
    private String endpoint;
    private OSSClient oss;

    /**
     * One timestamp covers both the OSS and the S3 token; zero means no token has been fetched
     * yet, which checkOssTokenValid treats as expired.
     */
    private long ossTokenStartTime;
    /**
     * OSS token 在此只做了20分钟超时
     */
    private static final int OSS_TOKEN_VALID_TIME = 20 * 60 * 1000;

    /**
     * Set from the first successful getAlertMsg response only, with its NVR channel id replaced by
     * this loader's channelId; later responses never replace it.
     */
    private CameraInfo cameraInfo;
    private AmazonS3 amazonS3;
    private String s3_endpoint;
    private String s3_region;
    private String s3_sk;
    private String s3_bucket;
    private String s3_ak;
    private String s3_token;

    private static final int LOAD_MORE_MODE = 0;

    public AlarmMsgLoader(String deviceId, int channelId, LoadListener listener) {
        this.deviceId = deviceId;
        this.channelId = channelId;
        this.listener = listener;
        this.executorService = Executors.newFixedThreadPool(3);
    }

    public void setRequestData(int requestData) {
        this.data = new RequestData(requestData);
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * With no date, reports success with the flag set and an empty list, so the listener can end
     * its refresh state without a network call.
     */
    public void refresh() {
        if (date == null) {
            onSuccessCallback(false, true, data, Collections.emptyList());
            return;
        }
        resetPage();
        getData(date, data, false, pageNum);
    }

    /**
     * Reuses the current date and request data, so setDate or setRequestData should be followed by
     * refresh before paging further.
     */
    public void loadMore() {
        pageNum++;
        Log.e(TAG, "loadMore: "+pageNum );
        getData(date, data, true, pageNum);
    }

    private void resetPage() {
        pageNum = 1;
    }

    /**
     * shutdownNow also interrupts running tasks, and the flag makes both callback helpers drop any
     * result that arrives afterwards.
     */
    public void cancel() {
        isCanceled = true;
        executorService.shutdownNow();
    }

    /**
     * Every error path, whether from the SDK, a token fetch or JSON parsing, reaches the listener
     * only through here, unless cancel has run.
     */
    private void onErrorCallback(boolean isLoadMore, RequestData data, int errorCode, String desc) {
        if (isCanceled) {
            Log.e(TAG, "onErrorCallback: loader [canceled]");
            return;
        }
        listener.onError(isLoadMore, data, errorCode, desc);
    }

    /**
     * Single exit for results; refresh uses it directly for a missing date, and DealDataTask uses
     * it from onPostExecute.
     */
    private void onSuccessCallback(boolean isLoadMore, boolean isSecret, RequestData data, List<DeviceAlarmMessage> dataList) {
        if (isCanceled) {
            Log.e(TAG, "onErrorCallback: loader [canceled]");
            return;
        }
        listener.onSuccess(isLoadMore, isSecret, data, dataList);
    }

    /**
     * The date is sent to the SDK as yyyyMMdd, for example 20240315. deviceId must parse as a
     * long, or Long.parseLong throws before any request.
     */
    private void getData(Date date, RequestData data, boolean isLoadMore, int pageNum) {
        String strDate = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(date);
        FenrofenUser.getInstance().getAlertMsg(Long.parseLong(deviceId), channelId, strDate, new IDeviceAlarmMessagesCallback() {
            @Override
            public void onSuccess(final List<DeviceAlarmMessage> alarmMessagesList, CameraInfo cameraInfo) {
                if (AlarmMsgLoader.this.cameraInfo == null) {
                    Log.e(TAG, "" + channelId + " onSuccess: " + cameraInfo.getNvrChannelId());
                    cameraInfo.setNvrChannelId(channelId);
                    AlarmMsgLoader.this.cameraInfo = cameraInfo;
                }
                // State 1 marks cameras whose images need signed cloud URLs; any other value skips
                // token handling and uses the raw URLs.
                if (cameraInfo.getAlarmImgOSSState() == 1) {
                    // A token is fetched only when none exists or the last one is 20 minutes old.
                    // Cloud type 2 selects S3, type 1 selects OSS, and any other type reports
                    // error 1002.
                    if (!checkOssTokenValid()) {
                        int cloudType = cameraInfo.getCloudType();
                        if (cloudType ==2){ //aws
                            getS3Token(alarmMessagesList, date, data, isLoadMore, pageNum);
                        }else if(cloudType ==1){//阿里
                            getOssToken(alarmMessagesList, date, data, isLoadMore, pageNum);
                        }else{
                            Logger.e("DeviceAlarmMsg", "error cameraDeviceId=" + cameraInfo.getDeviceID() + " cloudType=" + cloudType);
                            String desc = CommonUtils.getRequestDesc(getApplicationContext(), 1002);
                            onErrorCallback(isLoadMore, data, 1002, desc);
                        }
                    } else {
                        bindAlertList(alarmMessagesList, date, data, isLoadMore, pageNum);
                    }
                } else {
                    bindAlertList(alarmMessagesList, date, data, isLoadMore, pageNum);
                }
            }

            @Override
            public void onError(int errorCode, String desc) {
                onErrorCallback(isLoadMore, data, errorCode, desc);
            }
        });
    }

    /**
     * Picks the client and bucket matching the cached camera's cloud type. Any type other than 2
     * uses the OSS fields, and both stay null when signing is off.
     */
    private void bindAlertList(final List<DeviceAlarmMessage> alarmMessagesList, final Date date, final RequestData data, final boolean isLoadMore, int pageNum) {
        try {
            if (!executorService.isShutdown()) {
                Object client = null;
                String client_bucket = null;
                if (cameraInfo.getAlarmImgOSSState() == 1) {
                    int cloudType = cameraInfo.getCloudType();
                    if (cloudType == 2) {  //aws
                        client = amazonS3;
                        client_bucket = s3_bucket;
                    } else {
                        client = oss;
                        client_bucket = bucket;
                    }
                }
                // The result list travels as the AsyncTask parameter. If the pool is shut down
                // between the check and this call, the rejection is caught below and nothing is
                // delivered.
                new DealDataTask(this, date, client, client_bucket, data, isLoadMore, pageNum).executeOnExecutor(executorService, alarmMessagesList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取ossToken
     */
    private void getOssToken(final List<DeviceAlarmMessage> alarmMessagesList, final Date date, final RequestData data, final boolean isLoadMore, int pageNum) {
        // Stores the returned credentials in fields, then continues the same load. The client is
        // built and the time stamped before bindAlertList so that the task sees the new client.
        FenrofenUser.getInstance().getOssImageToken(deviceId, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    BaseJSONObject resultObj = new BaseJSONObject(result);
                    BaseJSONObject dataObj = resultObj.optBaseJSONObject("result");
                    ak = dataObj.optString("ak");
                    sk = dataObj.optString("sk");
                    token = dataObj.optString("token");
                    endpoint = dataObj.optString("endpoint");
                    bucket = dataObj.optString("bucket");
                    configOssData(ak, sk, token, endpoint);
                    saveOssTokenStartTime();
                    bindAlertList(alarmMessagesList, date, data, isLoadMore, pageNum);
                } catch (JSONException e) {
                    System.err.println(e.getMessage());
                    String desc = CommonUtils.getRequestDesc(getApplicationContext(), 1002);
                    onErrorCallback(isLoadMore, data, 1002, desc);
                }
            }

            @Override
            public void onError(int errorCode, String desc) {
                onErrorCallback(isLoadMore, data, errorCode, desc);
            }
        });
    }

    /**
     * Builds a fresh OSSClient for each token, with 15-second connect and socket timeouts, at most
     * five concurrent requests and two retries.
     */
    private void configOssData(String ak, String sk, String token, String ep) {
        OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(
                ak, sk, token
        );
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), ep, stsTokenCredentialProvider, conf);
    }


    /**
     * 获取s3Token，用于访问亚马逊云图片
     *
     * @param alarmMessagesList
     * @param date
     * @param data
     * @param isLoadMore
     * @param pageNum
     */
    private void getS3Token(final List<DeviceAlarmMessage> alarmMessagesList, final Date date, final RequestData data, final boolean isLoadMore, int pageNum) {
        // Mirrors getOssToken for S3 and records the same token timestamp, so a later switch of
        // cloud type would not force a new fetch within 20 minutes.
        FenrofenUser.getInstance().getS3DeviceToken(deviceId, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    BaseJSONObject resultObj = new BaseJSONObject(result);
                    BaseJSONObject dataObj = resultObj.optBaseJSONObject("result");
                    s3_endpoint = dataObj.optString("endpoint");
                    s3_region = dataObj.optString("region");
                    s3_sk = dataObj.optString("sk");
                    s3_bucket = dataObj.optString("bucket");
                    s3_ak = dataObj.optString("ak");
                    s3_token = dataObj.optString("token");
                    configS3Data(s3_endpoint, s3_region, s3_sk, s3_bucket, s3_ak, s3_token);
                    saveOssTokenStartTime();
                    bindAlertList(alarmMessagesList, date, data, isLoadMore, pageNum);
                } catch (JSONException e) {
                    System.err.println(e.getMessage());
                    String desc = CommonUtils.getRequestDesc(getApplicationContext(), 1002);
                    onErrorCallback(isLoadMore, data, 1002, desc);
                }
            }

            @Override
            public void onError(int errorCode, String desc) {
                onErrorCallback(isLoadMore, data, errorCode, desc);
            }
        });
    }

    /**
     * The region selects the client's region, and the endpoint set afterwards takes precedence for
     * requests; limits match the OSS client at 15 seconds, five connections and two retries.
     */
    private void configS3Data(String endpoint, String region, String sk, String bucket, String ak, String token) {
        BasicSessionCredentials basicSessionCredentials = new BasicSessionCredentials(ak, sk, token);
        com.amazonaws.ClientConfiguration clientConfiguration = new com.amazonaws.ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15 * 1000);
        clientConfiguration.setSocketTimeout(15 * 1000);
        clientConfiguration.setMaxConnections(5);
        clientConfiguration.setMaxErrorRetry(2);
        amazonS3 = new AmazonS3Client(basicSessionCredentials, Region.getRegion(region), clientConfiguration);
        amazonS3.setEndpoint(endpoint);
    }

    private void saveOssTokenStartTime() {
        ossTokenStartTime = System.currentTimeMillis();
    }

    /**
     * A token saved at time T is reused while now minus T is under 1,200,000 ms; at T plus 20
     * minutes or later, a new token is fetched.
     */
    private boolean checkOssTokenValid() {
        if (0 == ossTokenStartTime) {
            return false;
        }
        return System.currentTimeMillis() - ossTokenStartTime < OSS_TOKEN_VALID_TIME;
    }

    /**
     * Static nested class so it holds the loader only through its explicit field. It does database
     * and network work in doInBackground and hands the page to the loader in onPostExecute.
     */
    private static class DealDataTask extends AsyncTask<List<DeviceAlarmMessage>, Void, List<DeviceAlarmMessage>> {

        private final AlarmMsgLoader loader;
        private final int onePageDataSize;
        private final CameraInfo cameraInfo;
        private final Date date;
        private final Object oss;
        private final String bucket;
        private final RequestData data;
        private final boolean isLoadMore;
        private final int pageNum;

        public DealDataTask(AlarmMsgLoader loader, Date date, Object oss, String bucket, RequestData data, boolean isLoadMore, int pageNum) {
            this.loader = loader;
            this.onePageDataSize = 10;
            // Copies the cached camera at construction, so the task keeps the camera seen when it
            // was queued.
            this.cameraInfo = loader.cameraInfo;
            this.date = date;
            this.oss = oss;
            this.bucket = bucket;
            this.data = data;
            this.isLoadMore = isLoadMore;
            this.pageNum = pageNum;
        }

        /**
         * Order matters: messages are stored and a page is read back before URLs are filled,
         * because the signing and download steps work on the database rows, not on the SDK list.
         */
        @SafeVarargs
        @Override
        protected final List<DeviceAlarmMessage> doInBackground(List<DeviceAlarmMessage>... lists) {
            List<DeviceAlarmMessage> alarmMessagesList = lists[0];
            String dayTimeStr = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
            List<DeviceAlarmMessage> dbList = dealDbData(alarmMessagesList, data, dayTimeStr, pageNum);
            handleMsgDays(date, data, dbList);
            if (cameraInfo.getAlarmImgOSSState() == 1) {
                int cloudType = cameraInfo.getCloudType();
                if (cloudType == 2) {//aws
                    toS3Url((AmazonS3) oss, bucket, dbList);
                } else {//阿里云
                    toAliUrl((OSSClient) oss, bucket, dbList);
                }
            } else {
                getImage1And2Url(dbList);
            }
            //同步下载告警图片
            FileUtil.syncDownloadAlertImage1AndImage2(getApplicationContext(), dbList, cameraInfo.getSnNum());
            boolean issecret = false;
            // Compares against the cumulative count for the page, for example pageNum 2 expects 20
            // rows, so 17 rows set the flag to true and 20 rows leave it false.
            if (dbList.size() < onePageDataSize * pageNum) {
                issecret = true;
            }
            // The flag rides back as an extra trailing message, because doInBackground can return
            // only the list; onPostExecute removes it before delivery.
            DeviceAlarmMessage message = new DeviceAlarmMessage();
            message.setIssecret(issecret);
            dbList.add(message);
            return dbList;
        }

        @Override
        protected void onPostExecute(List<DeviceAlarmMessage> dataList) {
            // Removing the last element is safe because doInBackground always appends the marker,
            // so the list is never empty here.
            DeviceAlarmMessage message = dataList.remove(dataList.size() - 1);
            boolean isSecret = message.isIssecret();
            loader.onSuccessCallback(isLoadMore, isSecret, data, dataList);
        }

        /**
         * 首次查询月份消息后，需要在数据中标记当前月份的哪些天有消息
         *
         * @param date
         * @param data
         * @param messages
         */
        private void handleMsgDays(Date date, RequestData data, List<DeviceAlarmMessage> messages) {
            // Runs only for msgType -1 and a non-empty page. It passes the yyyyMM value plus one
            // and the day of month of the queried date to setDayMessage.
            if (data.msgType == -1 && messages.size() > 0) {
                AlertMsgDb alertMsgDb = AlertMsgDb.getInstance(getApplicationContext());
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMM", Locale.CHINA);
                String format = dateformat.format(date);
                int month = Integer.parseInt(format) + 1;
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                final int day = cal.get(Calendar.DAY_OF_MONTH);
                alertMsgDb.setDayMessage(Long.parseLong(cameraInfo.getDeviceID()), cameraInfo.getUserID(), getUserIds(), month, day);
            }
        }

        /**
         * Signs only slots 0 and 1 that are still empty. A filled imageUrl1 or imageUrl2 is left
         * as it is, and "null" or empty entries are skipped.
         */
        public void toAliUrl(OSSClient oss, String bucket, List<DeviceAlarmMessage> messageList) {
            if (oss != null && bucket != null && messageList != null && messageList.size() > 0) {
                for (DeviceAlarmMessage message : messageList) {
                    String currentImageUrl1 = message.getImageUrl1();
                    String currentImageUrl2 = message.getImageUrl2();
                    List<String> urList = message.getUrList();
                    for (int i = 0; i < urList.size(); i++) {
                        String imgUrlTemp = urList.get(i);
                        if (TextUtils.isEmpty(imgUrlTemp) || imgUrlTemp.equals("null")) {
                            continue;
                        }
                        if (i == 0 && !TextUtils.isEmpty(currentImageUrl1)) {
                            continue;
                        }
                        if (i == 1 && !TextUtils.isEmpty(currentImageUrl2)) {
                            continue;
                        }
                        String fileKey = imgUrlTemp.split("//")[1];
                        // For keys with this prefix the path comes from the i-th comma-separated
                        // entry of getImgUrl instead of from urList.
                        if (fileKey.startsWith("fenrofen-hz")) {
                            //文件key带有“fenrofen-hz”前缀时，直接从原始图片地址中取
                            String s = message.getImgUrl().split(",")[i];
                            fileKey = s.split("//")[1];
                        }
                        // Drops the first path segment, so "bkt/dir/a.jpg" becomes the object key
                        // "dir/a.jpg".
                        String newFileKey = fileKey.substring(fileKey.indexOf("/") + 1);
                        try {
                            // The URL is valid for 3600 seconds; if signing fails, the unsigned
                            // original is still stored below.
                            String signUrl = oss.presignConstrainedObjectURL(bucket, newFileKey, 60L * 60L);
                            imgUrlTemp = signUrl;
                        } catch (ClientException e) {
                            e.printStackTrace();
                        }
                        if (i == 0 && StringUtil.isNull(message.getImageUrl1())) {
                            message.setImageUrl1(imgUrlTemp);
                        } else if (i == 1 && StringUtil.isNull(message.getImageUrl2())) {
                            message.setImageUrl2(imgUrlTemp);
                        }
                    }
                }
            }
        }

        /**
         * Same slot rules as toAliUrl, but each signed URL is also written back into urList, and
         * the message list must not be null.
         */
        public void toS3Url(AmazonS3 s3Client, String bucket, List<DeviceAlarmMessage> messageList) {
            if (s3Client != null && bucket != null && messageList.size() > 0) {
                for (DeviceAlarmMessage message : messageList) {
                    List<String> urList = message.getUrList();
                    for (int i = 0; i < urList.size(); i++) {
                        String imgUrlTemp = urList.get(i);
                        if (TextUtils.isEmpty(imgUrlTemp) || imgUrlTemp.equals("null")) {
                            continue;
                        }
                        if (i == 0 && !TextUtils.isEmpty(message.getImageUrl1())) {
                            continue;
                        }

                        if (i == 1 && !TextUtils.isEmpty(message.getImageUrl2())) {
                            continue;
                        }
                        String fileKey = imgUrlTemp.split("//")[1];
                        String newFileKey = fileKey.substring(fileKey.indexOf("/") + 1);
                        try {
                            // The expiry is one hour from now, matching the OSS signing period.
                            URL signUrl = s3Client.generatePresignedUrl(bucket, newFileKey, new Date(new Date().getTime() + 3600 * 1000));
                            imgUrlTemp = signUrl.toURI().toString();
                        } catch (AmazonClientException | URISyntaxException e) {
                            e.printStackTrace();
                        }
                        urList.set(i, imgUrlTemp);
                        if (i == 0 && StringUtil.isNull(message.getImageUrl1())) {
                            message.setImageUrl1(imgUrlTemp);
                        } else if (i == 1 && StringUtil.isNull(message.getImageUrl2())) {
                            message.setImageUrl2(imgUrlTemp);
                        }
                    }
                }
            }
        }

        //把图片地址保存到实体类里
        public void getImage1And2Url(List<DeviceAlarmMessage> messageList) {
            // Used when signing is off: the first two non-empty entries become imageUrl1 and
            // imageUrl2, unless those are already set.
            if (messageList.size() > 0) {
                for (DeviceAlarmMessage message : messageList) {
                    List<String> urList = message.getUrList();
                    for (int i = 0; i < urList.size(); i++) {
                        String imgUrlTemp = urList.get(i);
                        if (TextUtils.isEmpty(imgUrlTemp) || imgUrlTemp.equals("null")) {
                            continue;
                        }
                        if (i == 0 && !TextUtils.isEmpty(message.getImageUrl1())) {
                            continue;
                        }
                        if (i == 1 && !TextUtils.isEmpty(message.getImageUrl2())) {
                            continue;
                        }
                        urList.set(i, imgUrlTemp);
                        if (i == 0) {
                            message.setImageUrl1(imgUrlTemp);
                        } else if (i == 1) {
                            message.setImageUrl2(imgUrlTemp);
                        }
                    }
                }
            }
        }

        /**
         * The SDK list is stored with channel-encoded ids. The page is then read back only when a
         * user is logged in, with a non-zero user id; otherwise an empty list is returned.
         */
        private List<DeviceAlarmMessage> dealDbData(List<DeviceAlarmMessage> alarmMessagesList, RequestData data, String dayTime, int pageNum) {
            Log.e(TAG, "dealDbData: deviceId=" + cameraInfo.getDeviceID());
            AlertMsgDb alertMsgDb = AlertMsgDb.getInstance(getApplicationContext());
            //SDK返回消息封装成对象，数据入库
            if (alarmMessagesList != null && alarmMessagesList.size() > 0) {
                alertMsgDb.addAlertMsg(dealNvr(alarmMessagesList, true));
            }
            //消息查询兼容NVR数据
            List<DeviceAlarmMessage> db_temp_messageList = new ArrayList<>();
            //只有用户登陆了才查询数据库
            if (FenrofenUser.getInstance().getUserInfo().getUserID() != 0) {
                // Queries with the channel-encoded device id, the yyyy-MM-dd day, the owner's user
                // id, the viewer id from getUserIds and the page number.
                db_temp_messageList = alertMsgDb.findAlertMsg1(toMatchedDeviceAlarmMsgType(data), getCompatibleDeviceId(Long.parseLong(cameraInfo.getDeviceID()), cameraInfo.getNvrChannelId(), true), dayTime, cameraInfo.getUserID(), getUserIds(), pageNum);
            }
            // Decodes channel ids in the returned rows back to the plain device id before they
            // reach the UI.
            dealNvr(db_temp_messageList, false);
            Logger.i("tag", "AlarmMsg-查询数据库消息个数：" + db_temp_messageList.size());
            return db_temp_messageList;
        }

        /**
         * Mutates the messages in place and returns the same list; messages with channel 0 or less
         * keep their id.
         */
        private List<DeviceAlarmMessage> dealNvr(List<DeviceAlarmMessage> alarmMessagesList, boolean isAppendChannel) {
            for (DeviceAlarmMessage deviceAlarmMessage : alarmMessagesList) {
                if (deviceAlarmMessage.getChannel() > 0) {
                    deviceAlarmMessage.setDeviceID(getCompatibleDeviceId(deviceAlarmMessage.getDeviceID(), deviceAlarmMessage.getChannel(), isAppendChannel));
                }
            }
            return alarmMessagesList;
        }

        //这个是消息表中用到的userId,只有分享设备的消息才显示userId
        private long getUserIds() {
            // 0 for cameras the user owns; for shared cameras it is the logged-in user's id, so
            // their messages are stored and queried per viewer.
            return !cameraInfo.isMaster() ? FenrofenUser.getInstance().getUserInfo().getUserID() : 0L;
        }

        /**
         * 通道设备id拼接
         *
         * @param deviceId        设备原始ID
         * @param channel         通道号
         * @param isAppendChannel 是否拼接通道号，否则去掉通道号
         * @return 处理后的设备ID
         */
        private long getCompatibleDeviceId(long deviceId, int channel, boolean isAppendChannel) {
            // Encodes the channel in the high digits: device 5000 on channel 3 becomes 30005000
            // when appending, and 30005000 becomes 5000 again when removing.
            if (channel > 0) {
                return isAppendChannel ? deviceId + channel * 10000000L : deviceId - channel * 10000000L;
            } else {
                return deviceId;
            }
        }

        private int[] toMatchedDeviceAlarmMsgType(RequestData data) {
            return null;
        }

    }

    /**
     * Carries the message-type filter through a load and back to the listener; -1 is the default
     * used by the loader.
     */
    public static class RequestData {
        int msgType;

        public RequestData(int msgType) {
            this.msgType = msgType;
        }
    }

    /**
     * onError receives SDK error codes or 1002 for token, cloud-type and parse failures, and
     * onSuccess receives the page plus the flag computed in doInBackground. Neither is called
     * after cancel.
     */
    public interface LoadListener {
        void onError(boolean isLoadMore, RequestData data, int errorCode, String desc);

        void onSuccess(boolean isLoadMore, boolean isSecret, RequestData data, List<DeviceAlarmMessage> dataList);
    }

    /**
     * Static so the nested task can reach a Context without holding an Activity.
     */
    private static Context getApplicationContext() {
        return FenrofenApplication.getInstance();
    }
}
