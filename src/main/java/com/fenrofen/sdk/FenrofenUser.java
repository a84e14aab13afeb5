package com.fenrofen.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.utils.GsonUtil;

/**
 * The signed-in user and everything the app asks the cloud on the user's behalf. The session is
 * kept in the app's preferences, so that a signed-in user stays signed in at the next start.
 */
public class FenrofenUser {
    private static final String PREFS = "fenrofen_user";
    private static final String KEY_USER_INFO = "user_info";
    private static final FenrofenUser INSTANCE = new FenrofenUser();

    private final UserRequestManager requests = UserRequestManager.getInstance();
    private UserInfo userInfo;
    private boolean sessionRead;
    private CameraInfo cameraInfo;
    private FenrofenDevice fenrofenDevice;

    public static FenrofenUser getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return FenrofenSdk.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized UserInfo getUserInfo() {
        if (!sessionRead) {
            sessionRead = true;
            String saved = prefs().getString(KEY_USER_INFO, null);
            userInfo = saved == null ? null : GsonUtil.fromJson(saved, UserInfo.class);
        }
        return userInfo;
    }

    public boolean isLogin() {
        return getUserInfo() != null;
    }

    /** Drops what was loaded for an earlier context; the session is read again from the preferences. */
    synchronized void forgetLoadedState() {
        userInfo = null;
        sessionRead = false;
        cameraInfo = null;
        fenrofenDevice = null;
    }

    /** Signs in on the cloud and keeps the session; the callback gets the account or the cloud's refusal. */
    public void login(String account, String password, IBaseModelCallback<UserInfo> callback) {
        requests.login(account, password, this, (responseData, code) -> {
            if (!UserRequestManager.isSuccess(responseData)) {
                callback.onFailed(responseData.getResultCode(), responseData.getErrorMessage());
                return;
            }
            UserInfo signedIn = GsonUtil.fromJson(responseData.getJsonResult(), UserInfo.class);
            synchronized (this) {
                userInfo = signedIn;
                sessionRead = true;
            }
            prefs().edit().putString(KEY_USER_INFO, responseData.getJsonResult()).apply();
            FenrofenSmartSdk.isOffsiteLogin = false;
            callback.onSuccess(signedIn);
        });
    }

    /** Signs out on the cloud; the session is dropped here whatever the cloud answers. */
    public void logout(ILogoutCallback callback) {
        requests.logout(this, (responseData, code) -> {
            clearSession();
            if (UserRequestManager.isSuccess(responseData)) {
                callback.onSuccess(responseData.getResultCode());
            } else {
                callback.onError(responseData.getResultCode(), responseData.getErrorMessage());
            }
        });
    }

    /** Forgets the signed-in user (sign-out, or a session that the cloud no longer accepts). */
    public synchronized void clearSession() {
        userInfo = null;
        sessionRead = true;
        cameraInfo = null;
        fenrofenDevice = null;
        prefs().edit().remove(KEY_USER_INFO).apply();
    }

    public void cancelRequest() {
        OkGo.cancelAll();
    }

    public void cancelRequest(Object tag) {
        OkGo.cancelTag(tag);
    }

    /** Ends the push connection to the cloud; none is held while no push service runs. */
    public void disConnectMqttService() {
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public FenrofenDevice getFenrofenDevice() {
        return fenrofenDevice;
    }

    public void setFenrofenDevice(FenrofenDevice fenrofenDevice) {
        this.fenrofenDevice = fenrofenDevice;
    }
}
