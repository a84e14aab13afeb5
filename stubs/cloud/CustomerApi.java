/*
 * Stand-in for the customer-service side of the app's cloud (not rebuilt here): support tickets (a
 * new ticket becomes a topic in "feedbackTopics", a reply is added to its topic; the user's tickets
 * are listed, read one by one and counted), the short-lived
 * tokens for the user's uploads, and the storage they go to: bucket BUCKET on this same server,
 * reached path-style by the OSS and S3 clients; an upload (PUT) keeps the object's size under
 * "storedObjects" and its data under "storedData" (an S3 streaming upload's data taken out of its
 * signed chunks) and answers its MD5 as the ETag; a GET reads an object back (the pictures shown).
 * "/iot/customer/pull" plays the IoT broker's pull of a work order's messages
 * ("workOrderMessages" by work order, one page of those not newer than "time", newest first).
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class CustomerApi {
    static final String BUCKET = "customer-files";

    private CustomerApi() {
    }

    static void install(CloudServer cloud, HttpServer server) {
        JsonObject state = cloud.state;
        cloud.route("/fenrofen/app/customer/leave/build", request -> {
            JsonObject topic = new JsonObject();
            topic.addProperty("topic", UUID.randomUUID().toString());
            topic.add("userID", request.user().get("userID"));
            for (String name : new String[]{"sn", "tp", "question", "content", "imgUrls", "deviceName", "email", "buildDefault"}) {
                topic.addProperty(name, request.param(name));
            }
            topic.addProperty("time", System.currentTimeMillis());
            topic.add("replies", new JsonArray());
            list(state, "feedbackTopics").add(topic);
            return topic.get("topic");
        });
        cloud.route("/fenrofen/app/customer/leave/topic-send", request -> {
            JsonObject reply = new JsonObject();
            for (String name : new String[]{"content", "imgUrls", "email"}) {
                reply.addProperty(name, request.param(name));
            }
            reply.addProperty("time", System.currentTimeMillis());
            topic(state, request).getAsJsonArray("replies").add(reply);
            return null;
        });
        cloud.route("/fenrofen/app/customer/leave/work-topic-list", request -> topics(state, request));
        cloud.route("/fenrofen/app/customer/leave/detail-topic-list", request -> topic(state, request));
        cloud.route("/fenrofen/app/customer/work-order/judge", request -> {
            JsonObject judge = new JsonObject();
            judge.addProperty("topicCount", topics(state, request).size());
            return judge;
        });
        cloud.route("/iot/customer/pull", request -> {
            String woNo = request.param("woNo");
            boolean own = false;
            for (JsonElement order : MainApi.workOrders(state, request)) {
                own |= order.getAsJsonObject().get("workOrderNo").getAsString().equals(woNo);
            }
            if (!own) {
                throw new CloudServer.Refusal(CloudServer.REFUSED, "No such work order.");
            }
            JsonObject byOrder = state.has("workOrderMessages") ? state.getAsJsonObject("workOrderMessages") : new JsonObject();
            List<JsonObject> older = new ArrayList<>();
            for (JsonElement element : byOrder.has(woNo) ? byOrder.getAsJsonArray(woNo) : new JsonArray()) {
                if (element.getAsJsonObject().get("t").getAsLong() <= Long.parseLong(request.param("time"))) {
                    older.add(element.getAsJsonObject());
                }
            }
            // Newest first; of two at the same time, the one added later.
            older.sort(Comparator.comparingLong((JsonObject message) -> message.get("t").getAsLong()));
            Collections.reverse(older);
            int size = Integer.parseInt(request.param("size"));
            JsonArray data = new JsonArray();
            for (int i = (Integer.parseInt(request.param("page")) - 1) * size; i < older.size() && data.size() < size; i++) {
                data.add(older.get(i));
            }
            JsonObject params = new JsonObject();
            params.add("data", data);
            JsonObject result = new JsonObject();
            result.add("params", params);
            return result;
        });
        cloud.route("/v2/app/cloud/sts/user", request -> token(cloud, request));
        cloud.route("/fenrofen/app/s3/sts_token", request -> {
            JsonObject token = token(cloud, request);
            token.addProperty("region", "us-east-1");
            return token;
        });
        server.createContext("/" + BUCKET + "/", exchange -> store(state, exchange));
    }

    /** The signed-in user's support tickets. */
    private static JsonArray topics(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        JsonElement userID = request.user().get("userID");
        JsonArray topics = new JsonArray();
        for (JsonElement element : list(state, "feedbackTopics")) {
            if (element.getAsJsonObject().get("userID").equals(userID)) {
                topics.add(element);
            }
        }
        return topics;
    }

    /** The signed-in user's ticket named by param "topic"; another's or a missing one is refused. */
    private static JsonObject topic(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        for (JsonElement element : topics(state, request)) {
            if (element.getAsJsonObject().get("topic").getAsString().equals(request.param("topic"))) {
                return element.getAsJsonObject();
            }
        }
        throw new CloudServer.Refusal(CloudServer.REFUSED, "The feedback no longer exists.");
    }

    private static JsonArray list(JsonObject state, String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    private static JsonObject token(CloudServer cloud, CloudServer.Request request) throws CloudServer.Refusal {
        JsonObject token = new JsonObject();
        token.addProperty("ak", "STS.user" + request.user().get("userID").getAsString());
        token.addProperty("sk", UUID.randomUUID().toString());
        token.addProperty("token", UUID.randomUUID().toString());
        token.addProperty("endpoint", cloud.url());
        token.addProperty("bucket", BUCKET);
        return token;
    }

    private static void store(JsonObject state, HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String key = exchange.getRequestURI().getPath().substring(BUCKET.length() + 2);
        if ("GET".equals(exchange.getRequestMethod())) {
            JsonElement data;
            synchronized (state) {
                data = state.has("storedData") ? state.getAsJsonObject("storedData").get(key) : null;
            }
            byte[] bytes = data == null ? new byte[0] : Base64.getDecoder().decode(data.getAsString());
            exchange.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        if (!"PUT".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        if ("STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(exchange.getRequestHeaders().getFirst("x-amz-content-sha256"))) {
            body = unchunk(body);
        }
        synchronized (state) {
            if (!state.has("storedObjects")) {
                state.add("storedObjects", new JsonObject());
                state.add("storedData", new JsonObject());
            }
            state.getAsJsonObject("storedObjects").add(key, new JsonPrimitive(body.length));
            state.getAsJsonObject("storedData").addProperty(key, Base64.getEncoder().encodeToString(body));
        }
        try {
            exchange.getResponseHeaders().set("ETag", "\"" + String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body))) + "\"");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, -1);
        exchange.close();
    }

    /** The data of an aws-chunked body: chunks of "hex-size;chunk-signature=…\r\n" + data + "\r\n". */
    private static byte[] unchunk(byte[] body) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int at = 0;
        while (at < body.length) {
            int lineEnd = new String(body, at, body.length - at, StandardCharsets.ISO_8859_1).indexOf("\r\n") + at;
            int size = Integer.parseInt(new String(body, at, lineEnd - at, StandardCharsets.ISO_8859_1).split(";")[0], 16);
            data.write(body, lineEnd + 2, size);
            at = lineEnd + 2 + size + 2;
            if (size == 0) {
                break;
            }
        }
        return data.toByteArray();
    }
}
