/*
 * Stand-in for the home side of the app's cloud (not rebuilt here): the families of seed.json with
 * their rooms and devices as the signed-in user sees them, the devices' IoT data points that the
 * home list reads, and the family share messages (list, accept or reject by the one asked while
 * they wait, delete). Accepting an invitation makes the user a member of the family; a device is
 * shared with its family's members.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class HomeApi {
    /** The IoT data points of the home list and the device parameters they read. */
    private static final String[][] DATA_POINTS = {{"118", "sleepMode"}, {"154", "wifiStrength"},
            {"156", "batteryPercent"}, {"1007", "chargeStatus"}};

    private HomeApi() {
    }

    static void install(CloudServer cloud) {
        JsonObject state = cloud.state;
        cloud.route("/v1/app/home/list", request -> {
            long userID = request.user().get("userID").getAsLong();
            JsonArray families = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("families")) {
                JsonObject family = element.getAsJsonObject();
                if (inFamily(family, userID)) {
                    families.add(family(state, family, family.get("ownerID").getAsLong() == userID, userID));
                }
            }
            return families;
        });
        cloud.route("/v2/app/iot/model/get/batch", request -> {
            request.user();
            List<String> sns = Arrays.asList(request.param("sns").split(","));
            JsonObject answer = new JsonObject();
            for (JsonElement element : state.getAsJsonArray("devices")) {
                JsonObject device = element.getAsJsonObject();
                if (sns.contains(device.get("snNum").getAsString()) && device.has("params")) {
                    JsonObject dps = new JsonObject();
                    for (String[] point : DATA_POINTS) {
                        JsonElement value = device.getAsJsonObject("params").get(point[1]);
                        if (value != null) {
                            dps.add(point[0], value);
                        }
                    }
                    answer.add(device.get("snNum").getAsString(), dps);
                }
            }
            return answer;
        });
        cloud.route("/pps/share/list", request -> {
            JsonObject device = CloudServer.device(state, request, "deviceID", request.param("deviceID"));
            JsonArray users = new JsonArray();
            for (JsonElement family : state.getAsJsonArray("families")) {
                if (family.getAsJsonObject().get("familyId").equals(device.get("familyId")) && family.getAsJsonObject().has("members")) {
                    for (JsonElement member : family.getAsJsonObject().getAsJsonArray("members")) {
                        JsonObject user = new JsonObject();
                        user.add("userID", member);
                        user.addProperty("nickName", nickName(state, member.getAsLong()));
                        users.add(user);
                    }
                }
            }
            return users;
        });
        cloud.route("/v1/app/home/message/list", request -> {
            long userID = request.user().get("userID").getAsLong();
            JsonArray list = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("familyShareMessages")) {
                JsonObject message = element.getAsJsonObject();
                if (message.get("inviter").getAsLong() == userID || message.get("receiver").getAsLong() == userID) {
                    list.add(message);
                }
            }
            return list;
        });
        cloud.route("/v1/app/home/message/deal", request -> {
            long userID = request.user().get("userID").getAsLong();
            int dealFlag = Integer.parseInt(request.param("dealFlag"));
            List<JsonObject> messages = messages(state, request, userID);
            for (JsonObject message : messages) {
                // Only the one asked answers a message that still waits: the one invited (1), the family's owner (2).
                int type = message.get("msgType").getAsInt();
                long asked = type == 1 ? message.get("receiver").getAsLong() : type == 2 ? family(state, message).get("ownerID").getAsLong() : 0;
                if (message.get("dealFlag").getAsInt() != 2 || asked != userID) {
                    throw new CloudServer.Refusal(CloudServer.REFUSED, "Only the one asked answers this message.");
                }
            }
            for (JsonObject message : messages) {
                message.addProperty("dealFlag", dealFlag);
                if (dealFlag == 1) {
                    // An invitation (1) adds the one invited, a request to join (2) the one asking.
                    long member = message.get("msgType").getAsInt() == 1 ? message.get("receiver").getAsLong() : message.get("inviter").getAsLong();
                    JsonObject family = family(state, message);
                    if (!family.has("members")) {
                        family.add("members", new JsonArray());
                    }
                    family.getAsJsonArray("members").add(member);
                }
            }
            return null;
        });
        cloud.route("/v1/app/home/message/remove", request -> {
            long userID = request.user().get("userID").getAsLong();
            for (JsonObject message : messages(state, request, userID)) {
                state.getAsJsonArray("familyShareMessages").remove(message);
            }
            return null;
        });
    }

    /** A family as the user sees it: its rooms with their devices and all its devices. */
    private static JsonObject family(JsonObject state, JsonObject family, boolean owner, long userID) {
        JsonObject answer = new JsonObject();
        answer.add("familyId", family.get("familyId"));
        answer.add("familyName", family.get("familyName"));
        answer.addProperty("userName", nickName(state, family.get("ownerID").getAsLong()));
        answer.addProperty("owner", owner);
        JsonArray devices = new JsonArray();
        for (JsonElement element : state.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (family.get("familyId").equals(device.get("familyId"))) {
                devices.add(shown(state, device, userID));
            }
        }
        JsonArray rooms = new JsonArray();
        for (JsonElement element : family.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject().deepCopy();
            JsonArray roomDevices = new JsonArray();
            for (JsonElement device : devices) {
                if (room.get("roomId").equals(device.getAsJsonObject().get("roomId"))) {
                    roomDevices.add(device);
                }
            }
            room.add("roomDeviceList", roomDevices);
            rooms.add(room);
        }
        answer.add("roomList", rooms);
        answer.add("familyDeviceList", devices);
        return answer;
    }

    /** The family that {@code message} is about. */
    private static JsonObject family(JsonObject state, JsonObject message) {
        for (JsonElement element : state.getAsJsonArray("families")) {
            if (element.getAsJsonObject().get("familyId").equals(message.get("familyId"))) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no family " + message.get("familyId"));
    }

    /** Whether user {@code userID} owns {@code family} or is one of its members. */
    static boolean inFamily(JsonObject family, long userID) {
        return family.get("ownerID").getAsLong() == userID
                || family.has("members") && family.getAsJsonArray("members").contains(new JsonPrimitive(userID));
    }

    /** Whether user {@code userID} sees {@code device}: his own, or in a family he owns or belongs to. */
    static boolean sees(JsonObject state, long userID, JsonObject device) {
        boolean sees = device.get("userID").getAsLong() == userID;
        for (JsonElement element : state.getAsJsonArray("families")) {
            sees |= element.getAsJsonObject().get("familyId").equals(device.get("familyId")) && inFamily(element.getAsJsonObject(), userID);
        }
        return sees;
    }

    /**
     * A device as the user sees it: its owner controls it and is its master, the family's other
     * members see it shared; it has an alert while it has unread alarm messages.
     */
    static JsonObject shown(JsonObject state, JsonObject device, long userID) {
        JsonObject shown = device.deepCopy();
        shown.remove("params");
        boolean own = device.get("userID").getAsLong() == userID;
        shown.addProperty("share", !own);
        shown.addProperty("allowControl", own);
        shown.addProperty("master", own);
        shown.addProperty("hasAlertMsg", MessageApi.unread(state, device.get("deviceID").getAsString()));
        return shown;
    }

    private static String nickName(JsonObject state, long userID) {
        for (JsonElement element : state.getAsJsonArray("accounts")) {
            if (element.getAsJsonObject().get("userID").getAsLong() == userID) {
                return element.getAsJsonObject().get("nickName").getAsString();
            }
        }
        return "";
    }

    /** The request's messages (msgIDs); one the user neither sent nor received is refused. */
    private static List<JsonObject> messages(JsonObject state, CloudServer.Request request, long userID) throws CloudServer.Refusal {
        List<String> ids = Arrays.asList(request.param("msgIDs").split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("familyShareMessages")) {
            JsonObject message = element.getAsJsonObject();
            if (ids.contains(message.get("msgID").getAsString())) {
                if (message.get("inviter").getAsLong() != userID && message.get("receiver").getAsLong() != userID) {
                    throw new CloudServer.Refusal(CloudServer.REFUSED, "The message cannot be reached.");
                }
                found.add(message);
            }
        }
        if (found.size() != ids.size()) {
            throw new CloudServer.Refusal(CloudServer.REFUSED, "The message no longer exists.");
        }
        return found;
    }
}
