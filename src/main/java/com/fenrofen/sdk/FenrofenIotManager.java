package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CustomerAckMsg;
import com.fenrofen.sdk.bean.CustomerPullMsg;
import com.fenrofen.sdk.bean.CustomerPullMsgResponse;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.http.RequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Requests to the IoT broker for customer-service messages: an acknowledgement is published on the
 * IoT broker connection (FenrofenIotController); a pull asks the stand-in cloud's path for it.
 */
public class FenrofenIotManager {
    private static final FenrofenIotManager INSTANCE = new FenrofenIotManager();
    /** The stand-in cloud's path for the broker's pull; ServerUrl names none. */
    private static final String API_CUSTOMER_PULL = "/iot/customer/pull";

    public static FenrofenIotManager getInstance() {
        return INSTANCE;
    }

    /** Tells the broker that message {@code msg} reached the user; the callback gets its id once the broker has it. */
    public void sendAck(String domain, String brand, CustomerAckMsg msg, IBaseModelCallback<String> callback) {
        JsonObject ack = new Gson().toJsonTree(msg).getAsJsonObject();
        ack.addProperty("domain", domain);
        FenrofenIotController.getInstance().publish("ack", ack.toString(), failure -> {
            if (failure == null) {
                callback.onSuccess(msg.msgid);
            } else {
                callback.onFailed(failure instanceof MqttException ? ((MqttException) failure).getReasonCode() : -1, String.valueOf(failure));
            }
        });
    }

    /** The newest messages of a work order, as {@code pullMsg} pages them. */
    public void pullMsg(String userId, String brand, CustomerPullMsg pullMsg, IBaseModelCallback<CustomerPullMsgResponse> callback) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("brand", brand);
        params.put("woNo", pullMsg.woNo);
        params.put("page", String.valueOf(pullMsg.page));
        params.put("size", String.valueOf(pullMsg.size));
        params.put("time", String.valueOf(pullMsg.time));
        UserRequestManager.getInstance().post(API_CUSTOMER_PULL, params, this, (responseData, code) -> UserRequestManager.modelOf(responseData, CustomerPullMsgResponse.class, callback));
    }
}
