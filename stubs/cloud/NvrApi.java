/*
 * Stand-in for the NVR side of the app's cloud (not rebuilt here): the NVR in seed.json answers
 * through the device relay for one of its channels ("channelParams", online channels only) and
 * formats one of its disks, a step further each time the app asks how far it got.
 */
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class NvrApi {
    private NvrApi() {
    }

    static void install(CloudServer cloud) {
        JsonObject state = cloud.state;
        cloud.route("/ppstrongs/device/channel/params/get", request -> {
            JsonObject channels = nvr(state, request).getAsJsonObject("channelParams");
            JsonElement channel = channels == null ? null : channels.get(request.param("channelId"));
            if (channel == null) {
                throw new CloudServer.Refusal(CloudServer.REFUSED, "The channel is offline.");
            }
            return channel;
        });
        cloud.route("/ppstrongs/device/sdcard/format", request -> {
            JsonObject nvr = nvr(state, request);
            JsonObject disk = nvr.getAsJsonObject("params").getAsJsonObject("nvrNeutralParams")
                    .getAsJsonArray("disks").get(Integer.parseInt(request.param("seq"))).getAsJsonObject();
            if (disk.get("state").getAsInt() != 1) {
                throw new CloudServer.Refusal(CloudServer.REFUSED, "No disk in this slot.");
            }
            nvr.addProperty("formatPercent", 0);
            return null;
        });
        cloud.route("/ppstrongs/device/sdcard/format/percent", request -> {
            JsonObject nvr = nvr(state, request);
            if (!nvr.has("formatPercent")) {
                throw new CloudServer.Refusal(CloudServer.REFUSED, "No format is running.");
            }
            int percent = Math.min(100, nvr.get("formatPercent").getAsInt() + 50);
            nvr.addProperty("formatPercent", percent);
            return new JsonPrimitive(percent);
        });
    }

    /** The signed-in user's NVR with the serial number the request names. */
    private static JsonObject nvr(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        String userID = request.user().get("userID").getAsString();
        for (JsonElement element : state.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (device.get("snNum").getAsString().equals(request.param("sn"))
                    && device.get("userID").getAsString().equals(userID) && device.has("params")) {
                return device;
            }
        }
        throw new CloudServer.Refusal(CloudServer.REFUSED, "The device cannot be reached.");
    }
}
