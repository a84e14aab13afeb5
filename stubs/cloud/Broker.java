/*
 * Stand-in for the cloud's MQTT broker (not rebuilt here): a Moquette broker on 127.0.0.1 that starts
 * and stops with the stand-in cloud, for the app's push connection and its IoT broker connection. It
 * publishes from the cloud's state: when a user subscribes to "iot/<userID>/#", and again when a device
 * changes, the status of each device the user sees (own ones and those of his families: "status", 1
 * online when the device holds none, 2 dormant, else offline) on "iot/<userID>/status"; a support
 * message added to a work order as a customer-service notify on "iot/<userID>/customer"; a support reply
 * added to a feedback topic as {"topic"} on "app/<userID>/feedback". An acknowledgement the app
 * publishes on "iot/<userID>/ack" marks its message "acked" (and read, when it says so). A message the
 * app publishes on "iot/<userID>/msg" is added to its work order (a new one, numbered, when it names
 * none) and answered with an "ack" customer-service notify naming the work order. Host side: the
 * devices and customer service call setStatus, replyToWorkOrder and replyToTopic.
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

public final class Broker {
    private final JsonObject state;
    private final Server server = new Server();
    private final int port;
    private boolean running = true;

    /** Starts on {@code port}, or on a free one for 0 (Moquette learns its bound port only later). */
    Broker(JsonObject state, int port) throws IOException {
        this.state = state;
        try (ServerSocket free = new ServerSocket(port, 0, InetAddress.getLoopbackAddress())) {
            this.port = free.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(this.port));
        config.setProperty("persistence_enabled", "false");
        config.setProperty("telemetry_enabled", "false");
        // Java NIO sockets, not Netty's native epoll (off by default too), so that it runs on any CPU.
        config.setProperty("netty.epoll", "false");
        server.startServer(new MemoryConfig(config), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "cloud";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage message) {
                String[] topic = message.getTopicFilter().split("/");
                if (topic[0].equals("iot")) {
                    synchronized (state) {
                        for (JsonElement device : state.getAsJsonArray("devices")) {
                            if (HomeApi.sees(state, Long.parseLong(topic[1]), device.getAsJsonObject())) {
                                publishStatus(topic[1], device.getAsJsonObject());
                            }
                        }
                    }
                }
            }

            @Override
            public void onPublish(InterceptPublishMessage message) {
                if (message.getTopicName().endsWith("/msg")) {
                    add(message.getTopicName().split("/")[1], JsonParser.parseString(message.getPayload().toString(StandardCharsets.UTF_8)).getAsJsonObject());
                } else if (message.getTopicName().endsWith("/ack")) {
                    JsonObject ack = JsonParser.parseString(message.getPayload().toString(StandardCharsets.UTF_8)).getAsJsonObject();
                    synchronized (state) {
                        for (JsonElement sent : state.getAsJsonObject("workOrderMessages").getAsJsonArray(ack.get("field1").getAsString())) {
                            if (ack.get("msgid").equals(sent.getAsJsonObject().get("msgid"))) {
                                sent.getAsJsonObject().addProperty("acked", true);
                                // Read (MsgStatus 2) is no longer unread as the pull tells it (1).
                                if (ack.get("status").getAsInt() == 2) {
                                    sent.getAsJsonObject().addProperty("status", 1);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
            }
        }));
    }

    int port() {
        return port;
    }

    /** Stops; Netty's graceful shutdown (2 s of quiet) ends in the background, the port is free at once. */
    synchronized void stop() {
        if (running) {
            running = false;
            new Thread(server::stopServer, "broker-stop").start();
        }
    }

    /** Device {@code sn} now is online (1), dormant (2) or offline (other): each user who sees it is told. */
    public void setStatus(String sn, int status) {
        synchronized (state) {
            for (JsonElement element : state.getAsJsonArray("devices")) {
                JsonObject device = element.getAsJsonObject();
                if (device.get("snNum").getAsString().equals(sn)) {
                    device.addProperty("status", status);
                    for (JsonElement account : state.getAsJsonArray("accounts")) {
                        if (HomeApi.sees(state, account.getAsJsonObject().get("userID").getAsLong(), device)) {
                            publishStatus(account.getAsJsonObject().get("userID").getAsString(), device);
                        }
                    }
                }
            }
        }
    }

    /** Customer service (of the order's brand) adds a message to work order {@code woNo}; its user is notified. */
    public void replyToWorkOrder(String woNo, String content) {
        synchronized (state) {
            for (JsonElement element : state.getAsJsonArray("workOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("workOrderNo").getAsString().equals(woNo)) {
                    String brand = order.get("brand").getAsString();
                    JsonObject message = new JsonObject();
                    message.addProperty("msgid", UUID.randomUUID().toString());
                    message.addProperty("from", domain(brand));
                    // Unread as the pull tells it (2), while the notify tells it as MsgStatus.unread (1).
                    message.addProperty("status", 2);
                    message.addProperty("t", System.currentTimeMillis());
                    message.addProperty("content", content);
                    message.addProperty("type", "text");
                    append(woNo, message);
                    publish("iot/" + order.get("userID").getAsString() + "/customer", notify(domain(brand), brand, "msg", message.get("msgid"), 1, woNo));
                }
            }
        }
    }

    /**
     * User {@code userID} adds {@code msg} (msgid, brand, field1 the work order, type, content, t) to
     * his work order; with no work order ("") one is opened and numbered for msg's question, of the
     * customer service that the question names (its customerId, or a device of its model). The user is
     * told the work order in an "ack" notify.
     */
    private void add(String userID, JsonObject msg) {
        synchronized (state) {
            String woNo = msg.get("field1").getAsString();
            String brand = msg.get("brand").isJsonPrimitive() ? msg.get("brand").getAsString() : "";
            if (woNo.isEmpty()) {
                JsonArray orders = state.getAsJsonArray("workOrders");
                String named = msg.get("question").isJsonObject() ? msg.getAsJsonObject("question").get("deviceIdOrCusName").getAsString() : "";
                for (JsonElement service : state.getAsJsonArray("customerServices")) {
                    boolean serves = service.getAsJsonObject().get("customerId").getAsString().equals(named);
                    for (JsonElement device : state.getAsJsonArray("devices")) {
                        serves |= device.getAsJsonObject().get("deviceID").getAsString().equals(named) && device.getAsJsonObject().get("tp").equals(service.getAsJsonObject().get("tp"));
                    }
                    brand = serves ? service.getAsJsonObject().get("brand").getAsString() : brand;
                }
                woNo = "WO-" + (9001 + orders.size());
                JsonObject order = new JsonObject();
                order.addProperty("userID", Long.parseLong(userID));
                order.addProperty("workOrderNo", woNo);
                order.addProperty("brand", brand);
                order.add("question", msg.get("question"));
                orders.add(order);
            }
            JsonObject message = new JsonObject();
            message.add("msgid", msg.get("msgid"));
            message.addProperty("from", userID);
            message.addProperty("status", 1);
            message.add("t", msg.get("t"));
            message.add("content", msg.get("content"));
            message.add("type", msg.get("type"));
            append(woNo, message);
            publish("iot/" + userID + "/customer", notify(domain(brand), brand, "ack", message.get("msgid"), 1, woNo));
        }
    }

    private void append(String woNo, JsonObject message) {
        JsonObject messages = state.getAsJsonObject("workOrderMessages");
        if (!messages.has(woNo)) {
            messages.add(woNo, new JsonArray());
        }
        messages.getAsJsonArray(woNo).add(message);
    }

    /** The customerId of the customer service of {@code brand}. */
    private String domain(String brand) {
        String domain = "";
        for (JsonElement service : state.getAsJsonArray("customerServices")) {
            if (service.getAsJsonObject().get("brand").getAsString().equals(brand)) {
                domain = service.getAsJsonObject().get("customerId").getAsString();
            }
        }
        return domain;
    }

    /** A customer-service notify of customer service {@code domain}: {@code action} ("msg" or "ack") of message {@code msgid} of work order {@code woNo}. */
    private static JsonObject notify(String domain, String brand, String action, JsonElement msgid, int status, String woNo) {
        JsonObject param = new JsonObject();
        param.add("msgid", msgid);
        param.addProperty("status", status);
        param.addProperty("field1", woNo);
        JsonObject params = new JsonObject();
        params.addProperty("action", action);
        params.add("params", new JsonArray());
        params.getAsJsonArray("params").add(param);
        JsonObject notify = new JsonObject();
        notify.addProperty("domain", domain);
        notify.addProperty("brand", brand);
        notify.add("params", params);
        return notify;
    }

    /** Customer service replies to feedback topic {@code topic}; its user is told which topic. */
    public void replyToTopic(String topic, String content) {
        synchronized (state) {
            for (JsonElement element : state.getAsJsonArray("feedbackTopics")) {
                JsonObject ticket = element.getAsJsonObject();
                if (ticket.get("topic").getAsString().equals(topic)) {
                    JsonObject reply = new JsonObject();
                    reply.addProperty("from", "support");
                    reply.addProperty("content", content);
                    reply.addProperty("time", System.currentTimeMillis());
                    ticket.getAsJsonArray("replies").add(reply);
                    JsonObject told = new JsonObject();
                    told.addProperty("topic", topic);
                    publish("app/" + ticket.get("userID").getAsString() + "/feedback", told);
                }
            }
        }
    }

    private void publishStatus(String userID, JsonObject device) {
        JsonObject status = new JsonObject();
        status.add("sn", device.get("snNum"));
        status.addProperty("status", device.has("status") ? device.get("status").getAsInt() : 1);
        publish("iot/" + userID + "/status", status);
    }

    private void publish(String topic, JsonObject payload) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload.toString(), StandardCharsets.UTF_8)).build(), "cloud");
    }
}
