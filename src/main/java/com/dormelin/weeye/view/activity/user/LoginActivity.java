/*
 * Sign-in screen: the login button sends the account and password to FenrofenUser while a loading
 * indicator shows. Success opens MainActivity and closes this screen; failure hides the indicator
 * and reports the error.
 */
package com.dormelin.weeye.view.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormelin.weeye.R;
import com.dormelin.weeye.view.activity.MainActivity;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;

/**
 * Sign-in: account and password, signed in through FenrofenUser; the session is kept for the next
 * start, then the main screen opens. A refusal shows the cloud's message.
 */
@Route(path = "/app/login/activity")
public class LoginActivity extends BaseActivity {
    private EditText account;
    private EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(getString(R.string.login_title));
        account = findViewById(R.id.et_account);
        password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        showLoading();
        // The account is trimmed but the password is sent as typed, so spaces in a password are
        // kept.
        FenrofenUser.getInstance().login(account.getText().toString().trim(), password.getText().toString(), new IBaseModelCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                dismissLoading();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // finish removes the sign-in screen, so Back from MainActivity does not return
                // here.
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                dismissLoading();
                // Error code -1 gets the base class's description for that code instead of
                // errorMsg; any other code shows the returned message as it is.
                if (errorCode == -1) {
                    showRequestErrorDesc(errorCode);
                } else {
                    showToast(errorMsg);
                }
            }
        });
    }
}
