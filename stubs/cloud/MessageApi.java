/*
 * Stand-in for the alarm message paths of the app's cloud (not rebuilt here): a device's alarm
 * messages by day (seed.json's "alarmMessages": kind msgTypeID, time, isRead 0/1, picture keys),
 * the days with unread ones, marking them read, the AI feedback on a picture, the memory card a
 * device reports, a device's cloud recordings ("cloudRecords": their start times) by month and day
 * and deleting them, and the tokens for the alarm pictures' storage (OSS or S3, as the device's
 * cloudType names it): bucket BUCKET on this same server, reached path-style by the OSS and S3
 * clients, answering signed links only, with a plain generated PNG. Also the account's system
 * messages ("systemMessages" by userID).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.imageio.ImageIO;

final class MessageApi {
    static final String BUCKET = "alarm-img";

    private MessageApi() {
    }

    static void install(CloudServer cloud, HttpServer server) {
        JsonObject state = cloud.state;
        cloud.route("/pps/msg/alert/list/has", request -> {
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject message : messages(state, request)) {
                if (message.get("isRead").getAsInt() == 0) {
                    days.add(message.get("time").getAsString().substring(0, 10).replace("-", ""));
                }
            }
            JsonArray list = new JsonArray();
            days.forEach(list::add);
            return list;
        });
        cloud.route("/pps/msg/alert/list", request -> {
            String day = request.param("day");
            JsonArray list = new JsonArray();
            for (JsonObject message : messages(state, request)) {
                if (message.get("time").getAsString().substring(0, 10).replace("-", "").equals(day)) {
                    list.add(appForm(message));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("messages", list);
            answer.add("device", HomeApi.shown(state, CloudServer.device(state, request, "deviceID", request.param("deviceID")), request.user().get("userID").getAsLong()));
            return answer;
        });
        cloud.route("/ppstrongs/selectSystemMessageByUserID.action", request -> {
            JsonElement userID = request.user().get("userID");
            JsonArray list = new JsonArray();
            for (JsonElement message : state.getAsJsonArray("systemMessages")) {
                if (message.getAsJsonObject().get("userID").equals(userID)) {
                    list.add(message);
                }
            }
            return list;
        });
        cloud.route("/ppstrongs/markAlarmMsg.action", request -> {
            for (JsonObject message : messages(state, request)) {
                message.addProperty("isRead", 1);
            }
            return null;
        });
        cloud.route("/v1/app/ai/alarm/feedback", request -> {
            for (JsonObject message : messages(state, request)) {
                if (message.get("msgID").getAsString().equals(request.param("msgID"))) {
                    JsonObject feedback = new JsonObject();
                    feedback.add("type", JsonParser.parseString(request.param("type")).getAsJsonArray());
                    feedback.addProperty("question", request.param("question"));
                    message.add("feedback", feedback);
                    return null;
                }
            }
            throw new CloudServer.Refusal(CloudServer.REFUSED, "The alarm message is gone.");
        });
        cloud.route("/ppstrongs/device/sdcard/info", request -> {
            JsonObject device = CloudServer.device(state, request, "snNum", request.param("sn"));
            JsonObject answer = new JsonObject();
            answer.addProperty("sdStatus", device.has("sd") ? device.get("sd").getAsInt() : 0);
            return answer;
        });
        cloud.route("/ppstrongs/cloudstorage/video/day", request -> {
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject record : records(state, request)) {
                String day = record.get("time").getAsString().substring(0, 10).replace("-", "");
                if (day.startsWith(request.param("month"))) {
                    days.add(day);
                }
            }
            JsonArray list = new JsonArray();
            days.forEach(list::add);
            return list;
        });
        cloud.route("/ppstrongs/cloudstorage/video/min", request -> {
            JsonArray list = new JsonArray();
            for (JsonObject record : records(state, request)) {
                String time = record.get("time").getAsString();
                if (time.substring(0, 10).replace("-", "").equals(request.param("day"))) {
                    JsonObject start = new JsonObject();
                    start.addProperty("StartHour", Integer.parseInt(time.substring(11, 13)));
                    start.addProperty("StartMinute", Integer.parseInt(time.substring(14, 16)));
                    start.addProperty("StartSecond", Integer.parseInt(time.substring(17, 19)));
                    list.add(start);
                }
            }
            return list;
        });
        cloud.route("/v2/app/cloud/manage/remove-video/day", request -> {
            for (JsonObject record : records(state, request)) {
                if (record.get("time").getAsString().substring(0, 10).replace("-", "").equals(request.param("day"))) {
                    state.getAsJsonArray("cloudRecords").remove(record);
                }
            }
            return null;
        });
        cloud.route("/v2/app/cloud/manage/remove-video/part", request -> {
            for (JsonObject record : records(state, request)) {
                String time = record.get("time").getAsString().replaceAll("[- :]", "");
                if (time.compareTo(request.param("startTime")) >= 0 && time.compareTo(request.param("endTime")) <= 0) {
                    state.getAsJsonArray("cloudRecords").remove(record);
                }
            }
            return null;
        });
        cloud.route("/cloud/app/alert-img/oss-down-token", request -> token(cloud, request, 1));
        cloud.route("/fenrofen/app/s3/sts_token_device", request -> token(cloud, request, 2));
        server.createContext("/" + BUCKET + "/", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            // Only the presence of an OSS or S3 signature parameter is checked, unlike OSS and S3,
            // which verify the signature and its expiry before serving an object.
            boolean signed = query != null && (query.contains("Signature=") || query.contains("X-Amz-Signature="));
            // Every signed key gets a generated picture, unlike OSS and S3, which serve only
            // stored objects and answer a missing key with an error.
            byte[] bytes = signed ? picture(exchange.getRequestURI().getPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(signed ? 200 : 403, signed ? bytes.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** The messages of the request's device (deviceID) and NVR channel (channel). */
    private static List<JsonObject> messages(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        CloudServer.device(state, request, "deviceID", request.param("deviceID"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("alarmMessages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("deviceID").getAsString().equals(request.param("deviceID"))
                    && (request.param("channel").isEmpty() || message.get("channel").getAsString().equals(request.param("channel")))) {
                list.add(message);
            }
        }
        return list;
    }

    /** Whether the device has alarm messages not yet read. */
    static boolean unread(JsonObject state, String deviceID) {
        for (JsonElement element : state.getAsJsonArray("alarmMessages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("deviceID").getAsString().equals(deviceID) && message.get("isRead").getAsInt() == 0) {
                return true;
            }
        }
        return false;
    }

    /** The cloud recordings of the request's device (deviceID; NVR channel, if given). */
    private static List<JsonObject> records(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        CloudServer.device(state, request, "deviceID", request.param("deviceID"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : state.getAsJsonArray("cloudRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("deviceID").getAsString().equals(request.param("deviceID"))
                    && (request.param("channel").isEmpty() || record.get("channel").getAsString().equals(request.param("channel")))) {
                list.add(record);
            }
        }
        return list;
    }

    /** A stored message as the app reads it. */
    private static JsonObject appForm(JsonObject message) {
        JsonObject form = message.deepCopy();
        form.remove("time");
        form.remove("msgTypeID");
        form.remove("feedback");
        form.addProperty("deviceID", message.get("deviceID").getAsLong());
        form.add("createDate", message.get("time"));
        form.add("imageAlertType", message.get("msgTypeID"));
        form.addProperty("isRead", message.get("isRead").getAsInt() == 0 ? "N" : "Y");
        return form;
    }

    /** A storage token for the device's pictures, if they are kept in that storage (1 OSS, 2 S3). */
    private static JsonElement token(CloudServer cloud, CloudServer.Request request, int cloudType) throws CloudServer.Refusal {
        JsonObject device = CloudServer.device(cloud.state, request, "deviceID", request.param("deviceID"));
        if (!device.has("cloudType") || device.get("cloudType").getAsInt() != cloudType) {
            throw new CloudServer.Refusal(CloudServer.REFUSED, "The device keeps no pictures there.");
        }
        JsonObject token = new JsonObject();
        // Fixed credentials with no expiry are handed out, unlike STS tokens from OSS or AWS,
        // which are temporary and carry an expiration time.
        token.addProperty("ak", "stand-in-ak");
        token.addProperty("sk", "stand-in-sk");
        token.addProperty("token", "stand-in-token-" + request.param("deviceID"));
        token.addProperty("endpoint", cloud.url());
        token.addProperty("bucket", BUCKET);
        token.addProperty("region", "us-east-1");
        return token;
    }

    /** A 64x36 picture in a colour of its own. */
    private static byte[] picture(String key) throws IOException {
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(key.hashCode() & 0xFFFFFF).getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 36; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
