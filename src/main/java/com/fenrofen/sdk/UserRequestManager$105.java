package com.fenrofen.sdk;

import com.alibaba.fastjson.JSON;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.RequestResult;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.GsonUtil;

import io.reactivex.ObservableEmitter;

import java.util.Map;

import org.json.JSONException;

/**
 * Stores each AWS device's reported shadow state in the shared map under its SN. When the shared
 * counter reaches zero, it emits one combined result.
 */
class UserRequestManager$105
        implements UserRequestManager.ShadowTaskResultCallback {
    final Map map;
    final CameraIotsInfo awsDevice;
    final boolean[] status;
    final int[] size;
    final RequestResult requestResult;
    final ObservableEmitter emitter;

    UserRequestManager$105(UserRequestManager manager, Map map, CameraIotsInfo awsDevice, boolean[] status, int[] size, RequestResult requestResult, ObservableEmitter emitter) {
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
            String reported = jsonObject.optBaseJSONObject("state").optBaseJSONObject("reported").toString();
            Map reportedMap = (Map) JSON.parseObject(reported, Map.class);
            map.put(awsDevice.getSn(), reportedMap);
            // One successful parse is enough for overall success with code 1001. This is the
            // reverse of the set callbacks, where one failure fails everything.
            status[0] = true;
            size[0] -= 1;
        } catch (JSONException e) {
            e.printStackTrace();
            // Counting down in the catch too means a bad payload cannot leave the counter above
            // zero and the emitter silent.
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
                requestResult.setErrorMsg("");
            }
            emitter.onNext(requestResult);
        }
    }

    public void onError(String errorMsg) {
        size[0] -= 1;
        if (size[0] == 0) {
            if (status[0]) {
                requestResult.setSuccess(true);
                requestResult.setResultCode(1001);
                requestResult.setResult(GsonUtil.toJson(map));
            } else {
                requestResult.setSuccess(false);
                requestResult.setResultCode(-1);
                // When nothing succeeded, only the message of the last error is reported.
                requestResult.setErrorMsg(errorMsg);
            }
            emitter.onNext(requestResult);
        }
    }
}
