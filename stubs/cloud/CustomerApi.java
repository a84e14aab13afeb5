/*
 * Stand-in for the customer-service side of the app's cloud (not rebuilt here): support tickets (a
 * new ticket becomes a topic in "feedbackTopics", a reply is added to its topic), the short-lived
 * tokens for the user's uploads, and the storage they go to: bucket BUCKET on this same server,
 * reached path-style by the OSS and S3 clients; an upload (PUT) keeps the object's size under
 * "storedObjects" (an S3 streaming upload's data taken out of its signed chunks) and answers its MD5
 * as the ETag.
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
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
            topic.add("replies", new JsonArray());
            list(state, "feedbackTopics").add(topic);
            return topic.get("topic");
        });
        cloud.route("/fenrofen/app/customer/leave/topic-send", request -> {
            JsonElement userID = request.user().get("userID");
            for (JsonElement element : list(state, "feedbackTopics")) {
                JsonObject topic = element.getAsJsonObject();
                if (topic.get("topic").getAsString().equals(request.param("topic")) && topic.get("userID").equals(userID)) {
                    JsonObject reply = new JsonObject();
                    for (String name : new String[]{"content", "imgUrls", "email"}) {
                        reply.addProperty(name, request.param(name));
                    }
                    topic.getAsJsonArray("replies").add(reply);
                    return null;
                }
            }
            throw new CloudServer.Refusal(CloudServer.REFUSED, "The feedback no longer exists.");
        });
        cloud.route("/v2/app/cloud/sts/user", request -> token(cloud, request));
        cloud.route("/fenrofen/app/s3/sts_token", request -> {
            JsonObject token = token(cloud, request);
            token.addProperty("region", "us-east-1");
            return token;
        });
        server.createContext("/" + BUCKET + "/", exchange -> store(state, exchange));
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
        if (!"PUT".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        if ("STREAMING-AWS4-HMAC-SHA256-PAYLOAD".equals(exchange.getRequestHeaders().getFirst("x-amz-content-sha256"))) {
            body = unchunk(body);
        }
        String key = exchange.getRequestURI().getPath().substring(BUCKET.length() + 2);
        synchronized (state) {
            if (!state.has("storedObjects")) {
                state.add("storedObjects", new JsonObject());
            }
            state.getAsJsonObject("storedObjects").add(key, new JsonPrimitive(body.length));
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
