/*
 * Tests UserRequestManager's batched IoT reads and writes and FenrofenUser's list calls against
 * TestCloud's in-process server. The tests edit and inspect that server's JSON state directly.
 * setUp gives devices 2001 and 2007 different IoT types and different sleepMode values, so a read
 * shows which device each value came from. Each asynchronous SDK call goes through a helper that
 * stores the first callback result in a list and blocks on TestCloud.waitUntil until it arrives.
 * Within a test method the steps change shared state in order, so later assertions depend on
 * earlier changes.
 */
package com.fenrofen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormelin.weeye.TestCloud;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The SDK's batched IoT requests and the lists it reads, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class UserRequestsTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    @Before
    public void setUp() {
        // 2001 on the vendor cloud, 2007 on AWS IoT as "thing-2007".
        device("2001").addProperty("iotType", UserRequestManager.FENROFEN_IOT);
        // The two sleepMode values differ (2 and 1), so data point "118" reads back as 2 for
        // SNIPC0002001 and 1 for SNIPC0002007, and a swapped answer would fail.
        device("2001").getAsJsonObject("params").addProperty("sleepMode", 2);
        device("2007").addProperty("iotType", 1);
        device("2007").addProperty("awsThingName", "thing-2007");
        device("2007").getAsJsonObject("params").addProperty("sleepMode", 1);
    }

    private JsonObject device(String deviceID) {
        // Gson's getAsJsonArray and getAsJsonObject return the live members, so the object
        // returned here can be edited in place to change the server's state.
        for (JsonElement device : cloud.server.state().getAsJsonArray("devices")) {
            if (device.getAsJsonObject().get("deviceID").getAsString().equals(deviceID)) {
                return device.getAsJsonObject();
            }
        }
        // An unknown deviceID fails the test at once instead of returning null.
        throw new AssertionError(deviceID);
    }

    private static CameraIotsInfo camera(int iotType, String thingName, String sn) {
        CameraIotsInfo camera = new CameraIotsInfo();
        camera.setIotType(iotType);
        camera.setThingName(thingName);
        camera.setSn(sn);
        camera.setDpGetParas(List.of("118"));
        return camera;
    }

    /** getCamerasIots's answer: the data points by SN, or "error: message". */
    private static String iots(CameraIotsInfo... cameras) {
        // The callbacks write into a list because an anonymous class can only capture effectively
        // final locals; the helper returns only the first answer.
        List<String> answer = new ArrayList<>();
        UserRequestManager.getInstance().getCamerasIots(List.of(cameras), "test", new IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The "result" member is itself JSON text, so callers parse the returned string
                // again.
                answer.add(JsonParser.parseString(response).getAsJsonObject().get("result").getAsString());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                answer.add("error: " + errorMsg);
            }
        });
        TestCloud.waitUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }

    private static boolean set(Map<String, Object> values, CameraIotsInfo... cameras) {
        List<Boolean> answer = new ArrayList<>();
        // The call returns a stream that is subscribed to here; only its first emitted Boolean is
        // kept.
        UserRequestManager.getInstance().setCamerasIots(List.of(cameras), values, "test").subscribe(answer::add);
        TestCloud.waitUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }

    @Test
    public void deviceListReadsTheSleepModeOfVendorAndAwsCameras() {
        assertTrue(TestCloud.devices().getAllList().stream().anyMatch(camera -> camera.getSnNum().equals("SNIPC0002007")));
        // Both sides are parsed before comparing, so key order in the SDK's answer does not
        // matter.
        assertEquals(JsonParser.parseString("{\"SNIPC0002001\":{\"118\":2},\"SNIPC0002007\":{\"118\":1}}"),
                JsonParser.parseString(iots(camera(3, null, "SNIPC0002001"), camera(1, "thing-2007", "SNIPC0002007"))));
    }

    @Test
    public void oneCameraFailingLeavesTheOthersAndAllFailingGivesTheError() {
        // The vendor camera with the unknown SN "SNNONE" is dropped, while the AWS camera's value
        // {"118":1} is still returned.
        assertEquals(JsonParser.parseString("{\"SNIPC0002007\":{\"118\":1}}"),
                JsonParser.parseString(iots(camera(1, "thing-2007", "SNIPC0002007"), camera(3, null, "SNNONE"))));
        // When every camera fails, onError is called with the cloud's message instead of returning
        // an empty map.
        assertEquals("error: The device cannot be reached.", iots(camera(1, "thing-none", "SNNONE")));
    }

    @Test
    public void setReachesBothCloudsAndOneFailureFailsTheWhole() {
        assertTrue(set(Map.of("118", 0), camera(3, null, "SNIPC0002001"), camera(1, "thing-2007", "SNIPC0002007")));
        assertEquals(0, device("2001").getAsJsonObject("params").get("sleepMode").getAsInt());
        assertEquals(0, device("2007").getAsJsonObject("params").get("sleepMode").getAsInt());
        // With "SNNONE" in the batch the result is false, but the next assertion shows 2007 still
        // changed from 0 to 1, so the successful write is not undone.
        assertEquals(false, set(Map.of("118", 1), camera(1, "thing-2007", "SNIPC0002007"), camera(3, null, "SNNONE")));
        assertEquals(1, device("2007").getAsJsonObject("params").get("sleepMode").getAsInt());
    }

    private static <T> T answer(Consumer<IBaseModelCallback<T>> call) {
        List<T> answer = new ArrayList<>();
        call.accept(new IBaseModelCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answer.add(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure throws from the callback instead of adding a value, so callers only
                // use this helper for calls expected to succeed.
                throw new AssertionError(errorMsg);
            }
        });
        TestCloud.waitUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }

    @Test
    public void listsHoldTheSignedInUsersEntries() {
        FenrofenUser user = FenrofenUser.getInstance();
        JsonObject order = new JsonObject();
        order.addProperty("userID", 10001);
        order.addProperty("workOrderNo", "WO-1");
        JsonObject other = order.deepCopy();
        other.addProperty("userID", 10002);
        // Two orders with the same number but different owners, 10001 and 10002.
        cloud.server.state().add("workOrders", JsonParser.parseString("[" + order + "," + other + "]"));
        assertEquals("WO-1", answer(user::getNewCustomerMsgList).get(0).getWorkOrderNo());
        // Only one of the two orders comes back, so the list is filtered to the signed-in user.
        assertEquals(1, answer(user::getNewCustomerMsgList).size());
        assertEquals(1, answer(user::getCustomerMsgList).size());
        assertEquals(0, answer(user::getTopicMsgList).size());
        List<String> topic = new ArrayList<>();
        user.uploadProblemFeedback("SNIPC0002001", "IPC", "No picture", 1, "", "Door", "a@example.com", "0", new IStringResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The response is a JSON string holding the new topic's key, which is used to
                // fetch its details below.
                topic.add(JsonParser.parseString(response).getAsString());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
        TestCloud.waitUntil(() -> !topic.isEmpty());
        // Uploading the feedback raised the topic count from 0 to 1.
        assertEquals(1, answer(user::getTopicMsgList).size());
        // The detail and judge results are discarded; these calls only have to succeed.
        answer((IBaseModelCallback<com.fenrofen.sdk.bean.TopicDetailBean> callback) -> user.getDetailTopicMsgList(topic.get(0), callback));
        answer(user::getWorkJudge);
        // Device 2001's family f1 gets member 10002.
        cloud.server.state().getAsJsonArray("families").get(0).getAsJsonObject().add("members", JsonParser.parseString("[10002]"));
        // After 10002 joins the family, device 2001's share list holds exactly that one member.
        assertEquals(1, answer((IBaseModelCallback<ArrayList<com.fenrofen.sdk.bean.ShareUserInfo>> callback) -> user.getShareList("2001", callback)).size());
        assertEquals(203, answer(user::checkAppVersion).versionCode);
    }
}
