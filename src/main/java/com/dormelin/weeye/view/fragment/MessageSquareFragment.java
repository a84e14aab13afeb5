package com.dormelin.weeye.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dormelin.weeye.R;
import com.dormelin.weeye.utils.MsgRedDotHelper;
import com.dormelin.weeye.view.activity.message.CommonMsgWrapperActivity;
import com.fenrofen.base.base.BaseFragment;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;

import io.reactivex.disposables.Disposable;

/**
 * The main messages tab: the kinds of message, each opening its page as MainActivity numbers them
 * (1 share, 2 system, 3 feedback (sub 0) or customer service (sub 1)) on CommonMsgWrapperActivity.
 * While it is resumed (MainActivity shows this tab before it posts one), a sticky SelectTab opens the
 * page it names once and is then removed; each time the tab shows, the red dots are asked for again,
 * so an answered message clears its dot.
 */
public class MessageSquareFragment extends BaseFragment {
    private Disposable selectTab;

    public static MessageSquareFragment newInstance() {
        return new MessageSquareFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_square, container, false);
        view.findViewById(R.id.tv_share_msg).setOnClickListener(v -> openPage(1, 0));
        view.findViewById(R.id.tv_system_msg).setOnClickListener(v -> openPage(2, 0));
        view.findViewById(R.id.tv_feedback_msg).setOnClickListener(v -> openPage(3, 0));
        view.findViewById(R.id.tv_customer_msg).setOnClickListener(v -> openPage(3, 1));
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            MsgRedDotHelper.getMsgRedDot();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes the tabs beside the shown one too: only the shown tab asks again.
        if (getUserVisibleHint()) {
            MsgRedDotHelper.getMsgRedDot();
        }
        selectTab = RxBus.getInstance().toObservableSticky(RxEvent.SelectTab.class).subscribe(event -> {
            RxBus.getInstance().removeStickyEvent(RxEvent.SelectTab.class);
            openPage(event.page, event.sub);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        selectTab.dispose();
    }

    /** As MainActivity opens a page on a screen of its own: page 3 is told its sub by a sticky ShowFeedbackMsg. */
    private void openPage(int page, int sub) {
        if (page == 3) {
            RxBus.getInstance().postSticky(new RxEvent.ShowFeedbackMsg(sub));
        }
        startActivity(new Intent(getActivity(), CommonMsgWrapperActivity.class).putExtra("bundle_key_page", page));
    }
}
