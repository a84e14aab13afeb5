package com.dormelin.weeye.view.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.BaseFragment;

/**
 * The main messages tab that only names the kinds of message (they open on screens of their own).
 */
public class MainMsgNoDetailFragment extends BaseFragment {

    public static MainMsgNoDetailFragment newInstance() {
        return new MainMsgNoDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_main_text, container, false);
        view.setText(R.string.main_msg_no_detail_tip);
        return view;
    }
}
