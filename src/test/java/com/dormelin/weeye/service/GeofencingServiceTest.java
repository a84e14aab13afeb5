/*
 * Checks that the geofence service, once the main screen starts it, reports to the cloud which
 * geographic-sleep cameras count as on or off as the network changes. Setup marks two cameras in
 * the cloud's device state as geographic sleepers, tied to different Wi-Fi names, and only then
 * signs in. The connect helper fakes a network change through Robolectric shadows and broadcasts
 * it. The test then polls the cloud's report list, which grows in order across the whole test, so
 * each later report is read at the next index.
 */
package com.dormelin.weeye.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import cloud.CloudServer;

/** Geofence sleep: which of the user's geographic-sleep cameras are home, sent on network changes. */
@RunWith(RobolectricTestRunner.class)
public class GeofencingServiceTest {
    /**
     * Started fresh for each test; its state() JSON is both edited to seed devices and read back
     * to find the reports the app sent.
     */
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = TestCloud.start();
        for (JsonElement element : cloud.state().getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            String id = device.get("deviceID").getAsString();
            // Both cameras share one MAC but have different network names, so joining "Home"
            // matches only 2001 and 2007 stays off.
            if (id.equals("2001") || id.equals("2007")) {
                device.addProperty("sleep", "geographic");
                device.addProperty("wifiMac", "02:00:00:00:00:01");
                device.addProperty("wifiName", id.equals("2001") ? "Home" : "Office");
            }
        }
        // Signing in after the edit means the device list the app fetches already carries the
        // geographic-sleep fields.
        TestCloud.signIn();
    }

    @After
    public void tearDown() {
        // Stopping the server lets the next test start its own with untouched state.
        cloud.stop();
    }

    private JsonArray reports() {
        JsonArray reports = cloud.state().getAsJsonArray("geofenceReports");
        // The key is absent until the first report arrives, so an empty array makes size() read 0
        // while waiting instead of throwing.
        return reports == null ? new JsonArray() : reports;
    }

    /**
     * Sets an active network of the given type and, when ssid is non-null, also the Wi-Fi
     * connection info, then sends the connectivity broadcast so receivers registered for it read
     * the new state.
     */
    private void connect(int type, String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        if (ssid != null) {
            WifiInfo info = ShadowWifiInfo.newInstance();
            shadowOf(info).setSSID(ssid);
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Test
    public void mainScreenStartsItAndAWifiChangeReportsCameraOnItsNetworkOnThenOnlyChangedCameras() {
        // The main screen's device-list load starts the service.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A one-slot array lets the lambda keep the intent it pulled, because locals captured by a
        // lambda must be effectively final.
        Intent[] started = {null};
        // Each getNextStartedService call removes one intent, so the polling skips services
        // started earlier until the geofence service's intent turns up.
        TestCloud.waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && started[0].getComponent().getClassName().equals(GeofencingService.class.getName()));
        // Robolectric does not run a started service by itself; building it from the captured
        // intent brings it up.
        Robolectric.buildService(GeofencingService.class, started[0]).create();
        connect(ConnectivityManager.TYPE_WIFI, "Home");
        TestCloud.waitUntil(() -> reports().size() == 1);
        // The report joins device IDs with "-" and gives one status per device in the same order:
        // 2001 on its home network, 2007 off.
        assertEquals("2001-2007", reports().get(0).getAsJsonObject().get("deviceList").getAsString());
        assertEquals("on-off", reports().get(0).getAsJsonObject().get("status").getAsString());

        // On mobile data all are "off": only 2001 changed.
        connect(ConnectivityManager.TYPE_MOBILE, null);
        // The second report lists only 2001, as 2007 was already off and did not change.
        TestCloud.waitUntil(() -> reports().size() == 2);
        assertEquals("2001", reports().get(1).getAsJsonObject().get("deviceList").getAsString());
        assertEquals("off", reports().get(1).getAsJsonObject().get("status").getAsString());
    }
}
