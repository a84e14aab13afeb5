package com.dormelin.weeye.view.pop;

import android.content.Context;
import android.view.View;

import com.dormelin.weeye.R;

/**
 * Offers to move the account to its region's server; "move" tells the listener.
 */
public class AccountMoveDialog extends MainTipDialog {

    public AccountMoveDialog(Context context, View.OnClickListener listener) {
        super(context, R.string.main_account_move_tip, R.string.main_account_move, listener);
    }
}
