/*
 * Drives the splash and sign-in screens under Robolectric, each test against a fresh cloud, and
 * checks which activity each start opens or which toast it shows. Tests that need a session sign
 * in through TestCloud first. startSplash advances the main looper so that the splash has handed
 * over before its next started activity is read.
 */
package com.dormelin.weeye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dormelin.weeye.view.activity.MainActivity;
import com.dormelin.weeye.view.activity.message.MessageDeviceActivity;
import com.dormelin.weeye.view.activity.user.LoginActivity;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.sdk.bean.DeviceMessageStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: consent, sign-in, and the screens a push start leads to. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Starts a fresh cloud from the seed data around each test without signing in, then
     * disconnects MQTT and stops the cloud afterwards.
     */
    @Rule
    public final TestCloud.Running cloud = new TestCloud.Running(false);

    /** Starts the splash and lets its fade run out; returns the screen it opened. */
    private static Intent startSplash(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Two seconds of simulated main-looper time let the splash's delayed step run;
        // getNextStartedActivity returns null if nothing was started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * The extras all push tests share, with msgType choosing the kind of push; each test adds its
     * own, all as strings.
     */
    private static Intent pushIntent(String msgType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        intent.putExtra("msgType", msgType);
        intent.putExtra("deviceName", "Front door");
        intent.putExtra("deviceID", "2002");
        return intent;
    }

    /**
     * Login runs asynchronously, so callers wait on the returned activity for the cloud's answer.
     */
    private static LoginActivity signInWith(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(TestCloud.ACCOUNT);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void firstStartAsksForConsentThenOpensSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first start the consent dialog is expected to be showing right after setup.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        // Accepting stores the consent, and idling lets the splash move on to sign-in.
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(PreferenceUtils.getInstance().getConsentPolicy());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInReachesMainAndTheNextStartGoesStraightThere() {
        // Consent is stored first, so the later splash start skips the dialog.
        PreferenceUtils.getInstance().setConsentPolicy(true);
        LoginActivity login = signInWith(TestCloud.PASSWORD);
        // LoginActivity finishes only once the cloud's answer is handled on the main thread, which
        // waitUntil keeps running.
        TestCloud.waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The session from this sign-in persists, so a splash started with no intent goes straight
        // to MainActivity.
        assertEquals(MainActivity.class.getName(), startSplash(null).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordStaysOnSignInWithTheCloudsMessage() {
        // The cloud refuses the password and its message comes back as a toast, while the sign-in
        // screen stays open.
        LoginActivity login = signInWith("wrong");
        TestCloud.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The account or password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void anAlarmPushOpensTheDevicesMessages() {
        // msgType "0" is an alarm push, and the push's extras are expected to reach
        // MessageDeviceActivity.
        TestCloud.signIn();
        Intent push = pushIntent("0");
        push.putExtra("uuid", "uuid-2002");
        push.putExtra("channel", "3");

        Intent next = startSplash(push);

        assertEquals(MessageDeviceActivity.class.getName(), next.getComponent().getClassName());
        DeviceMessageStatus msgInfo = (DeviceMessageStatus) next.getSerializableExtra("msgInfo");
        // The string deviceID "2002" arrives as the int 2002, and channel "3" as the int extra
        // CHANNEL_ID.
        assertEquals(2002, msgInfo.getDeviceID());
        assertEquals("uuid-2002", msgInfo.getDeviceUUID());
        assertEquals(3, next.getIntExtra("CHANNEL_ID", -1));
    }

    @Test
    public void anExpiredDoorbellPushSaysSo() {
        TestCloud.signIn();
        Intent push = pushIntent("2");
        // msgType "2" is a doorbell push; a timestamp 61,000 ms in the past, sent as a string, is
        // expected to count as expired.
        push.putExtra("timeStamp", String.valueOf(System.currentTimeMillis() - 61_000));

        startSplash(push);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_visitor_message_expired),
                ShadowToast.getTextOfLatestToast());
    }
}
