package com.dormelin.weeye.view.activity.user;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Binding an email to an account signed in through a third party.
 */
public class BindingEmailActivity extends SimpleActivity {
    public BindingEmailActivity() {
        super(R.string.third_login_email_title);
    }
}
