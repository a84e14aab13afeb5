package com.fenrofen.sdk.callback;

/**
 * Told about each step of the push (MQTT) connection: its server, client id and attempt number.
 */
public interface IMqttLogCallback {
    void startConnect(String server, String clientId, int code);

    void connectionLost(String server, int code);

    void connectSuccess(String server, int code);

    void connectFailed(String server, String error, int code);
}
