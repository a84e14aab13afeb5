/*
 * Sends the SDK's form POSTs to the cloud at FenrofenSmartSdk.apiServer and turns each
 * ResponseData into callbacks or RxJava emissions. Requests go through post, or for the device
 * list through the same OkGo chain, which adds per-path headers. post also raises
 * FenrofenSmartSdk.isOffsiteLogin on TOKEN_INVALID before its listener runs. Camera data-point
 * reads and writes fan out one request per camera, to the vendor IoT endpoint or an AWS shadow
 * endpoint. Their callbacks share one-element counter and status arrays so that only the last
 * answer emits. The device-list source chains into the data-point read to fill each camera's sleep
 * mode before emitting the list.
 */
package com.fenrofen.sdk;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenrofen.sdk.bean.AppUpdateVersion1;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.bean.ShareUserInfo;
import com.fenrofen.sdk.bean.TopicCanBean;
import com.fenrofen.sdk.bean.TopicDetailBean;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.IotConstants;
import com.fenrofen.sdk.common.ServerUrl;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Makes the SDK's requests to the cloud (FenrofenSmartSdk.apiServer) and hands the answers on.
 */
public class UserRequestManager {
    /** The cloud's code for a session that another sign-in has replaced. */
    public static final int TOKEN_INVALID = 1007;
    /** CameraInfo.iotType of a camera on the vendor's own IoT cloud; the others use AWS IoT. */
    static final int FENROFEN_IOT = 3;
    /** The cloud's base URL for pages the app shows (the application keeps it equal to FenrofenSmartSdk.apiServer). */
    public static String apiUrl = FenrofenSmartSdk.apiServer;

    /**
     * Created eagerly when the class loads; getInstance hands back this one object, so every
     * caller shares the same manager.
     */
    private static final UserRequestManager INSTANCE = new UserRequestManager();

    /**
     * An instance field, not a static one, so the static nested callbacks reach it through their
     * manager reference for their log lines.
     */
    final String TAG = "UserRequestManager";

    public static UserRequestManager getInstance() {
        return INSTANCE;
    }

    /** POSTs {@code params} to the cloud path {@code path}; the answer comes back on the main thread. */
    public void post(String path, RequestParams params, Object tag, StringCallback.Listener listener) {
        Logger.i(TAG, "--->" + path + " " + params.getParams());
        // The URL is apiServer plus path, read at call time, while the headers are built from the
        // path alone by SdkUtils.getOKHttpHeader; tag attaches the caller's object to the request.
        OkGo.post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((responseData, code) -> {
                    Logger.i(TAG, "<---" + path + " " + responseData.getResultCode() + " " + responseData.getResult());
                    // The flag is set before the listener runs, so a listener handling a
                    // TOKEN_INVALID answer already sees isOffsiteLogin as true.
                    if (responseData.getResultCode() == TOKEN_INVALID) {
                        FenrofenSmartSdk.isOffsiteLogin = true;
                    }
                    // The listener gets every answer, failures included, and must check the result
                    // code itself, for instance through isSuccess or the stringResultOf, modelOf
                    // and resultOf helpers.
                    listener.onResponse(responseData, code);
                }));
    }

    /**
     * Account and password go as form parameters, and the listener receives the raw ResponseData.
     */
    void login(String account, String password, Object tag, StringCallback.Listener listener) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("password", password);
        post(ServerUrl.API_METHOD_USER_LOGIN_IOT, params, tag, listener);
    }

    /**
     * The listener gets the raw answer; a TOKEN_INVALID reply here also raises isOffsiteLogin
     * through post.
     */
    void logout(Object tag, StringCallback.Listener listener) {
        post(ServerUrl.API_DORMELIN_LOGOUT, new RequestParams(), tag, listener);
    }

    void getIoTDeviceBindingInfo(String deviceId, Object tag, StringCallback.Listener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        post(ServerUrl.API_GET_IOT_DEVICE_BINDING_INFO, params, tag, listener);
    }

    /**
     * Both IDs go in one request under the names deviceID and bindDeviceID, in the same order as
     * the arguments.
     */
    void bindIoTDevice(String deviceId, String bindDeviceId, Object tag, StringCallback.Listener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("bindDeviceID", bindDeviceId);
        post(ServerUrl.API_IOT_DEVICE_BIND_DEVICE, params, tag, listener);
    }

    /** {@code date}: yyyy-MM-dd. */
    void getDeviceAllDayMsg(String deviceId, String date, Object tag, StringCallback.Listener listener) {
        // date is passed on as given; no format check happens here, so any text reaches the cloud
        // unchanged.
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("date", date);
        post(ServerUrl.API_GET_DEVICE_ALL_DAY_MSG, params, tag, listener);
    }

    /** The account's devices; emits once, with the list when the cloud answered. */
    Observable<RequestResult> getDeviceList(Object tag) {
        // Observable.create runs DeviceListSource.subscribe for each subscriber, so the request is
        // sent only on subscription and again for every further subscription; the source emits one
        // RequestResult and does not complete.
        return Observable.create(new DeviceListSource(this, tag));
    }

    /** The answer to one request on a camera's AWS IoT shadow. */
    interface ShadowTaskResultCallback {
        /**
         * Gets the answer's JSON payload as a string.
         */
        void onSuccess(String response);

        void onError(String errorMsg);
    }

    /**
     * Reads data points of IoT cameras, one request per camera: from the vendor cloud (iotType 3)
     * or the camera's AWS IoT shadow. The callback gets {"result": "{sn: {dp: value}}"} once every
     * camera has answered, or the last error when none did.
     */
    void getCamerasIots(List<CameraIotsInfo> cameras, Object tag, IStringResultCallback callback) {
        // The Observable is created and subscribed inside this method, so every request goes out
        // before the method returns.
        Observable.<RequestResult>create(emitter -> {
            // Maps each camera's sn to its data-point map; a later answer for a repeated sn
            // replaces the earlier entry.
            Map map = new HashMap();
            // One-element arrays let the lambdas and callback objects share a mutable flag and
            // counter, which a captured local could not be. status turns true when any camera
            // answers with usable JSON, so a partial answer still counts as success.
            boolean[] status = {false};
            // Counts outstanding answers, starting at the number of cameras; with an empty list it
            // starts at zero, no callback ever runs, and callback is never called.
            int[] size = {cameras.size()};
            // A single RequestResult is shared by all callbacks of this call and is filled only by
            // the one that brings the count to zero.
            RequestResult requestResult = new RequestResult();
            for (CameraIotsInfo camera : cameras) {
                if (camera.getIotType() == FENROFEN_IOT) {
                    RequestParams params = new RequestParams();
                    params.put("sn", camera.getSn());
                    // The requested data points are joined into one dps parameter, e.g. a list of
                    // "a" and "b" gives "a,b".
                    params.put("dps", String.join(",", camera.getDpGetParas()));
                    IStringResultCallback answer = new FenrofenIotGetCallback(this, map, camera, status, size, requestResult, emitter);
                    // stringResultOf turns the raw answer into onSuccess with the JSON payload or
                    // onError with the cloud's code and message for FenrofenIotGetCallback.
                    post(ServerUrl.API_GET_IOT_PROPERTY, params, tag, (responseData, code) -> stringResultOf(responseData, answer));
                } else {
                    // Shadow reads send no parameters; shadow formats thingName and sn into the
                    // path.
                    shadow(ServerUrl.API_GET_DEVICE_SHADOW, camera, new RequestParams(), tag, new ShadowGetCallback(map, camera, status, size, requestResult, emitter));
                }
            }
        }).subscribe(result -> {
            // Example: with three cameras, the first answers with data, the second with an error
            // and the third with unparsable JSON. The count goes 3, 2, 1, 0, status ends true, and
            // the callback gets success with a map holding only the first camera's sn.
            if (result.isSuccess()) {
                // getResult() is the map already serialized by GsonUtil, so it sits inside the
                // wrapper as a JSON string, not a nested object, and readers must parse it again,
                // as DeviceListSource does.
                callback.onSuccess(new JSONObject().put("result", result.getResult()).toString());
            } else {
                // Reached only when no camera succeeded; the code is -1 and the message is the
                // last answer's error, or empty if the last answer failed to parse.
                callback.onError(result.getResultCode(), result.getErrorMsg());
            }
        });
    }

    /**
     * Sets the data points {@code values} on each camera, one request per camera as in
     * getCamerasIots; emits once, true when every camera took them.
     */
    Observable<Boolean> setCamerasIots(List<CameraIotsInfo> cameras, Map<String, Object> values, Object tag) {
        // Observable.create defers the requests until subscription and repeats them for each
        // subscriber; the emitter gets one boolean and no onComplete.
        return Observable.create(emitter -> {
            // status starts true and any failed camera clears it, so the single emission is true
            // only if all cameras succeeded; e.g. with two cameras, the first failing and the
            // second succeeding, the count goes 2, 1, 0 and false is emitted.
            boolean[] status = {true};
            // With no cameras the count starts at zero and nothing is ever emitted.
            int[] size = {cameras.size()};
            for (CameraIotsInfo camera : cameras) {
                // Each camera gets its own RequestParams holding the same entries.
                RequestParams params = new RequestParams();
                for (Map.Entry<String, Object> value : values.entrySet()) {
                    // Values travel as text via String.valueOf, so true becomes "true", 5 becomes
                    // "5" and a null value becomes "null".
                    params.put(value.getKey(), String.valueOf(value.getValue()));
                }
                if (camera.getIotType() == FENROFEN_IOT) {
                    IStringResultCallback answer = new FenrofenIotSetCallback(this, size, status, emitter);
                    // The camera's sn is formatted into the set path; the values go as form
                    // parameters.
                    post(String.format(ServerUrl.API_SET_IOT_PROPERTY, camera.getSn()), params, tag, (responseData, code) -> stringResultOf(responseData, answer));
                } else {
                    // Shadow writes send the values to the desired-state path, and
                    // ShadowSetCallback counts down the same size and status as the Fenrofen
                    // callbacks of this call.
                    shadow(ServerUrl.API_POST_DEVICE_SHADOW_DESIRED, camera, params, tag, new ShadowSetCallback(this, size, status, emitter));
                }
            }
        });
    }

    private void shadow(String path, CameraIotsInfo camera, RequestParams params, Object tag, ShadowTaskResultCallback answer) {
        // The path is formatted with thingName first and sn second, so both shadow paths must take
        // their placeholders in that order.
        post(String.format(path, camera.getThingName(), camera.getSn()), params, tag, (responseData, code) -> {
            // Shadow callbacks get only the message on failure; the result code is dropped here.
            if (isSuccess(responseData)) {
                answer.onSuccess(responseData.getJsonResult());
            } else {
                answer.onError(responseData.getErrorMessage());
            }
        });
    }

    /**
     * Only the cloud's result code is compared with ResponseData.SUCCESS; the HTTP code passed
     * alongside is not consulted.
     */
    static boolean isSuccess(ResponseData responseData) {
        return responseData.getResultCode() == ResponseData.SUCCESS;
    }

    /**
     * Adapts a raw answer to IStringResultCallback: the JSON payload as a string on success,
     * otherwise the cloud's code and message.
     */
    static void stringResultOf(ResponseData responseData, IStringResultCallback callback) {
        if (isSuccess(responseData)) {
            callback.onSuccess(responseData.getJsonResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Parses the payload with GsonUtil into type, which for generic lists has to come from a
     * TypeToken such as the subclasses at the end of this class; failures go to onFailed.
     */
    static <T> void modelOf(ResponseData responseData, Type type, IBaseModelCallback<T> callback) {
        if (isSuccess(responseData)) {
            callback.onSuccess(GsonUtil.fromJson(responseData.getJsonResult(), type));
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * For requests whose answer carries nothing the caller needs; the payload is ignored on
     * success.
     */
    static void resultOf(ResponseData responseData, IResultCallback callback) {
        if (isSuccess(responseData)) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    /**
     * Counts down a request counter shared by all Fenrofen calls. Only the callback that brings size[0]
     * to zero emits, and it emits true only if no call failed.
     */
    static class FenrofenIotSetCallback
            implements IStringResultCallback {
        final UserRequestManager manager;
        /**
         * size and status are the arrays created by setCamerasIots, shared with every other
         * callback of that call, Fenrofen and shadow alike.
         */
        final int[] size;
        final boolean[] status;
        final ObservableEmitter emitter;

        FenrofenIotSetCallback(UserRequestManager manager, int[] size, boolean[] status, ObservableEmitter emitter) {
            this.manager = manager;
            this.size = size;
            this.status = status;
            this.emitter = emitter;
        }

        public void onSuccess(String response) {
            Logger.i(this.manager.TAG, "--->setCamerasIots--Fenrofen: " + response);
            // Success leaves status alone, so the last callback emits true only when no earlier
            // call cleared it.
            size[0] -= 1;
            if (size[0] == 0) {
                if (status[0]) {
                    emitter.onNext(true);
                    return;
                }
                emitter.onNext(false);
            }
        }

        public void onError(int errorCode, String errorMsg) {
            // status is cleared before counting down, so a failing last answer emits false at
            // once, and an earlier failure makes the final success emit false.
            status[0] = false;
            size[0] -= 1;
            if (size[0] == 0) {
                emitter.onNext(false);
            }
        }
    }

    /**
     * Works like the Fenrofen countdown, but for AWS shadow tasks, sharing the same size and status
     * arrays. Only the last completion emits.
     */
    static class ShadowSetCallback
            implements ShadowTaskResultCallback {
        final UserRequestManager manager;
        final int[] size;
        final boolean[] status;
        final ObservableEmitter emitter;

        ShadowSetCallback(UserRequestManager manager, int[] size, boolean[] status, ObservableEmitter emitter) {
            this.manager = manager;
            this.size = size;
            this.status = status;
            this.emitter = emitter;
        }

        public void onSuccess(String response) {
            Logger.i(this.manager.TAG, "--->setCamerasIots--AWS: " + response);
            size[0] -= 1;
            if (size[0] == 0) {
                if (status[0]) {
                    emitter.onNext(true);
                    return;
                }
                emitter.onNext(false);
            }
        }

        /**
         * Takes only a message, matching ShadowTaskResultCallback, and does not use it.
         */
        public void onError(String errorMsg) {
            status[0] = false;
            size[0] -= 1;
            if (size[0] == 0) {
                emitter.onNext(false);
            }
        }
    }

    /**
     * Shadow counterpart of FenrofenIotGetCallback: it stores one camera's reported shadow state
     * under its sn and, on the last answer, fills the shared RequestResult and emits it.
     */
    static class ShadowGetCallback
            implements ShadowTaskResultCallback {
        final Map map;
        final CameraIotsInfo awsDevice;
        final boolean[] status;
        final int[] size;
        final RequestResult requestResult;
        final ObservableEmitter emitter;

        ShadowGetCallback(Map map, CameraIotsInfo awsDevice, boolean[] status, int[] size, RequestResult requestResult, ObservableEmitter emitter) {
            this.map = map;
            this.awsDevice = awsDevice;
            this.status = status;
            this.size = size;
            this.requestResult = requestResult;
            this.emitter = emitter;
        }

        public void onSuccess(String response) {
            try {
                BaseJSONObject jsonObject = new BaseJSONObject(response);
                // Only state.reported is kept; any other section of the shadow answer is ignored.
                String reported = jsonObject.optBaseJSONObject("state").optBaseJSONObject("reported").toString();
                // fastjson turns the reported object into a Map, which GsonUtil later serializes
                // together with the other cameras' entries.
                Map reportedMap = JSON.parseObject(reported, Map.class);
                map.put(awsDevice.getSn(), reportedMap);
                // Any one successful camera marks the whole read successful.
                status[0] = true;
                size[0] -= 1;
            } catch (JSONException e) {
                e.printStackTrace();
                size[0] -= 1;
            }
            if (size[0] == 0) {
                if (status[0]) {
                    requestResult.setSuccess(true);
                    requestResult.setResultCode(ResponseData.SUCCESS);
                    requestResult.setResult(GsonUtil.toJson(map));
                } else {
                    requestResult.setSuccess(false);
                    requestResult.setResultCode(-1);
                    // A parse failure as the last answer, with no earlier success, gives code -1
                    // and an empty message.
                    requestResult.setErrorMsg("");
                }
                emitter.onNext(requestResult);
            }
        }

        /**
         * Errors do not clear status, unlike in the set callbacks, so earlier successes keep the
         * read successful.
         */
        public void onError(String errorMsg) {
            size[0] -= 1;
            if (size[0] == 0) {
                if (status[0]) {
                    requestResult.setSuccess(true);
                    requestResult.setResultCode(ResponseData.SUCCESS);
                    requestResult.setResult(GsonUtil.toJson(map));
                } else {
                    requestResult.setSuccess(false);
                    requestResult.setResultCode(-1);
                    requestResult.setErrorMsg(errorMsg);
                }
                emitter.onNext(requestResult);
            }
        }
    }

    /**
     * Handles one vendor-cloud camera's data-point read: it copies the answer's top-level keys
     * into a map under the camera's sn, then counts down like ShadowGetCallback.
     */
    static class FenrofenIotGetCallback
            implements IStringResultCallback {
        final UserRequestManager manager;
        final Map map;
        final CameraIotsInfo cameraIotsInfo;
        final boolean[] status;
        final int[] size;
        final RequestResult requestResult;
        final ObservableEmitter emitter;

        FenrofenIotGetCallback(UserRequestManager manager, Map map, CameraIotsInfo cameraIotsInfo, boolean[] status, int[] size, RequestResult requestResult, ObservableEmitter emitter) {
            this.manager = manager;
            this.map = map;
            this.cameraIotsInfo = cameraIotsInfo;
            this.status = status;
            this.size = size;
            this.requestResult = requestResult;
            this.emitter = emitter;
        }

        public void onSuccess(String response) {
            Logger.i(this.manager.TAG, "--->getCamerasIots--Fenrofen: " + response);
            try {
                BaseJSONObject jsonObject = new BaseJSONObject(response);
                // Each top-level key is taken as a data-point name, e.g. {"a":1,"b":"x"} is stored
                // as a=1 and b=x under this camera's sn.
                Iterator keyIterator = jsonObject.keys();
                HashMap valueMap = new HashMap();
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    valueMap.put(key, jsonObject.opt(key));
                }
                map.put(cameraIotsInfo.getSn(), valueMap);
                status[0] = true;
                size[0] -= 1;
            } catch (JSONException e) {
                e.printStackTrace();
                size[0] -= 1;
            }
            if (size[0] == 0) {
                if (status[0]) {
                    requestResult.setSuccess(true);
                    requestResult.setResultCode(ResponseData.SUCCESS);
                    requestResult.setResult(GsonUtil.toJson(map));
                } else {
                    requestResult.setSuccess(false);
                    requestResult.setResultCode(-1);
                    requestResult.setErrorMsg("");
                }
                emitter.onNext(requestResult);
            }
        }

        public void onError(int errorCode, String errorMsg) {
            // Only the message reaches the RequestResult, with code -1, and only when this is the
            // last answer and nothing succeeded.
            Logger.i(this.manager.TAG, "--->getCamerasIots--Fenrofen: errorCode: " + errorCode + "; errorMsg" + errorMsg);
            size[0] -= 1;
            if (size[0] == 0) {
                if (status[0]) {
                    requestResult.setSuccess(true);
                    requestResult.setResultCode(ResponseData.SUCCESS);
                    requestResult.setResult(GsonUtil.toJson(map));
                } else {
                    requestResult.setSuccess(false);
                    requestResult.setResultCode(-1);
                    requestResult.setErrorMsg(errorMsg);
                }
                emitter.onNext(requestResult);
            }
        }
    }

    /**
     * Fetches the device list, stores it on FenrofenUser and attaches cameras to their chimes. For
     * qualifying IoT cameras it then reads data point 118 before emitting. The list is emitted as
     * success even if that read fails.
     */
    static class DeviceListSource
            implements ObservableOnSubscribe<RequestResult> {
        final UserRequestManager manager;
        final Object tag;

        DeviceListSource(UserRequestManager manager, Object tag) {
            this.manager = manager;
            this.tag = tag;
        }

        /**
         * Posts straight through OkGo rather than post, so no parameter log line is written and a
         * TOKEN_INVALID answer here does not set isOffsiteLogin.
         */
        public void subscribe(final ObservableEmitter<RequestResult> emitter) throws Exception {
            final RequestResult requestResult = new RequestResult();
            RequestParams params = new RequestParams();
            params.put("deviceTypeID", "2");
            Logger.i(this.manager.TAG, "--->getDeviceList--start: " + FenrofenSmartSdk.apiServer + ServerUrl.API_DORMELIN_HOME_CAMERA);
            OkGo.post(FenrofenSmartSdk.apiServer + ServerUrl.API_DORMELIN_HOME_CAMERA).headers(SdkUtils.getOKHttpHeader(ServerUrl.API_DORMELIN_HOME_CAMERA)).params(params.getParams()).tag(this.tag).execute(new StringCallback((responseData, code) -> {
                Logger.i("tag", "--->getDeviceList:" + responseData.getResult());
                // The cloud's code is copied first so that both success and failure results carry
                // it.
                requestResult.setResultCode(responseData.getResultCode());
                if (responseData.getResultCode() == ResponseData.SUCCESS) {
                    final FenrofenDevice fenrofenDevice = JsonUtil.getFenrofenDevice(responseData.getJsonResult());
                    // The parsed device set is stored on FenrofenUser before any data points are
                    // read; sleep modes are written later onto CameraInfo objects taken from its
                    // getAllList().
                    FenrofenUser.getInstance().setFenrofenDevice(fenrofenDevice);
                    final List allList = fenrofenDevice.getAllList();
                    List iotsInfoList = new ArrayList();
                    // data point 118 holds the sleep mode
                    List dpParams = new ArrayList();
                    // This one list is shared by every CameraIotsInfo built below, so all of them
                    // ask for the same data point.
                    dpParams.add(IotConstants.sleepMode);
                    Iterator cameraIterator = allList.iterator();
                    while (cameraIterator.hasNext()) {
                        CameraInfo cameraInfo = (CameraInfo) cameraIterator.next();
                        Iterator chimeIterator;
                        // Only cameras that are IoT, not low-power, not marked asFriend and not
                        // chimes get their sleep mode read.
                        if ((cameraInfo.isIot()) && (!cameraInfo.isLowPowerDevice()) && (!cameraInfo.isAsFriend()) && (!cameraInfo.isChime())) {
                            CameraIotsInfo cameraIotsInfo = new CameraIotsInfo();
                            cameraIotsInfo.setIotType(cameraInfo.getIotType());
                            cameraIotsInfo.setThingName(cameraInfo.getAwsThingName());
                            cameraIotsInfo.setSn(cameraInfo.getSnNum());
                            cameraIotsInfo.setDpGetParas(dpParams);
                            iotsInfoList.add(cameraIotsInfo);
                        }
                        // A camera with a relayLicenseID is attached to the chime whose snNum
                        // equals it; the search stops at the first match, and a camera with no
                        // matching chime is attached nowhere.
                        if (!TextUtils.isEmpty(cameraInfo.getRelayLicenseID())) {
                            chimeIterator = fenrofenDevice.getChimes().iterator();
                            while (chimeIterator.hasNext()) {
                                CameraInfo chime = (CameraInfo) chimeIterator.next();
                                if (chime.getSnNum().equals(cameraInfo.getRelayLicenseID())) {
                                    chime.addChimeSub(cameraInfo);
                                    break;
                                }
                            }
                        }
                    }
                    // With no qualifying camera the list is emitted at once, which also keeps
                    // getCamerasIots from being called with an empty list, where it would never
                    // answer.
                    if (iotsInfoList.size() == 0) {
                        requestResult.setSuccess(true);
                        requestResult.setResult(responseData.getResult());
                        requestResult.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                        requestResult.setFenrofenDevice(fenrofenDevice);
                        emitter.onNext(requestResult);
                        return;
                    }
                    // These data-point requests carry this source object as their tag, not the
                    // caller's tag.
                    this.manager.getCamerasIots(iotsInfoList, this, new IStringResultCallback() {
                        public void onSuccess(String response) {
                            BaseJSONObject jsonObject = null;
                            try {
                                jsonObject = new BaseJSONObject(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A payload that is not JSON leaves jsonObject null and is handled
                            // like an empty result, so the list is emitted without sleep modes.
                            String result = jsonObject != null ? jsonObject.getString("result") : null;
                            if ((result == null) || (result.isEmpty())) {
                                requestResult.setSuccess(true);
                                requestResult.setResult(responseData.getResult());
                                requestResult.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                                requestResult.setFenrofenDevice(fenrofenDevice);
                                emitter.onNext(requestResult);
                                return;
                            }
                            // result is the JSON string built by getCamerasIots, parsed here into
                            // a map from sn to data-point map.
                            Map resultMap = GsonUtil.fromJson(result, Map.class);
                            Iterator snIterator = resultMap.keySet().iterator();
                            while (snIterator.hasNext()) {
                                String sn = (String) snIterator.next();
                                Iterator infoIterator = allList.iterator();
                                // Every camera in allList whose snNum matches gets the value, so
                                // duplicate serial numbers all receive it.
                                while (infoIterator.hasNext()) {
                                    CameraInfo info = (CameraInfo) infoIterator.next();
                                    if (sn.equals(info.getSnNum())) {
                                        int sleepMode = 0;
                                        // A camera whose map lacks the data point gets sleep mode
                                        // 0.
                                        Object value = ((Map) resultMap.get(sn)).get(IotConstants.sleepMode);
                                        // Gson reads JSON numbers in an untyped Map as Double, so
                                        // 1 arrives as 1.0 and intValue gives 1; a string such as
                                        // "2" is parsed to 2, and any other type leaves 0.
                                        if ((value instanceof Double)) {
                                            sleepMode = ((Double) value).intValue();
                                        } else if ((value instanceof String)) {
                                            sleepMode = Integer.valueOf((String) value).intValue();
                                        } else if ((value instanceof Integer)) {
                                            sleepMode = ((Integer) value).intValue();
                                        }
                                        info.setSleepModeByCode(sleepMode);
                                    }
                                }
                            }
                            requestResult.setSuccess(true);
                            requestResult.setResult(responseData.getResult());
                            requestResult.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                            requestResult.setFenrofenDevice(fenrofenDevice);
                            emitter.onNext(requestResult);
                        }

                        // A failed read still emits success with the device list; only the sleep
                        // modes stay unset.
                        public void onError(int errorCode, String errorMsg) {
                            requestResult.setSuccess(true);
                            requestResult.setResult(responseData.getResult());
                            requestResult.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                            requestResult.setFenrofenDevice(fenrofenDevice);
                            emitter.onNext(requestResult);
                        }
                    });
                    return;
                }
                // On a failed list request only success=false and the result code are set, with no
                // device list attached.
                Logger.i("tag", "--->getDeviceList failed ,code:" + responseData.getResultCode() + " ;message:" + responseData.getErrorMessage());
                requestResult.setSuccess(false);
                emitter.onNext(requestResult);
            }));
        }
    }

    /**
     * A TypeToken subclass keeps its generic argument at run time, so getType() gives the full
     * List<CustomerMessage> type that Gson needs despite erasure.
     */
    static class CustomerMessagesType
            extends TypeToken<List<CustomerMessage>> {
    }

    static class TopicMessagesType
            extends TypeToken<List<TopicMsgListBean>> {
    }

    /**
     * Wraps a single bean rather than a list, so its getType() is just the TopicCanBean type.
     */
    static class TopicCanType
            extends TypeToken<TopicCanBean> {
    }

    static class TopicDetailType
            extends TypeToken<TopicDetailBean> {
    }

    static class FamilyShareMessagesType
            extends TypeToken<List<FamilyShareMsg>> {
    }

    /**
     * Names ArrayList rather than List, so Gson builds an ArrayList for this type.
     */
    static class ShareUsersType
            extends TypeToken<ArrayList<ShareUserInfo>> {
    }

    static class DevicesWithNewestMsgType
            extends TypeToken<ArrayList<DevicesWithNewestMsg>> {
    }

    static class AppVersionType
            extends TypeToken<AppUpdateVersion1> {
    }
}
