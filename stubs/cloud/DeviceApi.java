/*
 * Stand-in for the device side of the app's cloud (not rebuilt here): the device relay that the
 * SDK's FenrofenDeviceController talks through, answered by the devices in seed.json (their
 * "params"), and the cloud paths of the device settings: push switch, delete, Jingle4 unbind,
 * promotions, customer service (with the user's work order about the device) and the firmware check.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Registers routes that find the signed-in user's device by serial number or deviceID through
 * CloudServer.device and then read or change the shared JSON state. A parameter read returns a
 * copy of the device's "params" with snNum and tp added; a write skips "sn", refuses a parameter
 * the device lacks, and parses the value as an integer where the old one is numeric. Other routes
 * set closePush, delete or unbind a device, filter promotions by model, and report an upgrade when
 * the model's latestCode differs from firmwareCode.
 */
final class DeviceApi {
    private DeviceApi() {
    }

    static void install(CloudServer cloud) {
        JsonObject state = cloud.state;
        cloud.route("/ppstrongs/device/connect", request -> {
            bySn(state, request);
            return null;
        });
        cloud.route("/ppstrongs/device/reboot", request -> {
            bySn(state, request);
            return null;
        });
        cloud.route("/ppstrongs/device/params/get", request -> params(bySn(state, request)));
        cloud.route("/ppstrongs/device/params/set", request -> {
            JsonObject device = bySn(state, request);
            JsonObject params = stored(device);
            for (Map.Entry<String, String> field : request.params.entrySet()) {
                if (field.getKey().equals("sn")) {
                    continue;
                }
                JsonElement old = params.get(field.getKey());
                if (old == null) {
                    throw new CloudServer.Refusal(CloudServer.REFUSED, "The device has no parameter " + field.getKey());
                }
                params.add(field.getKey(), old.getAsJsonPrimitive().isNumber()
                        ? new JsonPrimitive(Integer.parseInt(field.getValue())) : new JsonPrimitive(field.getValue()));
            }
            return params(device);
        });
        cloud.route("/ppstrongs/pushCtrl.action", request -> {
            byId(state, request).addProperty("closePush", Integer.parseInt(request.param("closePush")));
            return null;
        });
        cloud.route("/ppstrongs/deleteDeviceByUUIDAndUserID.action", request -> {
            state.getAsJsonArray("devices").remove(byId(state, request));
            return null;
        });
        cloud.route("/v1/jingle/device/unbind", request -> {
            byId(state, request).addProperty("bindDeviceID", "");
            return null;
        });
        cloud.route("/v1/app/promotion/list", request -> {
            request.user();
            List<String> tps = Arrays.asList(request.param("tps").split(","));
            JsonArray list = new JsonArray();
            for (JsonElement promotion : state.getAsJsonArray("promotions")) {
                if (tps.contains(promotion.getAsJsonObject().get("tp").getAsString())) {
                    list.add(promotion);
                }
            }
            return list;
        });
        cloud.route("/fenrofen/app/customer/choose", request -> {
            request.user();
            JsonObject service = byTp(state.getAsJsonArray("customerServices"), request.param("tp"));
            if (service == null) {
                return new JsonObject();
            }
            // The user's work order about the device, if he has one.
            service = service.deepCopy();
            for (JsonElement order : MainApi.workOrders(state, request)) {
                if (order.getAsJsonObject().has("sn") && order.getAsJsonObject().get("sn").getAsString().equals(request.param("sn"))) {
                    service.add("woNo", order.getAsJsonObject().get("workOrderNo"));
                }
            }
            return service;
        });
        cloud.route("/v3/app/device/upgrade/version/get", request -> {
            request.user();
            JsonObject firmware = byTp(state.getAsJsonArray("firmware"), request.param("tp"));
            JsonObject answer = new JsonObject();
            boolean newer = firmware != null && !firmware.get("latestCode").getAsString().equals(request.param("firmwareCode"));
            answer.addProperty("upgradeStatus", newer ? 1 : 0);
            answer.addProperty("appProtocolVer", firmware == null ? "" : firmware.get("appProtocolVer").getAsString());
            return answer;
        });
    }

    /** What the device reports: its parameters with its serial number and model. */
    private static JsonObject params(JsonObject device) {
        JsonObject params = stored(device).deepCopy();
        params.add("snNum", device.get("snNum"));
        params.add("tp", device.get("tp"));
        return params;
    }

    private static JsonObject stored(JsonObject device) {
        if (!device.has("params")) {
            device.add("params", new JsonObject());
        }
        return device.getAsJsonObject("params");
    }

    private static JsonObject bySn(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        return CloudServer.device(state, request, "snNum", request.param("sn"));
    }

    private static JsonObject byId(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        return CloudServer.device(state, request, "deviceID", request.param("deviceID"));
    }

    private static JsonObject byTp(JsonArray list, String tp) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("tp").getAsString().equals(tp)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
