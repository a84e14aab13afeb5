package com.dormelin.weeye.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.BaseFragment;

/**
 * The main messages tab that holds the messages themselves.
 */
public class MessageSquareFragment extends BaseFragment {

    public static MessageSquareFragment newInstance() {
        return new MessageSquareFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_main_text, container, false);
        view.setText(R.string.msg_tab_title);
        return view;
    }
}
