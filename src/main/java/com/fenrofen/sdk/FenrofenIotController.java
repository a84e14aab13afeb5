package com.fenrofen.sdk;

import android.os.Handler;
import android.os.Looper;

import com.fenrofen.sdk.bean.MeaiIotCustomerNotify;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The connection to the IoT broker (FenrofenSmartSdk.mqttServer) for the signed-in user: the devices
 * report their statuses on "iot/<userID>/status" ({"sn", "status"}) and customer service sends its
 * messages on "iot/<userID>/customer"; acknowledgements go out on "iot/<userID>/ack", the user's
 * messages on "iot/<userID>/msg". Its login status goes to FenrofenSdk's listener (3 connecting,
 * 1 connected, 11 reconnecting, 12 failed, 2 signed out).
 */
public class FenrofenIotController {
    private static final FenrofenIotController INSTANCE = new FenrofenIotController();
    /** Connected to the broker; while it is, HomeViewModel polls the statuses. */
    public static volatile boolean isConnected;

    /** Told each customer-service message pushed to the user, on the main thread. */
    public interface CustomerMsgListener {
        void onCustomerMsg(MeaiIotCustomerNotify notify);
    }

    private final List<CustomerMsgListener> customerMsgListeners = new CopyOnWriteArrayList<>();

    /** Last reported status (above 0: online) by serial number without its first four characters. */
    private final Map<String, Integer> deviceStatus = new HashMap<>();
    private MqttAsyncClient client;
    /** The user's topics: "iot/<userID>/". */
    private String topic;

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

    /** Connects for {@code user}, unless a connection of that user is kept (connected or on its way). */
    synchronized void connect(UserInfo user) {
        String clientId = "iot_" + user.getUserID();
        if (client != null && client.getClientId().equals(clientId)) {
            return;
        }
        disconnect();
        topic = "iot/" + user.getUserID() + "/";
        FenrofenSdk.getInstance().reportIotLoginStatus(3);
        client = open(clientId, topic + "#", new Connection() {
            @Override
            public void connected() {
                isConnected = true;
                FenrofenSdk.getInstance().reportIotLoginStatus(1);
            }

            @Override
            public void lost(Throwable cause) {
                isConnected = false;
                FenrofenSdk.getInstance().reportIotLoginStatus(11);
            }

            @Override
            public void failed(MqttAsyncClient failed, Throwable cause) {
                synchronized (FenrofenIotController.this) {
                    if (client == failed) {
                        client = null;
                        FenrofenSdk.getInstance().reportIotLoginStatus(12);
                    }
                }
            }

            @Override
            public void message(String name, String payload) {
                if (name.endsWith("/status")) {
                    JsonObject status = JsonParser.parseString(payload).getAsJsonObject();
                    synchronized (FenrofenIotController.this) {
                        deviceStatus.put(SdkUtils.formatSn(status.get("sn").getAsString()), status.get("status").getAsInt());
                    }
                } else if (name.endsWith("/customer")) {
                    MeaiIotCustomerNotify notify = GsonUtil.fromJson(payload, MeaiIotCustomerNotify.class);
                    for (CustomerMsgListener listener : customerMsgListeners) {
                        listener.onCustomerMsg(notify);
                    }
                }
            }
        });
    }

    /** Ends the connection (the user signed out); the statuses go with it. */
    synchronized void disconnect() {
        if (client != null) {
            close(client);
            client = null;
            isConnected = false;
            deviceStatus.clear();
            FenrofenSdk.getInstance().reportIotLoginStatus(2);
        }
    }

    /** Publishes {@code payload} on the user's topic {@code name}; {@code done} gets null or the failure, on the main thread. */
    synchronized void publish(String name, String payload, Consumer<Throwable> done) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            if (client == null) {
                throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
            }
            client.publish(topic + name, payload.getBytes(StandardCharsets.UTF_8), 1, false, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    main.post(() -> done.accept(null));
                }

                @Override
                public void onFailure(IMqttToken token, Throwable cause) {
                    main.post(() -> done.accept(cause));
                }
            });
        } catch (MqttException e) {
            main.post(() -> done.accept(e));
        }
    }

    /** What a broker connection tells its owner, on the main thread. */
    interface Connection {
        void connected();

        void lost(Throwable cause);

        /** The first connection of {@code client} failed: it is given up. */
        void failed(MqttAsyncClient client, Throwable cause);

        void message(String topic, String payload);
    }

    /**
     * A client {@code clientId} of the broker FenrofenSmartSdk.mqttServer (its messages kept in memory),
     * connecting now; it subscribes to {@code topic} at each connection and, once connected, reconnects
     * by itself.
     */
    static MqttAsyncClient open(String clientId, String topic, Connection connection) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            MqttAsyncClient client = new MqttAsyncClient(FenrofenSmartSdk.mqttServer, clientId, new MemoryPersistence());
            IMqttActionListener subscribed = new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    main.post(connection::connected);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable cause) {
                    main.post(() -> connection.lost(cause));
                }
            };
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    try {
                        client.subscribe(topic, 1, null, subscribed);
                    } catch (MqttException e) {
                        subscribed.onFailure(null, e);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    main.post(() -> connection.lost(cause));
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                    main.post(() -> connection.message(topic, payload));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                }

                @Override
                public void onFailure(IMqttToken token, Throwable cause) {
                    main.post(() -> {
                        close(client);
                        connection.failed(client, cause);
                    });
                }
            });
            return client;
        } catch (MqttException e) {
            main.post(() -> connection.failed(null, e));
            return null;
        }
    }

    /** Closes {@code client} (telling the broker when connected), ending a reconnection on its way. */
    static void close(MqttAsyncClient client) {
        try {
            if (client.isConnected()) {
                client.disconnect(0).waitForCompletion(1000);
            } else {
                client.disconnectForcibly(0, 0, false);
            }
            client.close();
        } catch (MqttException e) {
            // already closed
        }
    }
}
