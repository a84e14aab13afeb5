package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;

import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

/**
 * Copies every top-level field of one camera's response into the shared map under its SN. The
 * callback that brings size[0] to zero emits the combined result.
 */
class UserRequestManager$106
        implements IStringResultCallback {
    final UserRequestManager manager;
    final Map map;
    final CameraIotsInfo cameraIotsInfo;
    final boolean[] status;
    final int[] size;
    final RequestResult requestResult;
    final ObservableEmitter emitter;

    UserRequestManager$106(UserRequestManager manager, Map map, CameraIotsInfo cameraIotsInfo, boolean[] status, int[] size, RequestResult requestResult, ObservableEmitter emitter) {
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
            Iterator keyIterator = jsonObject.keys();
            HashMap valueMap = new HashMap();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                valueMap.put(key, jsonObject.opt(key));
            }
            map.put(cameraIotsInfo.getSn(), valueMap);
            // Success is marked only after the map entry is stored. A failed parse still counts
            // down, so the final emit is not skipped.
            status[0] = true;
            size[0] -= 1;
        } catch (JSONException e) {
            e.printStackTrace();
            size[0] -= 1;
        }
        if (size[0] == 0) {
            if (status[0]) {
                requestResult.setSuccess(true);
                requestResult.setResultCode(1001);
                requestResult.setResult(GsonUtil.toJson(map));
            } else {
                requestResult.setSuccess(false);
                requestResult.setResultCode(-1);
                // The message is empty when the last completion was a parse failure, whereas
                // onError passes the server's message.
                requestResult.setErrorMsg("");
            }
            emitter.onNext(requestResult);
        }
    }

    public void onError(int errorCode, String errorMsg) {
        Logger.i(this.manager.TAG, "--->getCamerasIots--Fenrofen: errorCode: " + errorCode + "; errorMsg" + errorMsg);
        size[0] -= 1;
        if (size[0] == 0) {
            if (status[0]) {
                requestResult.setSuccess(true);
                requestResult.setResultCode(1001);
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
