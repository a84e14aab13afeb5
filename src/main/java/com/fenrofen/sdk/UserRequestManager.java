package com.fenrofen.sdk;

import com.fenrofen.sdk.common.ServerUrl;
import com.fenrofen.sdk.http.OkGo;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * Makes the SDK's requests to the cloud (FenrofenSmartSdk.apiServer) and hands the answers on.
 */
public class UserRequestManager {
    /** The cloud's code for a session that another sign-in has replaced. */
    public static final int TOKEN_INVALID = 1007;

    private static final UserRequestManager INSTANCE = new UserRequestManager();

    final String TAG = "UserRequestManager";

    public static UserRequestManager getInstance() {
        return INSTANCE;
    }

    /** POSTs {@code params} to the cloud path {@code path}; the answer comes back on the main thread. */
    void post(String path, RequestParams params, Object tag, StringCallback.Listener listener) {
        Logger.i(TAG, "--->" + path + " " + params.getParams());
        OkGo.post(FenrofenSmartSdk.apiServer + path)
                .headers(SdkUtils.getOKHttpHeader(path))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((responseData, code) -> {
                    Logger.i(TAG, "<---" + path + " " + responseData.getResultCode() + " " + responseData.getResult());
                    if (responseData.getResultCode() == TOKEN_INVALID) {
                        FenrofenSmartSdk.isOffsiteLogin = true;
                    }
                    listener.onResponse(responseData, code);
                }));
    }

    void login(String account, String password, Object tag, StringCallback.Listener listener) {
        RequestParams params = new RequestParams();
        params.put("account", account);
        params.put("password", password);
        post(ServerUrl.API_METHOD_USER_LOGIN_IOT, params, tag, listener);
    }

    void logout(Object tag, StringCallback.Listener listener) {
        post(ServerUrl.API_DORMELIN_LOGOUT, new RequestParams(), tag, listener);
    }

    static boolean isSuccess(ResponseData responseData) {
        return responseData.getResultCode() == ResponseData.SUCCESS;
    }
}
