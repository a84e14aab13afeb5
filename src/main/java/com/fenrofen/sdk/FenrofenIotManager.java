package com.fenrofen.sdk;

import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.bean.CustomerAckMsg;
import com.fenrofen.sdk.bean.CustomerPullMsg;
import com.fenrofen.sdk.bean.CustomerPullMsgResponse;
import com.fenrofen.sdk.callback.IBaseModelCallback;

/**
 * Requests to the IoT broker for customer-service messages. Stand-in: no broker runs here, so an
 * acknowledgement is taken as delivered and a pull finds no message (the work order keeps what the
 * cloud's list said).
 */
public class FenrofenIotManager {
    private static final FenrofenIotManager INSTANCE = new FenrofenIotManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static FenrofenIotManager getInstance() {
        return INSTANCE;
    }

    /** Tells the broker that message {@code msg} reached the user. */
    public void sendAck(String domain, String brand, CustomerAckMsg msg, IBaseModelCallback<String> callback) {
        main.post(() -> callback.onSuccess(msg.msgid));
    }

    /** The newest messages of a work order, as {@code pullMsg} pages them. */
    public void pullMsg(String userId, String brand, CustomerPullMsg pullMsg, IBaseModelCallback<CustomerPullMsgResponse> callback) {
        main.post(() -> callback.onSuccess(new CustomerPullMsgResponse()));
    }
}
