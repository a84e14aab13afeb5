package com.dormelin.weeye.view.activity.user;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Moving the account to the server of its region.
 */
public class AccountMoveActivity extends SimpleActivity {
    public AccountMoveActivity() {
        super(R.string.main_account_move);
    }
}
