/*
 * Checks ShortVideoActivity as CustomerServiceActivity's right title text starts it for a result,
 * and the policy screen that AccountFragment opens. No cloud rule is used. Whether recording
 * starts depends on the camera and audio permissions granted to the application.
 */
package com.dormelin.weeye.view.activity.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dormelin.weeye.R;
import com.dormelin.weeye.TestCloud;
import com.dormelin.weeye.view.activity.user.UserPolicyActivity;
import com.dormelin.weeye.view.fragment.AccountFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The short video as the customer-service screen opens it, and the policy text from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoAndPolicyTest {

    /**
     * The chat screen is built with no extras, since only its right title text is used. The
     * started-for-result intent then builds the video screen.
     */
    private static ShortVideoActivity openShortVideo() {
        CustomerServiceActivity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        service.rightText.performClick();
        ShadowActivity.IntentForResult started = shadowOf(service).getNextStartedActivityForResult();
        return Robolectric.buildActivity(ShortVideoActivity.class, started.intent).setup().get();
    }

    @Test
    public void aDeniedCameraPermissionToastsAndRecordsNothing() {
        ShortVideoActivity activity = openShortVideo();
        activity.findViewById(R.id.record).performClick();
        // The tap's debouncing (shared by all bound views) ends on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The permission request is answered by hand. One denial among the two results is enough
        // for the need-permission toast.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});

        assertEquals(activity.getString(R.string.toast_need_permission), ShadowToast.getTextOfLatestToast());
        // The camera switch stays visible because no recording started. Once recording runs it is
        // hidden, as the next test checks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.change_camera).getVisibility());
    }

    @Test
    public void aFinishedRecordingReturnsItsResult() {
        // Permissions are granted before opening, so the first record tap starts recording without
        // a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShortVideoActivity activity = openShortVideo();
        activity.findViewById(R.id.record).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.change_camera).getVisibility());
        SeekBar progress = activity.findViewById(R.id.seek_bar);
        // Once the progress reaches 3, the time label must end with the seconds unit.
        TestCloud.waitUntil(() -> progress.getProgress() >= 3);
        assertTrue(((TextView) activity.findViewById(R.id.tv_record_time)).getText().toString().endsWith(activity.getString(R.string.com_seconds)));

        // The second tap stops recording. It shows the finish button and leaves a non-empty
        // short_video.mp4 in the cache.
        activity.findViewById(R.id.record).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_finish).getVisibility());
        assertTrue(new File(activity.getCacheDir(), "short_video.mp4").length() > 0);
        // The looper is drained before and after the finish tap, so pending work and the finish
        // itself run before the result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.layout_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theAccountTabOpensThePolicyInEnglishByDefault() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its policy row can be found and clicked on
        // the next line. The fragment is created with null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AccountFragment.newInstance(null)).commitNow();
        host.findViewById(R.id.tv_account_policy).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        UserPolicyActivity policy = Robolectric.buildActivity(UserPolicyActivity.class, next).setup().get();

        assertEquals(policy.getString(R.string.user_register_privacy_agreement), policy.title.getText().toString());
        // With the default locale, the policy text shown is the English agreement.
        assertTrue(((TextView) policy.findViewById(R.id.tv_policy)).getText().toString().startsWith("Service Agreement of CloudPlus Smart Platform"));
    }
}
