/*
 * Stand-in for the app's cloud (not rebuilt here): a plain HTTP server on 127.0.0.1 that answers
 * the ServerUrl paths the app calls, from in-memory state seeded by seed.json, and keeps what
 * the app sends so that later reads show it. It also plays the devices, and runs the MQTT broker
 * (Broker) beside it. Started as its own process (main) for the README's start command and in-process
 * by the tests.
 */
package cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class CloudServer {
    public static final int SUCCESS = 1001;
    public static final int REFUSED = 1002;
    public static final int TOKEN_INVALID = 1007;

    /** One API path: reads the request, answers with the "result" value or throws Refusal. */
    interface Route {
        JsonElement answer(Request request) throws Refusal;
    }

    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its form fields and query, and the account its token belongs to (null if none). */
    static class Request {
        final Map<String, String> params;
        final String token;
        final JsonObject user;

        Request(Map<String, String> params, String token, JsonObject user) {
            this.params = params;
            this.token = token;
            this.user = user;
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        JsonObject user() throws Refusal {
            if (user == null) {
                throw new Refusal(TOKEN_INVALID, "Your session has ended. Please sign in again.");
            }
            return user;
        }
    }

    final JsonObject state;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    /** The broker the app's push and IoT connections reach. */
    public final Broker broker;

    private CloudServer(JsonObject state, int port, int brokerPort) throws IOException {
        this.state = state;
        broker = new Broker(state, brokerPort);
        route("/fenrofen/app/login", this::login);
        route("/ppstrongs/logOut.action", this::logout);
        IotApi.install(this);
        DeviceApi.install(this);
        NvrApi.install(this);
        AddDeviceApi.install(this);
        SceneApi.install(this);
        HomeApi.install(this);
        MainApi.install(this);
        PushApi.install(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        CustomerApi.install(this, server);
        MessageApi.install(this, server);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "cloud");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Answers {@code path} with {@code route}; each part of the app's API installs its paths here. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The signed-in user's device whose {@code key} is {@code value}; a missing one or another's is refused. */
    static JsonObject device(JsonObject state, Request request, String key, String value) throws Refusal {
        String userID = request.user().get("userID").getAsString();
        for (JsonElement element : state.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject();
            if (device.has(key) && device.get(key).getAsString().equals(value) && device.get("userID").getAsString().equals(userID)) {
                return device;
            }
        }
        throw new Refusal(REFUSED, "The device cannot be reached.");
    }

    /** Starts a cloud on {@code port} (0: any free port) with its broker on any free port, seeded from the seed file. */
    public static CloudServer start(int port) throws IOException {
        return start(port, 0);
    }

    public static CloudServer start(int port, int brokerPort) throws IOException {
        String seed = System.getProperty("cloud.seed", "stubs/cloud/seed.json");
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
        return new CloudServer(state, port, brokerPort);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String brokerUrl() {
        return "tcp://127.0.0.1:" + broker.port();
    }

    /** What the cloud keeps, for tests to see what the app sent where no screen reads it back. */
    public JsonObject state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        broker.stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        try (InputStream body = exchange.getRequestBody()) {
            parseForm(new String(body.readAllBytes(), StandardCharsets.UTF_8), params);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        Request request = new Request(params, token, token == null ? null : sessions.get(token));
        JsonObject answer = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        Route route = routes.get(path);
        // A path registered with a trailing "/" answers the paths below it; the rest is param "path".
        for (String prefix = path; route == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            route = routes.get(prefix + "/");
            params.put("path", path.substring(prefix.length() + 1));
        }
        if (route == null) {
            answer.addProperty("resultCode", 404);
            answer.addProperty("errorMsg", "No such path: " + path);
        } else {
            try {
                JsonElement result;
                synchronized (state) {
                    result = route.answer(request);
                }
                answer.addProperty("resultCode", SUCCESS);
                if (result != null) {
                    answer.add("result", result);
                }
            } catch (Refusal refusal) {
                answer.addProperty("resultCode", refusal.code);
                answer.addProperty("errorMsg", refusal.getMessage());
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private JsonElement login(Request request) throws Refusal {
        for (JsonElement element : state.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("userAccount").getAsString().equals(request.param("account"))
                    && account.get("password").getAsString().equals(request.param("password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, account);
                JsonObject user = account.deepCopy();
                user.remove("password");
                user.addProperty("token", token);
                return user;
            }
        }
        throw new Refusal(REFUSED, "The account or password is incorrect.");
    }

    private JsonElement logout(Request request) throws Refusal {
        request.user();
        sessions.remove(request.token);
        return null;
    }

    public static void main(String[] args) throws IOException {
        CloudServer cloud = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? Integer.parseInt(args[1]) : 1883);
        System.out.println("Stand-in cloud on " + cloud.url() + ", its broker on " + cloud.brokerUrl());
    }
}
