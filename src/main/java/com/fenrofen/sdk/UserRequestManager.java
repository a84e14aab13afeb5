package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.common.ServerUrl;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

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

    private static final UserRequestManager INSTANCE = new UserRequestManager();

    final String TAG = "UserRequestManager";

    public static UserRequestManager getInstance() {
        return INSTANCE;
    }

    /** POSTs {@code params} to the cloud path {@code path}; the answer comes back on the main thread. */
    public void post(String path, RequestParams params, Object tag, StringCallback.Listener listener) {
        Logger.i(TAG, "--->" + path + " " + params.getParams());
        OkGo.post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((responseData, code) -> {
                    Logger.i(TAG, "<---" + path + " " + responseData.getResultCode() + " " + responseData.getResult());
                    if (responseData.getResultCode() == TOKEN_INVALID) {
                        FenrofenSmartSdk.isOffsiteLogin = true;
                    }
                    listener.onResponse(responseData, code);
                }));
    }

    void login(String account, String password, Object tag, StringCallback.Listener listener) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("password", password);
        post(ServerUrl.API_METHOD_USER_LOGIN_IOT, params, tag, listener);
    }

    void logout(Object tag, StringCallback.Listener listener) {
        post(ServerUrl.API_DORMELIN_LOGOUT, new RequestParams(), tag, listener);
    }

    void getIoTDeviceBindingInfo(String deviceId, Object tag, StringCallback.Listener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        post(ServerUrl.API_GET_IOT_DEVICE_BINDING_INFO, params, tag, listener);
    }

    void bindIoTDevice(String deviceId, String bindDeviceId, Object tag, StringCallback.Listener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("bindDeviceID", bindDeviceId);
        post(ServerUrl.API_IOT_DEVICE_BIND_DEVICE, params, tag, listener);
    }

    /** {@code date}: yyyy-MM-dd. */
    void getDeviceAllDayMsg(String deviceId, String date, Object tag, StringCallback.Listener listener) {
        RequestParams params = new RequestParams();
        params.put("deviceID", deviceId);
        params.put("date", date);
        post(ServerUrl.API_GET_DEVICE_ALL_DAY_MSG, params, tag, listener);
    }

    /** The account's devices; emits once, with the list when the cloud answered. */
    Observable<RequestResult> getDeviceList(Object tag) {
        return Observable.create(new UserRequestManager$127(this, tag));
    }

    /** The answer to one request on a camera's AWS IoT shadow. */
    interface ShadowTaskResultCallback {
        void onSuccess(String response);

        void onError(String errorMsg);
    }

    /**
     * Reads data points of IoT cameras, one request per camera: from the vendor cloud (iotType 3)
     * or the camera's AWS IoT shadow. The callback gets {"result": "{sn: {dp: value}}"} once every
     * camera has answered, or the last error when none did.
     */
    void getCamerasIots(List<CameraIotsInfo> cameras, Object tag, IStringResultCallback callback) {
        Observable.<RequestResult>create(emitter -> {
            Map map = new HashMap();
            boolean[] status = {false};
            int[] size = {cameras.size()};
            RequestResult requestResult = new RequestResult();
            for (CameraIotsInfo camera : cameras) {
                if (camera.getIotType() == FENROFEN_IOT) {
                    RequestParams params = new RequestParams();
                    params.put("sn", camera.getSn());
                    params.put("dps", String.join(",", camera.getDpGetParas()));
                    IStringResultCallback answer = new UserRequestManager$106(this, map, camera, status, size, requestResult, emitter);
                    post(ServerUrl.API_GET_IOT_PROPERTY, params, tag, (responseData, code) -> stringResultOf(responseData, answer));
                } else {
                    shadow(ServerUrl.API_GET_DEVICE_SHADOW, camera, new RequestParams(), tag, new UserRequestManager$105(this, map, camera, status, size, requestResult, emitter));
                }
            }
        }).subscribe(result -> {
            if (result.isSuccess()) {
                callback.onSuccess(new JSONObject().put("result", result.getResult()).toString());
            } else {
                callback.onError(result.getResultCode(), result.getErrorMsg());
            }
        });
    }

    /**
     * Sets the data points {@code values} on each camera, one request per camera as in
     * getCamerasIots; emits once, true when every camera took them.
     */
    Observable<Boolean> setCamerasIots(List<CameraIotsInfo> cameras, Map<String, Object> values, Object tag) {
        return Observable.create(emitter -> {
            boolean[] status = {true};
            int[] size = {cameras.size()};
            for (CameraIotsInfo camera : cameras) {
                RequestParams params = new RequestParams();
                for (Map.Entry<String, Object> value : values.entrySet()) {
                    params.put(value.getKey(), String.valueOf(value.getValue()));
                }
                if (camera.getIotType() == FENROFEN_IOT) {
                    IStringResultCallback answer = new UserRequestManager$103(this, size, status, emitter);
                    post(String.format(ServerUrl.API_SET_IOT_PROPERTY, camera.getSn()), params, tag, (responseData, code) -> stringResultOf(responseData, answer));
                } else {
                    shadow(ServerUrl.API_POST_DEVICE_SHADOW_DESIRED, camera, params, tag, new UserRequestManager$104(this, size, status, emitter));
                }
            }
        });
    }

    private void shadow(String path, CameraIotsInfo camera, RequestParams params, Object tag, ShadowTaskResultCallback answer) {
        post(String.format(path, camera.getThingName(), camera.getSn()), params, tag, (responseData, code) -> {
            if (isSuccess(responseData)) {
                answer.onSuccess(responseData.getJsonResult());
            } else {
                answer.onError(responseData.getErrorMessage());
            }
        });
    }

    static boolean isSuccess(ResponseData responseData) {
        return responseData.getResultCode() == ResponseData.SUCCESS;
    }

    static void stringResultOf(ResponseData responseData, IStringResultCallback callback) {
        if (isSuccess(responseData)) {
            callback.onSuccess(responseData.getJsonResult());
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    static <T> void modelOf(ResponseData responseData, Type type, IBaseModelCallback<T> callback) {
        if (isSuccess(responseData)) {
            callback.onSuccess(GsonUtil.fromJson(responseData.getJsonResult(), type));
        } else {
            callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }

    static void resultOf(ResponseData responseData, IResultCallback callback) {
        if (isSuccess(responseData)) {
            callback.onSuccess();
        } else {
            callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
        }
    }
}
