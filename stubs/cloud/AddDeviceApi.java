/*
 * Stand-in for the add-device side of the app's cloud (not rebuilt here): the LAN that a new device
 * waits on (seed.json "lanDevices", played here), the status check of found devices, the QR set-up
 * token, adding a found device to the account, and renaming it.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

final class AddDeviceApi {
    /** Add status of a found device: the user has it, another account has it, it can be added. */
    private static final int MINE = 1;
    private static final int OTHERS = 2;
    private static final int ADDABLE = 3;

    private AddDeviceApi() {
    }

    static void install(CloudServer cloud) {
        JsonObject state = cloud.state;
        cloud.route("/lan/search", request -> state.getAsJsonArray("lanDevices").deepCopy());
        cloud.route("/ppstrongs/getDeviceStatus.action", request -> {
            String userID = request.user().get("userID").getAsString();
            JsonObject status = new JsonObject();
            for (String sn : request.param("snNums").split(",")) {
                JsonObject device = find(state.getAsJsonArray("devices"), sn);
                status.addProperty(sn, device != null ? (device.get("userID").getAsString().equals(userID) ? MINE : OTHERS)
                        : find(state.getAsJsonArray("lanDevices"), sn) != null ? ADDABLE : 0);
            }
            return status;
        });
        cloud.route("/app/token/get", request -> {
            request.user();
            return new JsonPrimitive((request.param("secret").equals("1") ? "S" : "T") + UUID.randomUUID().toString().replace("-", ""));
        });
        cloud.route("/ppstrongs/addDeviceByUserID.action", request -> {
            JsonObject user = request.user();
            JsonArray devices = state.getAsJsonArray("devices");
            JsonObject waiting = find(state.getAsJsonArray("lanDevices"), request.param("snNum"));
            if (waiting == null || find(devices, request.param("snNum")) != null) {
                throw new CloudServer.Refusal(CloudServer.REFUSED, "The device cannot be added.");
            }
            int id = 0;
            for (JsonElement element : devices) {
                id = Math.max(id, element.getAsJsonObject().get("deviceID").getAsInt());
            }
            JsonObject device = waiting.deepCopy();
            device.addProperty("deviceID", String.valueOf(id + 1));
            device.addProperty("deviceName", request.param("deviceName").isEmpty() ? waiting.get("deviceName").getAsString() : request.param("deviceName"));
            device.addProperty("deviceUUID", "uuid-" + (id + 1));
            device.add("userID", user.get("userID"));
            device.add("userAccount", user.get("userAccount"));
            device.addProperty("familyId", familyOf(state, user));
            device.addProperty("roomId", "");
            device.addProperty("roomName", "");
            device.addProperty("allowControl", true);
            device.addProperty("master", true);
            device.addProperty("relayLicenseID", "");
            devices.add(device);
            state.getAsJsonArray("lanDevices").remove(waiting);
            return device;
        });
        cloud.route("/ppstrongs/updateDeviceNameByDeviceID.action", request -> {
            String userID = request.user().get("userID").getAsString();
            for (JsonElement element : state.getAsJsonArray("devices")) {
                JsonObject device = element.getAsJsonObject();
                if (device.get("deviceID").getAsString().equals(request.param("deviceID"))
                        && device.get("userID").getAsString().equals(userID)) {
                    device.addProperty("deviceName", request.param("deviceName"));
                    return null;
                }
            }
            throw new CloudServer.Refusal(CloudServer.REFUSED, "The device cannot be reached.");
        });
    }

    private static JsonObject find(JsonArray list, String sn) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("snNum").getAsString().equals(sn)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's own first family: a new device goes there. */
    private static String familyOf(JsonObject state, JsonObject user) {
        for (JsonElement element : state.getAsJsonArray("families")) {
            if (element.getAsJsonObject().get("ownerID").getAsString().equals(user.get("userID").getAsString())) {
                return element.getAsJsonObject().get("familyId").getAsString();
            }
        }
        return "";
    }
}
