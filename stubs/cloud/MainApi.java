/*
 * Stand-in for the main screen's paths of the app's cloud (not rebuilt here): the account's device
 * list (seed.json's "devices"), the region redirect (to this cloud itself), the app configuration
 * ("appConfig") and newest version ("appVersion"), the account's email binding, move and data
 * migration states, waking a device, the data point 118 of an IoT camera (read and set through the
 * vendor cloud or its AWS IoT shadow, named by awsThingName), the devices with unread
 * alarm messages ("alarmMessages" with isRead 0) and the customer-service work orders.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class MainApi {
    private MainApi() {
    }

    static void install(CloudServer cloud) {
        JsonObject state = cloud.state;
        cloud.route("/ppstrongs/getDevice.action", request -> devices(state, request));
        cloud.route("/ppstrongs/app/sdk/redirect", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("apiServer", cloud.url());
            return answer;
        });
        cloud.route("/pps/user/ability/get", request -> {
            request.user();
            return state.getAsJsonObject("appConfig");
        });
        cloud.route("/v2/app/upgrade/version/get", request -> state.getAsJsonObject("appVersion"));
        cloud.route("/v2/app/third/login/bind/email/state", request -> {
            JsonObject user = request.user();
            JsonObject answer = new JsonObject();
            answer.addProperty("bindEnable", user.get("loginType").getAsInt() != 0);
            answer.addProperty("bindState", user.has("email"));
            return answer;
        });
        cloud.route("/v1/app/user/migration/status/get", request -> {
            JsonObject user = request.user();
            JsonObject answer = new JsonObject();
            answer.addProperty("status", user.has("migrationStatus") ? user.get("migrationStatus").getAsString() : "0");
            return answer;
        });
        cloud.route("/migrate", request -> {
            JsonObject user = request.user();
            String country = request.param("countryCode");
            if (user.has("migratedTo") && user.get("migratedTo").getAsString().equals(country)) {
                throw new CloudServer.Refusal(CloudServer.REFUSED, "The data has already moved to " + country + ".");
            }
            user.addProperty("migratedTo", country);
            return null;
        });
        cloud.route("/ppstrongs/remoteWake.action", request -> {
            CloudServer.device(state, request, "deviceID", request.param("deviceID")).addProperty("awake", true);
            return null;
        });
        cloud.route("/fenrofen/app/iot/model/get", request -> dataPoints(CloudServer.device(state, request, "snNum", request.param("sn"))));
        cloud.route("/fenrofen/app/iot/model/set", request -> setDataPoints(CloudServer.device(state, request, "snNum", request.param("sn")), request));
        cloud.route("/iothub/device/shadow/", request -> {
            JsonObject reported = new JsonObject();
            // Only state.reported is returned here, unlike an AWS IoT device shadow document,
            // which also carries metadata, a version and a timestamp beside the state.
            reported.add("reported", dataPoints(CloudServer.device(state, request, "awsThingName", request.param("path").split("/")[0])));
            JsonObject shadow = new JsonObject();
            shadow.add("state", reported);
            return shadow;
        });
        // Setting the desired value writes straight into what the shadow then reports, unlike AWS
        // IoT, where desired and reported stay apart until the device itself reports the change.
        cloud.route("/iothub/device/shadow/desired/", request -> setDataPoints(CloudServer.device(state, request, "awsThingName", request.param("path").split("/")[0]), request));
        cloud.route("/v2/app/msg/alert/latest/list", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : devices(state, request)) {
                JsonObject device = element.getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.add("deviceID", device.get("deviceID"));
                entry.add("deviceName", device.get("deviceName"));
                entry.add("snNum", device.get("snNum"));
                entry.add("deviceTypeID", device.get("devTypeID"));
                entry.addProperty("hasMsgFlag", device.get("hasAlertMsg").getAsBoolean() ? "1" : "0");
                list.add(entry);
            }
            return list;
        });
        cloud.route("/fenrofen/app/customer/work-order/v2list", request -> workOrders(state, request));
        cloud.route("/fenrofen/app/customer/work-order/list", request -> workOrders(state, request));
    }

    /** The signed-in user's customer-service work orders ("workOrders"). */
    static JsonArray workOrders(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        String userID = request.user().get("userID").getAsString();
        JsonArray list = new JsonArray();
        if (state.has("workOrders")) {
            for (JsonElement element : state.getAsJsonArray("workOrders")) {
                if (element.getAsJsonObject().get("userID").getAsString().equals(userID)) {
                    list.add(element);
                }
            }
        }
        return list;
    }

    /** The signed-in user's own devices, as the user sees them. */
    private static JsonArray devices(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        String userID = request.user().get("userID").getAsString();
        JsonArray list = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("devices")) {
            if (element.getAsJsonObject().get("userID").getAsString().equals(userID)) {
                list.add(HomeApi.shown(state, element.getAsJsonObject(), Long.parseLong(userID)));
            }
        }
        return list;
    }

    /** The IoT data points the stand-in keeps: 118, the sleep mode. */
    private static JsonObject dataPoints(JsonObject device) {
        JsonObject dps = new JsonObject();
        if (device.has("params") && device.getAsJsonObject("params").has("sleepMode")) {
            dps.add("118", device.getAsJsonObject("params").get("sleepMode"));
        }
        return dps;
    }

    private static JsonElement setDataPoints(JsonObject device, CloudServer.Request request) {
        if (!request.param("118").isEmpty()) {
            if (!device.has("params")) {
                device.add("params", new JsonObject());
            }
            device.getAsJsonObject("params").add("sleepMode", JsonParser.parseString(request.param("118")));
        }
        return null;
    }
}
