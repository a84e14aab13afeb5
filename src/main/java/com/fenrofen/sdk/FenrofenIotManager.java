package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.CustomerAckMsg;
import com.fenrofen.sdk.bean.CustomerPullMsg;
import com.fenrofen.sdk.bean.CustomerPullMsgResponse;
import com.fenrofen.sdk.bean.CustomerRecord;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.http.RequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Requests to the IoT broker for customer-service messages: an acknowledgement and a message of the
 * user are published on the IoT broker connection (FenrofenIotController); a pull asks the stand-in
 * cloud's path for it.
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
        publish("ack", ack, msg.msgid, callback);
    }

    /**
     * Sends {@code record} of brand {@code brand} to its work order; while the record has none, the
     * broker opens one for {@code question} and tells its number in an "ack" notify. The callback
     * gets the record's id once the broker has it.
     */
    public void sendMsg(String brand, CustomerRecord record, JsonObject question, IBaseModelCallback<String> callback) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgid", record.msgid);
        msg.addProperty("brand", brand);
        msg.addProperty("field1", record.woNo);
        msg.addProperty("type", record.type.name());
        msg.addProperty("content", record.content);
        msg.addProperty("t", record.t);
        msg.add("question", question);
        publish("msg", msg, record.msgid, callback);
    }

    private static void publish(String name, JsonObject payload, String msgid, IBaseModelCallback<String> callback) {
        FenrofenIotController.getInstance().publish(name, payload.toString(), failure -> {
            if (failure == null) {
                callback.onSuccess(msgid);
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
