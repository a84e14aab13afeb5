package com.fenrofen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dormelin.weeye.TestCloud;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class FenrofenUserTest {
    private CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        cloud = TestCloud.start();
    }

    @After
    public void tearDown() {
        cloud.stop();
    }

    @Test
    public void wrongPasswordIsRefusedWithTheCloudsMessage() {
        final String[] message = {null};
        FenrofenUser.getInstance().login(TestCloud.ACCOUNT, "wrong", new IBaseModelCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                message[0] = "signed in";
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                message[0] = errorMsg;
            }
        });
        TestCloud.waitUntil(() -> message[0] != null);
        assertEquals("The account or password is incorrect.", message[0]);
        assertFalse(FenrofenUser.getInstance().isLogin());
    }

    @Test
    public void sessionOutlivesTheProcessUntilSignOut() {
        TestCloud.signIn();
        FenrofenSdk.getInstance().init(FenrofenSdk.getInstance().getContext());
        assertTrue(FenrofenUser.getInstance().isLogin());
        assertEquals(10001, FenrofenUser.getInstance().getUserInfo().getUserID());
    }
}
