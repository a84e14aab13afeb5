package com.dormelin.weeye.view.custom;

import com.dormelin.weeye.R;
import com.dormelin.weeye.view.fragment.TextTabFragment;

/**
 * The main messages tab that only names the kinds of message (they open on screens of their own).
 */
public class MainMsgNoDetailFragment extends TextTabFragment {
    public MainMsgNoDetailFragment() {
        super(R.string.main_msg_no_detail_tip);
    }

    public static MainMsgNoDetailFragment newInstance() {
        return new MainMsgNoDetailFragment();
    }
}
