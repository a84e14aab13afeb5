package com.fenrofen.sdk;

import android.text.TextUtils;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Fetches the device list, stores it on FenrofenUser and attaches cameras to their chimes. For
 * qualifying IoT cameras it then reads data point 118 before emitting. The list is emitted as
 * success even if that read fails.
 */
class UserRequestManager$127
        implements ObservableOnSubscribe<RequestResult> {
    final UserRequestManager manager;
    final Object tag;

    UserRequestManager$127(UserRequestManager manager, Object tag) {
        this.manager = manager;
        this.tag = tag;
    }

    public void subscribe(final ObservableEmitter<RequestResult> emitter) throws Exception {
        final RequestResult requestResult = new RequestResult();
        RequestParams params = new RequestParams();
        params.put("deviceTypeID", "2");
        Logger.i(this.manager.TAG, "--->getDeviceList--start: " + FenrofenSmartSdk.apiServer + "/ppstrongs/getDevice.action");
        ((PostRequest) ((PostRequest) OkGo.post(FenrofenSmartSdk.apiServer + "/ppstrongs/getDevice.action").headers(SdkUtils.getOKHttpHeader("/ppstrongs/getDevice.action"))).params(params.getParams()).tag(this.tag)).execute(new StringCallback((responseData, code) -> {
            Logger.i("tag", "--->getDeviceList:" + responseData.getResult());
            // The code is copied before branching, so a failed request still carries the server's
            // code.
            requestResult.setResultCode(responseData.getResultCode());
            if (responseData.getResultCode() == 1001) {
                final FenrofenDevice fenrofenDevice = JsonUtil.getFenrofenDevice(responseData.getJsonResult());
                FenrofenUser.getInstance().setFenrofenDevice(fenrofenDevice);
                final List allList = fenrofenDevice.getAllList();
                List iotsInfoList = new ArrayList();
                // data point 118 holds the sleep mode
                List dpParams = new ArrayList();
                dpParams.add("118");
                Iterator cameraIterator = allList.iterator();
                while (cameraIterator.hasNext()) {
                    CameraInfo cameraInfo = (CameraInfo) cameraIterator.next();
                    Iterator chimeIterator;
                    // Only cameras that are own, not low-power, not chimes and IoT are queried.
                    // All other devices get no setSleepModeByCode call here.
                    if ((cameraInfo.isIot()) && (!cameraInfo.isLowPowerDevice()) && (!cameraInfo.isAsFriend()) && (!cameraInfo.isChime())) {
                        CameraIotsInfo cameraIotsInfo = new CameraIotsInfo();
                        cameraIotsInfo.setIotType(cameraInfo.getIotType());
                        cameraIotsInfo.setThingName(cameraInfo.getAwsThingName());
                        cameraIotsInfo.setSn(cameraInfo.getSnNum());
                        // Every CameraIotsInfo shares this one dpParams list instance.
                        cameraIotsInfo.setDpGetParas(dpParams);
                        iotsInfoList.add(cameraIotsInfo);
                    }
                    // The camera is attached to the first chime whose SN equals its relay license
                    // ID. If no chime matches, it stays unattached.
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
                // With no camera to query, the IoT call is skipped and the list is emitted at
                // once.
                if (iotsInfoList.size() == 0) {
                    requestResult.setSuccess(true);
                    requestResult.setResult(responseData.getResult());
                    requestResult.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                    requestResult.setFenrofenDevice(fenrofenDevice);
                    emitter.onNext(requestResult);
                    return;
                }
                this.manager.getCamerasIots(iotsInfoList, this, new IStringResultCallback() {
                    public void onSuccess(String response) {
                        BaseJSONObject jsonObject = null;
                        try {
                            jsonObject = new BaseJSONObject(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A parse failure leaves jsonObject null and takes the same success path
                        // as an empty result.
                        String result = jsonObject != null ? jsonObject.getString("result") : null;
                        if ((result == null) || (result.isEmpty())) {
                            requestResult.setSuccess(true);
                            requestResult.setResult(responseData.getResult());
                            requestResult.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                            requestResult.setFenrofenDevice(fenrofenDevice);
                            emitter.onNext(requestResult);
                            return;
                        }
                        // The result is expected to be keyed by SN, each value a map of data
                        // points, e.g. {"sn1": {"118": 1.0}}.
                        Map resultMap = (Map) GsonUtil.fromJson(result, Map.class);
                        Iterator snIterator = resultMap.keySet().iterator();
                        while (snIterator.hasNext()) {
                            String sn = (String) snIterator.next();
                            Iterator infoIterator = allList.iterator();
                            while (infoIterator.hasNext()) {
                                CameraInfo info = (CameraInfo) infoIterator.next();
                                if (sn.equals(info.getSnNum())) {
                                    // A missing "118" or a value of any other type gives code 0.
                                    int sleepMode = 0;
                                    Object value = ((Map) resultMap.get(sn)).get("118");
                                    // Gson parses JSON numbers in a Map as Double, e.g. 1.0
                                    // becomes 1. The string "1" is also accepted.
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

                    public void onError(int errorCode, String errorMsg) {
                        // A failed sleep-mode query still reports success with the device list.
                        requestResult.setSuccess(true);
                        requestResult.setResult(responseData.getResult());
                        requestResult.setDeviceList(FenrofenDeviceUtil.ParsingDevice(fenrofenDevice));
                        requestResult.setFenrofenDevice(fenrofenDevice);
                        emitter.onNext(requestResult);
                    }
                });
                return;
            }
            // For a code other than 1001, only the code and the failure flag are set. No device
            // list is attached.
            Logger.i("tag", "--->getDeviceList failed ,code:" + responseData.getResultCode() + " ;message:" + responseData.getErrorMessage());
            requestResult.setSuccess(false);
            emitter.onNext(requestResult);
        }));
    }
}
