/*
 * Stand-in for the IoT paths of the app's cloud (not rebuilt here): what a Jingle4 is bound to,
 * binding it to one of the account's doorbells, and its records of a day (seed.json's
 * "historyMessages").
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class IotApi {
    private IotApi() {
    }

    static void install(CloudServer cloud) {
        JsonObject state = cloud.state;
        cloud.route("/v1/app/iot/device/bind/info/get", request -> {
            JsonObject device = device(state, request, request.param("deviceID"));
            JsonObject info = new JsonObject();
            info.addProperty("bindDeviceID", device.has("bindDeviceID") ? device.get("bindDeviceID").getAsString() : "");
            return info;
        });
        cloud.route("/v1/app/iot/device/bind", request -> {
            JsonObject device = device(state, request, request.param("deviceID"));
            device(state, request, request.param("bindDeviceID"));
            device.addProperty("bindDeviceID", request.param("bindDeviceID"));
            return null;
        });
        cloud.route("/v1/app/history/message/list/get", request -> {
            String deviceID = device(state, request, request.param("deviceID")).get("deviceID").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("historyMessages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("deviceID").getAsString().equals(deviceID)
                        && message.get("time").getAsString().startsWith(request.param("date") + " ")) {
                    list.add(message);
                }
            }
            return list;
        });
    }

    /** The signed-in user's device {@code deviceID}; another's or a missing one is refused. */
    private static JsonObject device(JsonObject state, CloudServer.Request request, String deviceID) throws CloudServer.Refusal {
        String userID = request.user().get("userID").getAsString();
        for (JsonElement element : state.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (device.get("deviceID").getAsString().equals(deviceID) && device.get("userID").getAsString().equals(userID)) {
                return device;
            }
        }
        throw new CloudServer.Refusal(CloudServer.REFUSED, "The device cannot be reached.");
    }
}
