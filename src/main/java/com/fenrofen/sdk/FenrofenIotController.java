package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.MeaiIotCustomerNotify;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection to the IoT broker over which IoT devices (iotType 3) report. No broker connection
 * is made here (a stand-in for the push service), so no device has reported a status.
 */
public class FenrofenIotController {
    private static final FenrofenIotController INSTANCE = new FenrofenIotController();
    /** Connected to the broker: never here, so no status is polled. */
    public static boolean isConnected;

    /** Told each customer-service message pushed to the user (none arrives while no broker runs). */
    public interface CustomerMsgListener {
        void onCustomerMsg(MeaiIotCustomerNotify notify);
    }

    private final List<CustomerMsgListener> customerMsgListeners = new CopyOnWriteArrayList<>();

    /** Last reported status (above 0: online) by serial number without its first four characters. */
    private final Map<String, Integer> deviceStatus = new HashMap<>();

    public static FenrofenIotController getInstance() {
        return INSTANCE;
    }

    /** A copy of the statuses the devices have reported. */
    public synchronized Map<String, Integer> queryDeviceStatus() {
        return new HashMap<>(deviceStatus);
    }

    public void addCustomerMsgListener(CustomerMsgListener listener) {
        customerMsgListeners.add(listener);
    }

    public void removeCustomerMsgListener(CustomerMsgListener listener) {
        customerMsgListeners.remove(listener);
    }
}
