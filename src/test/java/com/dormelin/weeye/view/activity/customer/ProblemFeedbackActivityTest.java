/*
 * Runs the feedback form in Robolectric with TestCloud's server running and checks what the server
 * stores. A new report starts from SeeHelpActivity's right title text for one camera, and a reply
 * starts from ProblemFeedBackTopicActivity. Helpers pick the first category from a popup list, add
 * photos through the photo-choice popup, and read the server's feedbackTopics. Each test fills the
 * form, taps submit, waits for the activity to finish, then compares the stored topic and the
 * uploaded objects. The tests cover a report with two photos, a failed upload, the checks made
 * before sending, and a reply with a photo.
 */
package com.dormelin.weeye.view.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The feedback form, opened from the offline help and from a topic, against the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
public class ProblemFeedbackActivityTest {
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(true);

    /** The feedback form as the offline help of the living room camera opens it. */
    private ProblemFeedbackActivity openFromHelp() {
        // The serial and type given to the help screen are the ones later found in the stored
        // topic. The name and buildDefault extras only shape the help screen.
        Intent help = new Intent(RuntimeEnvironment.getApplication(), SeeHelpActivity.class).putExtra("device_sn", "SNIPC0002001")
                .putExtra("device_tp", "IPC010203").putExtra("device_name", "Living room camera").putExtra("buildDefault", "N");
        SeeHelpActivity seeHelp = Robolectric.buildActivity(SeeHelpActivity.class, help).setup().get();
        seeHelp.rightText.performClick();
        return Robolectric.buildActivity(ProblemFeedbackActivity.class, shadowOf(seeHelp).getNextStartedActivity()).setup().get();
    }

    /** Taps a view guarded against double taps (half a second apart). */
    private static void tap(View view) throws InterruptedException {
        // The guard measures real time, so the thread sleeps 510 ms, just past the half-second
        // window, before tapping. Advancing the looper would not satisfy it.
        Thread.sleep(510);
        view.performClick();
    }

    private static void chooseFirstCategory(Activity activity) throws InterruptedException {
        tap(activity.findViewById(R.id.ll_select_question));
        // The category list is inside the most recent popup window the application's shadow
        // recorded, which the tap on ll_select_question opened.
        RecyclerView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Rows are laid out later, so the first row's holder is awaited before it is clicked.
        TestCloud.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /** Opens the photo choice from the add slot of the photo row and taps {@code button}. */
    private static void addPhoto(Activity activity, int button) {
        RecyclerView photos = activity.findViewById(R.id.recyclerView);
        // The add slot is always the last item. With no photos the adapter holds one item, so the
        // slot is at 0. After two photos it holds three, so the slot is at 2.
        TestCloud.waitUntil(() -> photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1) != null);
        photos.findViewHolderForAdapterPosition(photos.getAdapter().getItemCount() - 1).itemView.performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The button is looked up in the latest popup, the photo choice the slot tap just opened.
        choice.getContentView().findViewById(button).performClick();
    }

    private JsonArray topics() {
        JsonArray topics = cloud.server.state().getAsJsonArray("feedbackTopics");
        // Before any report is sent the state has no feedbackTopics. An empty array is returned
        // then, so a size check reads 0 instead of failing on null.
        return topics == null ? new JsonArray() : topics;
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void feedbackWithACategoryTextAndTwoPhotosReachesTheCloudWithThePhotoLinks() throws Exception {
        ProblemFeedbackActivity activity = openFromHelp();
        chooseFirstCategory(activity);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("The camera goes offline at night");
        // One photo from the camera, one from the gallery.
        addPhoto(activity, R.id.btn_take_photo);
        addPhoto(activity, R.id.btn_pick_photo);
        // The gallery pick is a real 2048-byte file in the cache, so the upload has a non-empty
        // file to read.
        File picked = new File(activity.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[2048]);
        }
        // The pick request is taken from the shadow and answered by hand with the file's Uri and
        // RESULT_OK.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Three items means two photos plus the add slot.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        tap(activity.findViewById(R.id.tv_submit));
        // Finishing marks the end of a successful submit. A failed one leaves the form open, as
        // the next test shows.
        TestCloud.waitUntil(activity::isFinishing);

        assertEquals(text(R.string.toast_feedback_success), ShadowToast.getTextOfLatestToast());
        JsonObject topic = topics().get(0).getAsJsonObject();
        assertEquals("1", topic.get("question").getAsString());
        assertEquals("SNIPC0002001", topic.get("sn").getAsString());
        assertEquals("IPC010203", topic.get("tp").getAsString());
        assertEquals("The camera goes offline at night", topic.get("content").getAsString());
        // imgUrls holds the photo links joined by commas, so two photos split into two links.
        String[] links = topic.get("imgUrls").getAsString().split(",");
        assertEquals(2, links.length);
        JsonObject stored = cloud.server.state().getAsJsonObject("storedObjects");
        for (String link : links) {
            String key = link.substring(link.indexOf("/customer-files/") + "/customer-files/".length());
            // Each link's key must sit under customer/10001/ and be stored with a size above zero.
            assertTrue(link, key.startsWith("customer/10001/") && stored.get(key).getAsInt() > 0);
        }
    }

    @Test
    public void aPhotoThatCannotBeUploadedLeavesTheFormOpenToTryAgain() throws Exception {
        ProblemFeedbackActivity activity = openFromHelp();
        chooseFirstCategory(activity);
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("The camera goes offline at night");
        addPhoto(activity, R.id.btn_take_photo);
        // The cloud is stopped only after the photo is added, so it is the upload at submit that
        // fails.
        cloud.server.stop();
        // The toast count is recorded first, so any new toast after the tap counts as the failure
        // notice whatever its text.
        int toasts = ShadowToast.shownToastCount();
        tap(activity.findViewById(R.id.tv_submit));
        // The failure is told and the loading dialog goes, so the form can be sent again.
        TestCloud.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The dialog is dismissed through the main looper, so the looper is drained before the
        // fragment tag is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DialogFragment"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theChecksStopWithoutACategoryOrTextAndOnlyWarnOfAMissingSerial() throws Exception {
        ProblemFeedbackActivity activity = openFromHelp();
        EditText text = activity.findViewById(R.id.et_feedback);
        text.setText("No picture");
        tap(activity.findViewById(R.id.tv_submit));
        // With no category chosen, the category toast comes first even though text is present.
        assertEquals(text(R.string.com_customer_select_question_classification), ShadowToast.getTextOfLatestToast());

        chooseFirstCategory(activity);
        text.setText("");
        tap(activity.findViewById(R.id.tv_submit));
        // A category with empty text is stopped by the text check, and nothing reaches the server,
        // so topics() reads 0.
        assertEquals(text(R.string.toast_null_question_detail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, topics().size());

        // With no serial the form warns and still sends.
        ((EditText) activity.findViewById(R.id.tv_device_sn)).setText("");
        text.setText("No picture");
        tap(activity.findViewById(R.id.tv_submit));
        assertEquals(text(R.string.user_feedback_write_sn), ShadowToast.getTextOfLatestToast());
        TestCloud.waitUntil(activity::isFinishing);
        assertEquals("", topics().get(0).getAsJsonObject().get("sn").getAsString());
    }

    @Test
    public void aReplyToATopicWithAPhotoOnS3GoesToTheTopicPath() throws Exception {
        ProblemFeedbackActivity first = openFromHelp();
        chooseFirstCategory(first);
        ((EditText) first.findViewById(R.id.et_feedback)).setText("No sound");
        tap(first.findViewById(R.id.tv_submit));
        TestCloud.waitUntil(first::isFinishing);
        // The first submit creates the topic, and its id is read back from the server to open the
        // topic screen.
        String topic = topics().get(0).getAsJsonObject().get("topic").getAsString();

        // The topic screen is opened with the topic id and the status and cloud-type extras it
        // reads. Its right title text starts the reply form.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ProblemFeedBackTopicActivity.class)
                .putExtra("topic", topic).putExtra("status", "3").putExtra("KEY_CUS_CLOUDTYPE", 2);
        ActivityController<ProblemFeedBackTopicActivity> topicController = Robolectric.buildActivity(ProblemFeedBackTopicActivity.class, open).setup();
        ProblemFeedBackTopicActivity topicScreen = topicController.get();
        topicScreen.rightText.performClick();
        ProblemFeedbackActivity reply = Robolectric.buildActivity(ProblemFeedbackActivity.class, shadowOf(topicScreen).getNextStartedActivity()).setup().get();
        // The reply form hides ll_create, so no category is chosen before submitting here.
        assertEquals(View.GONE, reply.findViewById(R.id.ll_create).getVisibility());
        ((EditText) reply.findViewById(R.id.et_feedback)).setText("Still no sound");
        addPhoto(reply, R.id.btn_take_photo);
        tap(reply.findViewById(R.id.tv_submit));
        TestCloud.waitUntil(reply::isFinishing);

        // A reply is appended to the existing topic's replies instead of creating a second topic.
        assertEquals(1, topics().size());
        JsonObject answer = topics().get(0).getAsJsonObject().getAsJsonArray("replies").get(0).getAsJsonObject();
        assertEquals("Still no sound", answer.get("content").getAsString());
        String link = answer.get("imgUrls").getAsString();
        assertTrue(link, link.startsWith(cloud.server.url() + "/customer-files/customer/10001/"));
        // The stored object is the compressed photo, byte for byte in length.
        String key = link.substring((cloud.server.url() + "/customer-files/").length());
        // The local file name is the key after its first underscore. For example, a key ending
        // "…/123_p.jpg" maps to "p.jpg" in the reply's cache directory, and that file's length
        // must equal the stored size.
        assertEquals(new File(reply.getCacheDir(), key.substring(key.indexOf('_') + 1)).length(),
                cloud.server.state().getAsJsonObject("storedObjects").get(key).getAsLong());

        // Back on the topic, the reply is listed under the question.
        topicController.pause().resume();
        RecyclerView rows = topicScreen.findViewById(R.id.recyclerView);
        // Two rows: the question at 0 and the reply at 1, which carries one picture.
        TestCloud.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Still no sound", ((TextView) TestCloud.row(rows, 1).findViewById(R.id.tv_content)).getText().toString());
        assertEquals(1, ((ViewGroup) TestCloud.row(rows, 1).findViewById(R.id.ll_pictures)).getChildCount());
    }
}
