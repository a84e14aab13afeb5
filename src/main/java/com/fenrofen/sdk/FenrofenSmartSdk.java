package com.fenrofen.sdk;

import com.fenrofen.sdk.common.ServerUrl;

/**
 * The SDK's global settings: the cloud it talks to and whether the account was signed in elsewhere.
 */
public class FenrofenSmartSdk {
    /** Base URL of the cloud API, no trailing slash. The application points it at its configured server. */
    public static String apiServer = ServerUrl.BASE_URL_DEFAULT;
    /** URI of the MQTT broker of the push and IoT connections (tcp://host:port). The application points it at its configured broker. */
    public static String mqttServer;
    /** Set when the cloud reports that the session was taken over by another sign-in. */
    public static boolean isOffsiteLogin = false;
}
