/*
 * Stand-in for the scene paths of the app's cloud (not rebuilt here): a family's scenes (seed.json's
 * "scenes"), the user's devices and the functions a scene can use (by device type: "sceneFunctions"),
 * changes to scenes (each task's display filled in: a device task's from those functions), and the
 * runs of scenes ("sceneLogs").
 */
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.UUID;

final class SceneApi {
    /** The display ([function, value]) of the tasks that are not device tasks: a push message, running a scene. */
    private static final JsonObject OTHER_TASKS = JsonParser.parseString(
            "{\"appPushTrigger\": [\"Message\", \"Push to the app\"], \"ruleTrigger\": [\"Scene\", \"Run\"]}").getAsJsonObject();

    private SceneApi() {
    }

    static void install(CloudServer cloud) {
        JsonObject state = cloud.state;
        cloud.route("/scenario/list", request -> {
            String familyId = familyId(state, request);
            JsonArray list = new JsonArray();
            for (JsonElement scene : state.getAsJsonArray("scenes")) {
                if (scene.getAsJsonObject().get("familyId").getAsString().equals(familyId)) {
                    list.add(scene);
                }
            }
            return list;
        });
        cloud.route("/scenario/device/list", request -> {
            String familyId = familyId(state, request);
            String userID = request.user().get("userID").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement element : state.getAsJsonArray("devices")) {
                JsonObject device = element.getAsJsonObject();
                // A scene uses the user's own devices only, not another account's in the family.
                if (device.get("familyId").getAsString().equals(familyId) && device.get("userID").getAsString().equals(userID)
                        && functions(state, device, request.param("kind")).size() > 0) {
                    list.add(device);
                }
            }
            return list;
        });
        cloud.route("/scenario/device/operation/list", request -> functions(state, CloudServer.device(state, request, "deviceID", request.param("devId")), request.param("kind")));
        cloud.route("/scenario/create", request -> {
            JsonObject scene = displayed(state, request, JsonParser.parseString(request.param("scene")).getAsJsonObject());
            scene.addProperty("id", UUID.randomUUID().toString());
            scene.addProperty("familyId", familyId(state, request));
            state.getAsJsonArray("scenes").add(scene);
            return scene;
        });
        cloud.route("/scenario/modify", request -> {
            JsonObject scene = displayed(state, request, JsonParser.parseString(request.param("scene")).getAsJsonObject());
            JsonArray scenes = state.getAsJsonArray("scenes");
            scene.addProperty("familyId", familyId(state, request));
            scenes.set(scenes.asList().indexOf(scene(state, request, scene.get("id").getAsString())), scene);
            return scene;
        });
        cloud.route("/scenario/enable", request -> {
            scene(state, request, request.param("id")).addProperty("enabled", Boolean.parseBoolean(request.param("enable")));
            return null;
        });
        // Running a scene here only appends a log entry (family, scene id and name, current time
        // in milliseconds) to "sceneLogs"; none of the scene's tasks are carried out on any
        // device, unlike a real scene run, and the scene's enabled flag is not checked.
        cloud.route("/scenario/execute", request -> {
            JsonObject scene = scene(state, request, request.param("id"));
            JsonObject log = new JsonObject();
            log.addProperty("familyId", scene.get("familyId").getAsString());
            log.addProperty("sceneId", scene.get("id").getAsString());
            log.addProperty("sceneName", scene.get("name").getAsString());
            log.addProperty("execTime", System.currentTimeMillis());
            state.getAsJsonArray("sceneLogs").add(log);
            return null;
        });
        cloud.route("/scenario/delete", request -> {
            state.getAsJsonArray("scenes").remove(scene(state, request, request.param("id")));
            return null;
        });
        cloud.route("/scenario/log/list", request -> {
            String familyId = familyId(state, request);
            JsonArray logs = new JsonArray();
            for (JsonElement log : state.getAsJsonArray("sceneLogs")) {
                if (log.getAsJsonObject().get("familyId").getAsString().equals(familyId)) {
                    logs.add(log);
                }
            }
            int pageSize = Integer.parseInt(request.param("pageSize"));
            int from = (Integer.parseInt(request.param("pageNum")) - 1) * pageSize;
            JsonArray page = new JsonArray();
            for (int i = logs.size() - 1 - from; i >= 0 && page.size() < pageSize; i--) {
                page.add(logs.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("totalCount", logs.size());
            result.add("datas", page);
            return result;
        });
    }

    /** The request's family, if the signed-in user owns it. */
    private static String familyId(JsonObject state, CloudServer.Request request) throws CloudServer.Refusal {
        String userID = request.user().get("userID").getAsString();
        for (JsonElement element : state.getAsJsonArray("families")) {
            JsonObject family = element.getAsJsonObject();
            if (family.get("familyId").getAsString().equals(request.param("familyId")) && family.get("ownerID").getAsString().equals(userID)) {
                return request.param("familyId");
            }
        }
        throw new CloudServer.Refusal(CloudServer.REFUSED, "The home cannot be reached.");
    }

    /** The scene {@code id} of the request's family. */
    private static JsonObject scene(JsonObject state, CloudServer.Request request, String id) throws CloudServer.Refusal {
        String familyId = familyId(state, request);
        for (JsonElement element : state.getAsJsonArray("scenes")) {
            JsonObject scene = element.getAsJsonObject();
            if (scene.get("id").getAsString().equals(id) && scene.get("familyId").getAsString().equals(familyId)) {
                return scene;
            }
        }
        throw new CloudServer.Refusal(CloudServer.REFUSED, "The scene no longer exists.");
    }

    /**
     * The scene with each device task's display (actionDisplayNew: dp id to [function, value]) filled
     * in from the task functions of its device, which must be the user's, and its devIcon (none: the
     * stand-in has no device pictures); a push message's or a scene task's display by its kind.
     */
    private static JsonObject displayed(JsonObject state, CloudServer.Request request, JsonObject scene) throws CloudServer.Refusal {
        for (JsonElement element : scene.getAsJsonArray("actions")) {
            JsonObject task = element.getAsJsonObject();
            if (task.get("actionExecutor").getAsString().equals("dpIssue")) {
                JsonObject device = CloudServer.device(state, request, "deviceID", task.get("entityId").getAsString());
                JsonObject display = new JsonObject();
                for (Map.Entry<String, JsonElement> dp : task.getAsJsonObject("executorProperty").entrySet()) {
                    for (JsonElement each : functions(state, device, "task")) {
                        JsonObject function = each.getAsJsonObject();
                        if (function.get("dpId").getAsString().equals(dp.getKey())) {
                            JsonArray text = new JsonArray();
                            text.add(function.get("name"));
                            text.add(function.has("tasks") ? function.getAsJsonObject("tasks").get(dp.getValue().getAsString()).getAsString()
                                    : dp.getValue().getAsString() + function.getAsJsonObject("valueSchemaBean").get("unit").getAsString());
                            display.add(dp.getKey(), text);
                        }
                    }
                }
                task.add("actionDisplayNew", display);
                task.addProperty("devIcon", "");
            } else if (OTHER_TASKS.has(task.get("actionExecutor").getAsString())) {
                JsonObject display = new JsonObject();
                display.add(task.get("actionExecutor").getAsString(), OTHER_TASKS.get(task.get("actionExecutor").getAsString()));
                task.add("actionDisplayNew", display);
            }
        }
        return scene;
    }

    /** The condition or task functions of the device's type. */
    private static JsonArray functions(JsonObject state, JsonObject device, String kind) {
        JsonObject byType = state.getAsJsonObject("sceneFunctions").getAsJsonObject(device.get("devTypeID").getAsString());
        return byType == null || !byType.has(kind) ? new JsonArray() : byType.getAsJsonArray(kind);
    }
}
