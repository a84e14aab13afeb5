package com.fenrofen.sdk;

import static com.fenrofen.sdk.UserRequestManager.modelOf;
import static com.fenrofen.sdk.UserRequestManager.resultOf;
import static com.fenrofen.sdk.UserRequestManager.stringResultOf;

import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.bean.VideoTimeRecord;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.iot.NewIoTDeviceInfo;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.common.DeviceType;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.ShareUserInfo;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.bean.TopicDetailBean;
import com.fenrofen.sdk.bean.SystemMessage;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.ThirdLoginStatus;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IMqttLogCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IThitdLoginStatusCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.entity.app_bean.MqttCustomMessageBean;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CustomerInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.DeviceUpgradeInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.HistoryMessage;
import com.fenrofen.sdk.bean.IoTDeviceBindingInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISDCardFormatCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.ServerUrl;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.GsonUtil;

import java.util.List;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.reflect.TypeToken;

/**
 * The signed-in user and everything the app asks the cloud on the user's behalf. The session is
 * kept in the app's preferences, so that a signed-in user stays signed in at the next start.
 */
public class FenrofenUser {
    private static final String PREFS = "fenrofen_user";
    private static final String KEY_USER_INFO = "user_info";
    private static final FenrofenUser INSTANCE = new FenrofenUser();

    private final UserRequestManager requests = UserRequestManager.getInstance();
    private UserInfo userInfo;
    private boolean sessionRead;
    private CameraInfo cameraInfo;
    private FenrofenDevice fenrofenDevice;
    private FenrofenDeviceController controller;
    private DeviceParams cachedDeviceParams;

    public static FenrofenUser getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return FenrofenSdk.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized UserInfo getUserInfo() {
        if (!sessionRead) {
            sessionRead = true;
            String saved = prefs().getString(KEY_USER_INFO, null);
            userInfo = saved == null ? null : GsonUtil.fromJson(saved, UserInfo.class);
        }
        return userInfo;
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    /** Drops what was loaded for an earlier context; the session is read again from the preferences. */
    synchronized void forgetLoadedState() {
        userInfo = null;
        sessionRead = false;
        cameraInfo = null;
        fenrofenDevice = null;
        controller = null;
        cachedDeviceParams = null;
    }

    /** Signs in on the cloud and keeps the session; the callback gets the account or the cloud's refusal. */
    public void login(String account, String password, IBaseModelCallback<UserInfo> callback) {
        requests.login(account, password, this, (responseData, code) -> {
            if (!UserRequestManager.isSuccess(responseData)) {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                return;
            }
            UserInfo signedIn = GsonUtil.fromJson(responseData.getJsonResult(), UserInfo.class);
            synchronized (this) {
                userInfo = signedIn;
                sessionRead = true;
            }
            prefs().edit().putString(KEY_USER_INFO, responseData.getJsonResult()).apply();
            FenrofenSmartSdk.isOffsiteLogin = false;
            callback.onSuccess(signedIn);
        });
    }

    /** Signs out on the cloud; the session is dropped here whatever the cloud answers. */
    public void logout(ILogoutCallback callback) {
        requests.logout(this, (responseData, code) -> {
            clearSession();
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(responseData.getResultCode());
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Forgets the signed-in user (sign-out, or a session that the cloud no longer accepts). */
    public synchronized void clearSession() {
        userInfo = null;
        sessionRead = true;
        cameraInfo = null;
        fenrofenDevice = null;
        controller = null;
        cachedDeviceParams = null;
        prefs().edit().remove(KEY_USER_INFO).apply();
    }

    public void cancelRequest() {
        OkGo.cancelAll();
    }

    public void cancelRequest(Object tag) {
        OkGo.cancelTag(tag);
    }

    /** Ends the push connection to the cloud and the IoT broker connection. */
    public synchronized void disConnectMqttService() {
        if (mqttClient != null) {
            FenrofenIotController.close(mqttClient);
            mqttClient = null;
            mqttConnected = false;
        }
        FenrofenIotController.getInstance().disconnect();
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public FenrofenDevice getFenrofenDevice() {
        return fenrofenDevice;
    }

    public void setFenrofenDevice(FenrofenDevice fenrofenDevice) {
        this.fenrofenDevice = fenrofenDevice;
    }

    /** What the IoT device {@code deviceId} is bound to. */
    public void getIoTDeviceBindingInfo(String deviceId, IBaseModelCallback<IoTDeviceBindingInfo> callback) {
        requests.getIoTDeviceBindingInfo(deviceId, this, (responseData, code) -> modelOf(responseData, IoTDeviceBindingInfo.class, callback));
    }

    /** Binds the IoT device {@code deviceId} to the device {@code bindDeviceId}. */
    public void IoTDeviceBindDevice(String deviceId, String bindDeviceId, IStringResultCallback callback) {
        requests.bindIoTDevice(deviceId, bindDeviceId, this, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(responseData.getResult());
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** The records of the device {@code deviceId} on {@code date} (yyyy-MM-dd); null when there are none. */
    public void getDeviceAllDayMsg(String deviceId, String date, IBaseModelCallback<List<HistoryMessage>> callback) {
        requests.getDeviceAllDayMsg(deviceId, date, this, (responseData, code) -> modelOf(responseData, new TypeToken<List<HistoryMessage>>() { }.getType(), callback));
    }

    /** Device commands go through {@code controller} from now on; its camera becomes the current one. */
    public void setController(FenrofenDeviceController controller) {
        this.controller = controller;
        this.cameraInfo = controller.getCameraInfo();
    }

    /** The parameters last read from or set on the current device; null before the first read. */
    public DeviceParams getCachedDeviceParams() {
        return cachedDeviceParams;
    }

    /** The link to the current camera: the one set for it, or a new one once the camera changed. */
    private FenrofenDeviceController device() {
        if (controller == null || controller.getCameraInfo() != cameraInfo) {
            controller = new FenrofenDeviceController(cameraInfo);
        }
        return controller;
    }

    /** Reads the current camera's parameters from the device and keeps them. */
    public void getDeviceParams(IGetDeviceParamsCallback callback) {
        device().send("params/get", new RequestParams(), (responseData, code) -> {
            if (!UserRequestManager.isSuccess(responseData)) {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                return;
            }
            cachedDeviceParams = GsonUtil.fromJson(responseData.getJsonResult(), DeviceParams.class);
            callback.onSuccess(cachedDeviceParams);
        });
    }

    /** Sets parameters on the current camera; on success the device's answer becomes the kept parameters. */
    void setDeviceParams(RequestParams params, ISetDeviceParamsCallback callback) {
        device().send("params/set", params, (responseData, code) -> {
            if (!UserRequestManager.isSuccess(responseData)) {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                return;
            }
            keepDeviceParams(responseData.getJsonResult());
            callback.onSuccess();
        });
    }

    /** Writes the device's answer into the kept parameters in place: screens hold on to that object. */
    private void keepDeviceParams(String json) {
        DeviceParams kept = cachedDeviceParams;
        if (kept == null) {
            cachedDeviceParams = GsonUtil.fromJson(json, DeviceParams.class);
            return;
        }
        new GsonBuilder().registerTypeAdapter(DeviceParams.class, (InstanceCreator<DeviceParams>) type -> kept)
                .create().fromJson(json, DeviceParams.class);
    }

    private static RequestParams param(String name, int value) {
        RequestParams params = new RequestParams();
        params.put(name, String.valueOf(value));
        return params;
    }

    public void setLED(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("ledEnable", status), callback);
    }

    public void setH265Enable(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("h265Enable", status), callback);
    }

    public void setHumanTrack(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("humanTrackEnable", status), callback);
    }

    public void setHumanFrame(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("humanFrameEnable", status), callback);
    }

    public void setMotionDetection(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("motionDetEnable", status), callback);
    }

    public void setMotionSensitivity(int sensitivity, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("motionSensitivity", sensitivity), callback);
    }

    public void setHumanDetection(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("humanDetEnable", status), callback);
    }

    public void setHumanDetectionDay(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("humanDetDayEnable", status), callback);
    }

    public void setHumanDetectionNight(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("humanDetNightEnable", status), callback);
    }

    public void setRemoveProtectAlert(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("removeProtectEnable", status), callback);
    }

    /** 0 power saving, 1 performance, 2 custom. */
    public void setWorkMode(int mode, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("workMode", mode), callback);
    }

    public void setAlarmFrequency(int frequency, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("alarmFrequency", frequency), callback);
    }

    /** The SD card's recording type and an event recording's length. */
    public void setPlaybackRecordVideo(int type, int duration, ISetDeviceParamsCallback callback) {
        RequestParams params = param("sdRecordType", type);
        params.put("sdRecordDuration", String.valueOf(duration));
        setDeviceParams(params, callback);
    }

    public void setLightBrightness(int brightness, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("lightBrightness", brightness), callback);
    }

    public void switchRgbLight(int status, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("rgbLightSwitch", status), callback);
    }

    /** The night light's schedule: on or off, and its start and end (HH:mm). */
    public void setRgbLightTiming(int enable, String from, String to, ISetDeviceParamsCallback callback) {
        RequestParams params = param("rgbLightTimingEnable", enable);
        params.put("rgbLightTimingFrom", from);
        params.put("rgbLightTimingTo", to);
        setDeviceParams(params, callback);
    }

    /** 0 always on, 1 flowing, 2 breathing, in {@code color}. */
    public void setRgbLightMode(int mode, String color, ISetDeviceParamsCallback callback) {
        RequestParams params = param("rgbLightMode", mode);
        params.put("rgbLightColor", color);
        setDeviceParams(params, callback);
    }

    public void setRgbLightColor(String color, ISetDeviceParamsCallback callback) {
        RequestParams params = new RequestParams();
        params.put("rgbLightColor", color);
        setDeviceParams(params, callback);
    }

    public void setFullColorMode(int mode, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("fullColorMode", mode), callback);
    }

    public void setDayNightMode(int mode, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("dayNightMode", mode), callback);
    }

    /** Restarts the current camera. */
    public void setDevicesReboot(ISetDeviceParamsCallback callback) {
        device().reboot(new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String sn) {
                callback.onSuccess();
            }

            @Override
            public void onFailed(String errorMsg) {
                callback.onFailed(-1, errorMsg);
            }
        });
    }

    /** Turns a device's alarm pushes off (closePush 1) or on (0) on the cloud. */
    public void closeDeviceAlarmPush(String deviceID, int closePush, IPushStatusCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("closePush", String.valueOf(closePush));
        requests.post(ServerUrl.API_DORMELIN_CLOSEPUSH, params, this, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(closePush);
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Removes a device from the account on the cloud. */
    public void deleteDevice(String deviceID, int devTypeID, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("devTypeID", String.valueOf(devTypeID));
        requests.post(ServerUrl.API_DORMELIN_DELETEBYDEVICEID, params, this, (responseData, code) -> resultOf(responseData, callback));
    }

    /** Unbinds a Jingle4 from the doorbell it serves. */
    public void unbindJingle4(String deviceID, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        requests.post(ServerUrl.API_JINGLE4_UNBIND, params, this, (responseData, code) -> resultOf(responseData, callback));
    }

    /** The promotions of the device models {@code tps}, as the cloud's JSON list. */
    public void getPromotion(List<String> tps, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("tps", String.join(",", tps));
        requests.post(ServerUrl.API_CLOUD_PROMOTION, params, this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** The customer service that looks after the device {@code sn} of model {@code tp}. */
    public void getCustomerServiceInfo(String sn, String tp, IBaseModelCallback<CustomerInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("sn", sn);
        params.put("tp", tp);
        requests.post(ServerUrl.API_GET_CUSTOMER_CHOOSE, params, this, (responseData, code) -> modelOf(responseData, CustomerInfo.class, callback));
    }

    /** Whether newer firmware than {@code firmwareCode} exists for the device. */
    public void checkNewFirmwareForDev(String firmwareCode, String sn, String tp, ICheckNewFirmwareForDevCallback callback) {
        RequestParams params = new RequestParams();
        params.put("firmwareCode", firmwareCode);
        params.put("sn", sn);
        params.put("tp", tp);
        requests.post(ServerUrl.API_CHECK_DEVICE_APP_VERSION, params, this, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(GsonUtil.fromJson(responseData.getJsonResult(), DeviceUpgradeInfo.class));
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Reads the parameters of channel {@code channelId} of the current NVR. */
    public void getNrvChannelParams(int channelId, IGetDeviceParamsCallback callback) {
        device().send("channel/params/get", param("channelId", channelId), (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(GsonUtil.fromJson(responseData.getJsonResult(), DeviceParams.class));
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Turns the light of channel {@code channelId} of the current NVR on (1) or off (0). */
    public void setNvrChannelLED(int status, int channelId, ISetDeviceParamsCallback callback) {
        RequestParams params = param("ledEnable", status);
        params.put("channelId", String.valueOf(channelId));
        device().send("channel/params/set", params, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess();
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Puts the current camera to sleep (1) or wakes it (0). */
    public void setSleepMode(int sleepMode, ISetDeviceParamsCallback callback) {
        setDeviceParams(param("sleepMode", sleepMode), callback);
    }

    /** Starts formatting the storage {@code seq} (an NVR's disk index) of the current device. */
    public void startSDCardFormat(int seq, ISDCardFormatCallback callback) {
        device().send("sdcard/format", param("seq", seq), (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess();
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** How far the running format of the current device has got, 0 to 100. */
    public void getSDCardFormatPercent(ISDCardFormatPercentCallback callback) {
        device().send("sdcard/format/percent", new RequestParams(), (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(Integer.parseInt(responseData.getResult()));
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Renames a device on the cloud. */
    public void renameDevice(String deviceID, int devTypeID, String deviceName, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("devTypeID", String.valueOf(devTypeID));
        params.put("deviceName", deviceName);
        requests.post(ServerUrl.API_DORMELIN_UPDATENAMEBYDEVICEID, params, this, (responseData, code) -> resultOf(responseData, callback));
    }

    // ---- The main screen's requests

    private final List<IMqttLogCallback> mqttLogCallbacks = new CopyOnWriteArrayList<>();
    private int mqttConnectCount;
    private MqttAsyncClient mqttClient;
    private volatile boolean mqttConnected;

    public void addMqttLogCallback(IMqttLogCallback callback) {
        mqttLogCallbacks.add(callback);
    }

    /**
     * The push (MQTT) connection of the signed-in user to the cloud's broker (FenrofenSmartSdk.mqttServer),
     * with the IoT broker connection beside it; a connection of the user that is kept (connected or on its
     * way) is left as it is. A reply of customer service to one of the user's feedback topics arrives on
     * "app/<userID>/feedback" and goes to the app's RxBus as an MqttCustomMessageBean. The log callbacks
     * hear each step (with the attempt number) on the main thread.
     */
    public synchronized void connectMqttServer(Context context) {
        UserInfo user = getUserInfo();
        if (user == null) {
            return;
        }
        FenrofenIotController.getInstance().connect(user);
        String clientId = "app_" + user.getUserID();
        if (mqttClient != null && mqttClient.getClientId().equals(clientId)) {
            return;
        }
        if (mqttClient != null) {
            FenrofenIotController.close(mqttClient);
            mqttConnected = false;
        }
        int attempt = ++mqttConnectCount;
        String server = FenrofenSmartSdk.mqttServer;
        for (IMqttLogCallback callback : mqttLogCallbacks) {
            callback.startConnect(server, clientId, attempt);
        }
        mqttClient = FenrofenIotController.open(clientId, "app/" + user.getUserID() + "/feedback", new FenrofenIotController.Connection() {
            @Override
            public void connected() {
                mqttConnected = true;
                for (IMqttLogCallback callback : mqttLogCallbacks) {
                    callback.connectSuccess(server, attempt);
                }
            }

            @Override
            public void lost(Throwable cause) {
                mqttConnected = false;
                for (IMqttLogCallback callback : mqttLogCallbacks) {
                    callback.connectionLost(server, attempt);
                }
            }

            @Override
            public void failed(MqttAsyncClient client, Throwable cause) {
                synchronized (FenrofenUser.this) {
                    if (mqttClient == client) {
                        mqttClient = null;
                    }
                }
                for (IMqttLogCallback callback : mqttLogCallbacks) {
                    callback.connectFailed(server, String.valueOf(cause), attempt);
                }
            }

            @Override
            public void message(String topic, String payload) {
                RxBus.getInstance().post(GsonUtil.fromJson(payload, MqttCustomMessageBean.class));
            }
        });
    }

    /** Whether the push connection is up (and subscribed). */
    public boolean isMqttConnected() {
        return mqttConnected;
    }

    /** The newest version of the app that the cloud offers. */
    public void checkAppVersion(IBaseModelCallback<com.fenrofen.sdk.bean.AppUpdateVersion1> callback) {
        requests.post(ServerUrl.API_CHECK_APP_VERSION_1, new RequestParams(), this, (responseData, code) -> modelOf(responseData, new UserRequestManager.AppVersionType().getType(), callback));
    }

    /** Asks the cloud which server serves the account's region, and talks to that one from now on. */
    public void redirect(String countryCode, String phoneCode, String account, IRedirectCallback callback) {
        redirect(this, countryCode, phoneCode, account, callback);
    }

    /** The cloud's configuration of the app for the account, as JSON. */
    public void getConfigurations(IStringResultCallback callback) {
        requests.post(ServerUrl.API_GET_CONFIG, new RequestParams(), this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** Whether an account signed in through a third party may bind an email, and has one. */
    public void checkThirdLoginEmailStatus(String userId, IThitdLoginStatusCallback callback) {
        RequestParams params = new RequestParams();
        params.put("userID", userId);
        requests.post(ServerUrl.THIRD_BIND_EMAIL_STATUS, params, this, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(GsonUtil.fromJson(responseData.getJsonResult(), ThirdLoginStatus.class));
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Whether the account is to move to another region; the callback gets the whole answer ({"result": {"status": …}}). */
    public void getAccountMoveStatus(IStringResultCallback callback) {
        requests.post(ServerUrl.ACCOUNT_MOVE_STATUS, new RequestParams(), this, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(wholeAnswer(responseData));
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Moves the user's data to the cloud of {@code countryCode}. */
    public void migrateData(String userId, String countryCode, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("userID", userId);
        params.put("countryCode", countryCode);
        requests.post(ServerUrl.API_MIGRATE_DATA, params, this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** The account's devices, also kept as getFenrofenDevice(). */
    public void getDeviceList(IDevListCallback callback) {
        requests.getDeviceList(this).subscribe(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(result.getFenrofenDevice());
            } else {
                callback.onError(result.getResultCode(), result.getErrorMsg());
            }
        });
    }

    /** Each device with its newest alarm message and whether it has messages not yet seen. */
    public void getDevicesWithNewestMsg(IBaseModelCallback<ArrayList<DevicesWithNewestMsg>> callback) {
        requests.post(ServerUrl.API_DEVICES_WITH_NEWEST_MSG, new RequestParams(), this, (responseData, code) -> modelOf(responseData, new UserRequestManager.DevicesWithNewestMsgType().getType(), callback));
    }

    /** The user's customer-service conversations (work orders). */
    public void getCustomerMsgList(IBaseModelCallback<List<CustomerMessage>> callback) {
        requests.post(ServerUrl.API_GET_CUSTOMER_MSG_LIST, new RequestParams(), this, (responseData, code) -> modelOf(responseData, new UserRequestManager.CustomerMessagesType().getType(), callback));
    }

    /** The user's work orders, from the cloud's second list. */
    public void getNewCustomerMsgList(IBaseModelCallback<List<CustomerMessage>> callback) {
        requests.post(ServerUrl.API_GET_NEW_CUSTOMER_MSG_LIST, new RequestParams(), this, (responseData, code) -> modelOf(responseData, new UserRequestManager.CustomerMessagesType().getType(), callback));
    }

    /** The user's support tickets. */
    public void getTopicMsgList(IBaseModelCallback<List<TopicMsgListBean>> callback) {
        requests.post(ServerUrl.API_GET_TOPIC_MSG_LIST, new RequestParams(), this, (responseData, code) -> modelOf(responseData, new UserRequestManager.TopicMessagesType().getType(), callback));
    }

    /** The cloud's judgement on the user's support tickets. */
    public void getWorkJudge(IBaseModelCallback<TopicCanBean> callback) {
        requests.post(ServerUrl.API_GET_WORK_JUDGE, new RequestParams(), this, (responseData, code) -> modelOf(responseData, new UserRequestManager.TopicCanType().getType(), callback));
    }

    /** Support ticket {@code topic} with its replies. */
    public void getDetailTopicMsgList(String topic, IBaseModelCallback<TopicDetailBean> callback) {
        RequestParams params = new RequestParams();
        params.put("topic", topic);
        requests.post(ServerUrl.API_GET_DETAIL_TOPIC_MSG_LIST, params, this, (responseData, code) -> modelOf(responseData, new UserRequestManager.TopicDetailType().getType(), callback));
    }

    /** The users that device {@code deviceID} is shared with. */
    public void getShareList(String deviceID, IBaseModelCallback<ArrayList<ShareUserInfo>> callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        requests.post(ServerUrl.API_GET_SHARE_LIST, params, this, (responseData, code) -> modelOf(responseData, new UserRequestManager.ShareUsersType().getType(), callback));
    }

    /** Sends a new support ticket (question: its category, 1 to 6; imgUrls: the photos' links, comma-joined). */
    public void uploadProblemFeedback(String sn, String tp, String content, int question, String imgUrls, String deviceName, String email, String buildDefault, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sn", sn);
        params.put("tp", tp);
        params.put("content", content);
        params.put("question", String.valueOf(question));
        params.put("imgUrls", imgUrls);
        params.put("deviceName", deviceName);
        params.put("email", email);
        params.put("buildDefault", buildDefault);
        requests.post(ServerUrl.API_METHOD_PROBLEM_UPLOAD_FEEDBACK, params, this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** Adds a reply to the support ticket {@code topic}. */
    public void uploadOtherProblemFeedback(String topic, String content, String imgUrls, String email, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("topic", topic);
        params.put("content", content);
        params.put("imgUrls", imgUrls);
        params.put("email", email);
        requests.post(ServerUrl.API_METHOD_PROBLEM_UPLOAD_OTHER_FEEDBACK, params, this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** A token for the user's own files in OSS; the callback gets {ak, sk, token, endpoint, bucket}. */
    public void getUserOssToken(IStringResultCallback callback) {
        requests.post(ServerUrl.API_GET_USER_OSS_TOKEN, new RequestParams(), this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** A token for the user's own files in S3; the callback gets {endpoint, region, ak, sk, token, bucket}. */
    public void getS3Token(IStringResultCallback callback) {
        requests.post(ServerUrl.API_GET_S3_TOKEN, new RequestParams(), this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** Wakes a sleeping battery device through the cloud. */
    public void remoteWakeUp(String deviceID, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        requests.post(ServerUrl.API_REMOTE_WAKE, params, this, (responseData, code) -> resultOf(responseData, callback));
    }

    // ---- Adding a device

    /** Asks the cloud how each found device stands: the callback gets them with their add status. */
    public void checkDeviceStatus(ArrayList<CameraInfo> devices, int deviceTypeID, IDeviceStatusCallback callback) {
        ArrayList<CameraInfo> asked = new ArrayList<>(devices);
        StringBuilder snNums = new StringBuilder();
        for (CameraInfo info : asked) {
            snNums.append(snNums.length() == 0 ? "" : ",").append(info.getSnNum());
        }
        RequestParams params = new RequestParams();
        params.put("snNums", snNums.toString());
        params.put("devTypeID", String.valueOf(deviceTypeID));
        requests.post(ServerUrl.API_DORMELIN_SELECTDEVICESTATUS, params, this, (responseData, code) -> {
            if (!UserRequestManager.isSuccess(responseData)) {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
                return;
            }
            Map<String, Integer> status = GsonUtil.fromJson(responseData.getJsonResult(),
                    new TypeToken<Map<String, Integer>>() {});
            for (CameraInfo info : asked) {
                Integer addStatus = status.get(info.getSnNum());
                info.setAddStatus(addStatus == null ? 0 : addStatus);
            }
            callback.onSuccess(asked);
        });
    }

    /** Gets a token for the QR code that sets a device up (a secret one hides the network in the code). */
    public void getQRCodeToken(boolean secret, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("secret", secret ? "1" : "0");
        requests.post(ServerUrl.API_DORMELIN_GETKOTEN, params, this, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(responseData.getResult());
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Adds a found device to the account; the callback gets it as the account now lists it. */
    public void addDevice(CameraInfo info, IBaseModelCallback<CameraInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("snNum", info.getSnNum());
        params.put("devTypeID", String.valueOf(info.getDevTypeID()));
        params.put("deviceName", info.getDeviceName());
        requests.post(ServerUrl.API_DORMELIN_ADDDEVICEBYUSERID, params, this, (responseData, code) -> modelOf(responseData, CameraInfo.class, callback));
    }

    /** The answer as the cloud sent it: {"resultCode": …, "result": …}. */
    private static String wholeAnswer(ResponseData responseData) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", responseData.getResultCode());
        String result = responseData.getJsonResult();
        answer.add("result", result.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(result));
        return answer.toString();
    }

    /** The user's families with their rooms and devices; a Jingle4 (type 12) comes as a NewIoTDeviceInfo. */
    public void getFamilyList(IFamilyListCallback callback) {
        requests.post(ServerUrl.API_GET_FAMILY_LIST, new RequestParams(), this, (responseData, code) -> {
            if (!UserRequestManager.isSuccess(responseData)) {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
                return;
            }
            Gson plain = new Gson();
            Gson gson = new GsonBuilder().registerTypeAdapter(CameraInfo.class, (JsonDeserializer<CameraInfo>) (json, type, context) ->
                    plain.fromJson(json, json.getAsJsonObject().get("devTypeID").getAsInt() == DeviceType.JINGLE4 ? NewIoTDeviceInfo.class : CameraInfo.class)).create();
            callback.onSuccess(gson.fromJson(responseData.getJsonResult(), new TypeToken<List<FenrofenFamily>>() {
            }.getType()));
        });
    }

    /** Removes the devices {@code deviceIDs} from the account on the cloud. */
    public void deleteDeviceBatch(List<String> deviceIDs, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceIDs", String.join(",", deviceIDs));
        requests.post(ServerUrl.API_DELETE_DEVICE_BATCH, params, this, (responseData, code) -> resultOf(responseData, callback));
    }

    /**
     * Reads IoT data points of the devices {@code sns}: the cloud answers {sn: {dp: value}}; 118 is
     * the sleep mode, 154 the Wi-Fi strength, 156 the battery percent, 1007 the charging state.
     */
    public void getIotInfoBatch(List<String> sns, List<String> dpIds, IBatchIotInfoCallback callback) {
        RequestParams params = new RequestParams();
        params.put("sns", String.join(",", sns));
        params.put("dpIds", String.join(",", dpIds));
        requests.post(ServerUrl.API_GET_IOT_INFO_BATCH, params, this, (responseData, code) -> {
            if (!UserRequestManager.isSuccess(responseData)) {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
                return;
            }
            List<DeviceParams> list = new ArrayList<>();
            for (Map.Entry<String, com.google.gson.JsonElement> entry : JsonParser.parseString(responseData.getJsonResult()).getAsJsonObject().entrySet()) {
                JsonObject dps = entry.getValue().getAsJsonObject();
                DeviceParams deviceParams = new DeviceParams();
                deviceParams.setSnNum(entry.getKey());
                deviceParams.setSleepMode(dps.has("118") ? dps.get("118").getAsInt() : 0);
                deviceParams.setWifiStrength(dps.has("154") ? dps.get("154").getAsInt() : 0);
                deviceParams.setBatteryPercent(dps.has("156") ? dps.get("156").getAsInt() : 0);
                deviceParams.setChargeStatus(dps.has("1007") ? dps.get("1007").getAsInt() : 0);
                list.add(deviceParams);
            }
            callback.onSuccess(list);
        });
    }

    /** The signed-in account's system messages. */
    public void getSystemMessages(IBaseModelCallback<List<SystemMessage>> callback) {
        requests.post(ServerUrl.API_DORMELIN_SYSMESSAGEBYUSERID, new RequestParams(), this, (responseData, code) -> modelOf(responseData, new TypeToken<List<SystemMessage>>() { }.getType(), callback));
    }

    /** The family share invitations and requests the user sent or received. */
    public void getFamilyShareMessages(IBaseModelCallback<List<FamilyShareMsg>> callback) {
        requests.post(ServerUrl.API_HOME_SHARE_MSG_LIST, new RequestParams(), this, (responseData, code) -> modelOf(responseData, new UserRequestManager.FamilyShareMessagesType().getType(), callback));
    }

    /** Accepts ({@code dealFlag} 1) or rejects (0) the family share messages {@code msgIDs}. */
    public void dealFamilyShareMessage(List<String> msgIDs, int dealFlag, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("msgIDs", String.join(",", msgIDs));
        params.put("dealFlag", String.valueOf(dealFlag));
        requests.post(ServerUrl.API_DEAL_HOME_SHARE_MSG, params, this, (responseData, code) -> resultOf(responseData, callback));
    }

    public void deleteFamilyShareMessage(List<String> msgIDs, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("msgIDs", String.join(",", msgIDs));
        requests.post(ServerUrl.API_DELETE_HOME_SHARE_MSG, params, this, (responseData, code) -> resultOf(responseData, callback));
    }

    // ---- A device's alarm messages

    /** The days (yyyyMMdd) on which the device (or its NVR {@code channel}) has unread alarm messages. */
    public void getAlertMsgHas(long deviceID, int channel, IBaseModelCallback<List<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", String.valueOf(deviceID));
        params.put("channel", String.valueOf(channel));
        requests.post(ServerUrl.API_GET_ALERT_MSG_HAS, params, this, (responseData, code) -> modelOf(responseData, new TypeToken<List<String>>() { }.getType(), callback));
    }

    /** The device's alarm messages of {@code day} (yyyyMMdd), with the device as the cloud describes it. */
    public void getAlertMsg(long deviceID, int channel, String day, IDeviceAlarmMessagesCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", String.valueOf(deviceID));
        params.put("channel", String.valueOf(channel));
        params.put("day", day);
        requests.post(ServerUrl.API_GET_DAY_ALERT_MSG, params, this, (responseData, code) -> {
            if (!UserRequestManager.isSuccess(responseData)) {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
                return;
            }
            JsonObject result = JsonParser.parseString(responseData.getJsonResult()).getAsJsonObject();
            List<DeviceAlarmMessage> messages = GsonUtil.fromJson(result.get("messages").toString(), new TypeToken<List<DeviceAlarmMessage>>() {
            }.getType());
            callback.onSuccess(messages, GsonUtil.fromJson(result.get("device").toString(), CameraInfo.class));
        });
    }

    /** A token for the device's alarm pictures in OSS; the callback gets the whole answer ({"result": {ak, sk, token, endpoint, bucket}}). */
    public void getOssImageToken(String deviceID, IStringResultCallback callback) {
        requests.post(String.format(ServerUrl.API_GET_OSS_IMAGE_TOKEN, deviceID), new RequestParams(), this, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(wholeAnswer(responseData));
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** A token for the device's alarm pictures in S3; the callback gets the whole answer ({"result": {endpoint, region, ak, sk, token, bucket}}). */
    public void getS3DeviceToken(String deviceID, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        requests.post(ServerUrl.API_GET_S3_DEVICE_TOKEN, params, this, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(wholeAnswer(responseData));
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Marks all the device's alarm messages read on the cloud. */
    public void markDevicesAlarmMessage(long deviceID, IResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", String.valueOf(deviceID));
        requests.post(ServerUrl.API_METHOD_MARKALARMSG, params, this, (responseData, code) -> resultOf(responseData, callback));
    }

    public boolean isIothub(CameraInfo cameraInfo) {
        return FenrofenDeviceUtil.isIothub(cameraInfo);
    }

    /** The current camera's memory card. */
    public void getSDCardInfo(ISDCardInfoCallback callback) {
        device().send("sdcard/info", new RequestParams(), (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(GsonUtil.fromJson(responseData.getJsonResult(), SDCardInfo.class));
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Tells the cloud what its AI got wrong on an alarm picture: {@code type} a JSON list of remarks, {@code question} free text. */
    public void feedbackAlarmImage(String deviceID, String msgID, String type, String question, IBaseModelCallback<Object> callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("msgID", msgID);
        params.put("type", type);
        params.put("question", question);
        requests.post(ServerUrl.API_AI_ALARM_FEEDBACK, params, this, (responseData, code) -> {
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(responseData.getJsonResult());
            } else {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    // ---- Cloud recordings

    /** The days (yyyyMMdd) of the month {@code yyyyMM} on which the device has cloud recordings. */
    public void getCloudVideoDays(String deviceID, int channel, String month, IBaseModelCallback<List<String>> callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("channel", String.valueOf(channel));
        params.put("month", month);
        requests.post(ServerUrl.API_METHOD_GET_VIDEO_DAYS, params, this, (responseData, code) -> modelOf(responseData, new TypeToken<List<String>>() { }.getType(), callback));
    }

    /** The device's cloud recordings of {@code day} (yyyyMMdd). */
    public void getCloudVideoOfDay(String deviceID, int channel, String day, IBaseModelCallback<List<VideoTimeRecord>> callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("channel", String.valueOf(channel));
        params.put("day", day);
        requests.post(ServerUrl.API_METHOD_GETMINS, params, this, (responseData, code) -> modelOf(responseData, new TypeToken<List<VideoTimeRecord>>() { }.getType(), callback));
    }

    /** Deletes the device's cloud recordings from {@code startTime} to {@code endTime} (yyyyMMddHHmmss). */
    public void deleteCloudVideo(String deviceID, String startTime, String endTime, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        requests.post(ServerUrl.API_DELETE_CLOUD_VIDEO, params, this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** Deletes the device's cloud recordings of {@code day} (yyyyMMdd). */
    public void deleteCloudVideoByDay(String deviceID, String day, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceID);
        params.put("day", day);
        requests.post(ServerUrl.API_DELETE_CLOUD_VIDEO_BY_DAY, params, this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** The geofence path; ServerUrl names none. */
    private static final String API_SET_GEOFENCE = "/ppstrongs/setGeofence.action";
    /** The stand-in push service's feed: the signed-in account's messages not yet fetched. */
    private static final String API_PUSH_FEED = "/push/pull";

    /** Tells the cloud which geofenced cameras are home ("on") or away ("off"), "-"-joined lists. */
    public void setGeofence(String deviceList, String status, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        params.put("deviceList", deviceList);
        params.put("status", status);
        requests.post(API_SET_GEOFENCE, params, this, (responseData, code) -> stringResultOf(responseData, callback));
    }

    /** redirect under the caller's tag (cancelRequest(tag) stops it). */
    public void redirect(Object tag, String countryCode, String phoneCode, String account, IRedirectCallback callback) {
        RequestParams params = new RequestParams();
        params.put("countryCode", countryCode);
        params.put("phoneCode", phoneCode);
        params.put("account", account);
        requests.post(ServerUrl.API_REDIRECT_SERVER, params, tag, (responseData, code) -> {
            if (!UserRequestManager.isSuccess(responseData)) {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
                return;
            }
            com.google.gson.JsonElement server = GsonUtil.fromJson(responseData.getJsonResult(), JsonObject.class).get("apiServer");
            if (server != null && !server.getAsString().isEmpty()) {
                FenrofenSmartSdk.apiServer = server.getAsString();
            }
            callback.onSuccess();
        });
    }

    /** The user agreement and privacy policy, when the cloud's version is newer than {@code version}. */
    public void getAppConfig(Object tag, int version, IBaseModelCallback<com.fenrofen.sdk.bean.AppConfigInfo> callback) {
        RequestParams params = new RequestParams();
        params.put("version", String.valueOf(version));
        requests.post(ServerUrl.APP_CONFIG_INFORMATION, params, tag, (responseData, code) -> modelOf(responseData, com.fenrofen.sdk.bean.AppConfigInfo.class, callback));
    }

    /** The push messages waiting for the signed-in account, as a JSON array. */
    public void getPushMessages(IStringResultCallback callback) {
        requests.post(API_PUSH_FEED, new RequestParams(), this, (responseData, code) -> stringResultOf(responseData, callback));
    }
}
