/*
 * Stand-in for the push service (not rebuilt here) and the background services' paths of the
 * app's cloud. "/push/pull" hands the signed-in account its queued push messages ("pushes" by
 * account) and clears them; "/push/send" queues one on request (params account, msgType "0" alarm,
 * "2" doorbell call, "1" or "3" system, "8" share; deviceID, deviceName, uuid, channel). The geofence report keeps
 * each camera's "geofence" ("on"/"off") and every report in "geofenceReports". "/v2/app/cfg" gives
 * the user agreement and privacy policy ("appAgreement") when newer than the app's version.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PushApi {
    private PushApi() {
    }

    static void install(CloudServer cloud) {
        JsonObject state = cloud.state;
        cloud.route("/push/pull", request -> {
            String account = request.user().get("userAccount").getAsString();
            JsonObject pushes = pushes(state);
            JsonArray queued = pushes.has(account) ? pushes.getAsJsonArray(account) : new JsonArray();
            pushes.add(account, new JsonArray());
            return queued;
        });
        cloud.route("/push/send", request -> {
            JsonObject message = new JsonObject();
            for (String name : new String[]{"msgType", "deviceID", "deviceName", "uuid", "channel"}) {
                message.addProperty(name, request.param(name));
            }
            send(state, request.param("account"), message);
            return null;
        });
        cloud.route("/ppstrongs/setGeofence.action", request -> {
            request.user();
            String[] ids = request.param("deviceList").split("-");
            String[] statuses = request.param("status").split("-");
            for (JsonElement element : state.getAsJsonArray("devices")) {
                JsonObject device = element.getAsJsonObject();
                for (int i = 0; i < ids.length; i++) {
                    if (device.get("deviceID").getAsString().equals(ids[i])) {
                        device.addProperty("geofence", statuses[i]);
                    }
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("deviceList", request.param("deviceList"));
            report.addProperty("status", request.param("status"));
            if (!state.has("geofenceReports")) {
                state.add("geofenceReports", new JsonArray());
            }
            state.getAsJsonArray("geofenceReports").add(report);
            return null;
        });
        cloud.route("/v2/app/cfg", request -> {
            JsonObject agreement = state.getAsJsonObject("appAgreement");
            if (agreement == null || agreement.get("version").getAsInt() <= Integer.parseInt(request.param("version"))) {
                return null;
            }
            return agreement;
        });
    }

    /** Queues {@code message} for {@code account}'s push feed. */
    static void send(JsonObject state, String account, JsonObject message) {
        JsonObject pushes = pushes(state);
        if (!pushes.has(account)) {
            pushes.add(account, new JsonArray());
        }
        pushes.getAsJsonArray(account).add(message);
    }

    private static JsonObject pushes(JsonObject state) {
        if (!state.has("pushes")) {
            state.add("pushes", new JsonObject());
        }
        return state.getAsJsonObject("pushes");
    }
}
