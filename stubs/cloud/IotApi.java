/*
 * Stand-in for the IoT paths of the app's cloud (not rebuilt here): what a Jingle4 is bound to,
 * binding it to a doorbell the user sees (his own or one shared with him), and its records of a
 * day (seed.json's "historyMessages").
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
            JsonObject device = CloudServer.device(state, request, "deviceID", request.param("deviceID"));
            JsonObject info = new JsonObject();
            info.addProperty("bindDeviceID", device.has("bindDeviceID") ? device.get("bindDeviceID").getAsString() : "");
            return info;
        });
        cloud.route("/v1/app/iot/device/bind", request -> {
            JsonObject device = CloudServer.device(state, request, "deviceID", request.param("deviceID"));
            // Any doorbell the user sees: his own, or one shared with him in a family.
            long userID = request.user().get("userID").getAsLong();
            if (state.getAsJsonArray("devices").asList().stream().noneMatch(bell -> bell.getAsJsonObject().get("deviceID").getAsString()
                    .equals(request.param("bindDeviceID")) && HomeApi.sees(state, userID, bell.getAsJsonObject()))) {
                throw new CloudServer.Refusal(CloudServer.REFUSED, "The device cannot be reached.");
            }
            device.addProperty("bindDeviceID", request.param("bindDeviceID"));
            return null;
        });
        cloud.route("/v1/app/history/message/list/get", request -> {
            String deviceID = CloudServer.device(state, request, "deviceID", request.param("deviceID")).get("deviceID").getAsString();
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
}
