package com.dormelin.weeye.view.fragment;

import com.dormelin.weeye.R;

/**
 * The main messages tab that holds the messages themselves.
 */
public class MessageSquareFragment extends TextTabFragment {
    public MessageSquareFragment() {
        super(R.string.msg_tab_title);
    }

    public static MessageSquareFragment newInstance() {
        return new MessageSquareFragment();
    }
}
