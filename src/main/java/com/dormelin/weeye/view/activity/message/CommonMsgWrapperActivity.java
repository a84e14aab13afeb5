/*
 * Routes one message category from an int extra. Page 1 forwards to NewShareMsgActivity and closes
 * itself, and page 2 fetches system messages into the list. Page 3 waits for the first
 * ShowFeedbackMsg from RxBus, then either forwards to CustomerMessageActivity or fetches feedback
 * topics. Both fetches go through FenrofenUser callbacks that build a fresh adapter on success and
 * toast a request description on failure. The RecyclerView is set up in onCreate before any branch
 * runs, and the feedback subscription is the only state that onDestroy has to release.
 */
package com.dormelin.weeye.view.activity.message;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.bean.FeedbackWorkOderForMultiSelect;
import com.dormelin.weeye.bean.SystemMsgForMultiSelect;
import com.dormelin.weeye.view.activity.customer.ProblemFeedBackTopicActivity;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.ToastUtils;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.SystemMessage;
import com.fenrofen.sdk.bean.TopicMsgListBean;
import com.fenrofen.sdk.callback.IBaseModelCallback;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The messages on a screen of their own, opened on page "bundle_key_page" (1 share, 2 system,
 * 3 feedback and customer service). Page 1 hands on to the share messages' screen, page 2 lists
 * the account's system messages. Page 3 reads the sticky ShowFeedbackMsg once: 1 hands on to the
 * customer messages' screen, 0 lists the user's feedback topics (a tap opens the topic).
 */
public class CommonMsgWrapperActivity extends BaseActivity {
    /**
     * Read once from the intent. Any value other than 1, 2 or 3, including the default 0 when the
     * extra is missing, leaves the list empty under the generic title.
     */
    private int page;
    private RecyclerView recyclerView;
    /**
     * Set only on page 3 and null otherwise, hence the null check in onDestroy.
     */
    private Disposable feedbackMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_msg_wrapper);
        setTitle(getString(R.string.msg_tab_title));
        recyclerView = findViewById(R.id.recyclerView);
        // The layout manager is attached before any fetch starts, so whichever adapter arrives
        // later can lay out at once.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        page = getIntent().getIntExtra("bundle_key_page", 0);
        if (page == 1) {
            // A pure hand-off: finish() removes this screen, so Back from the share messages does
            // not return to an empty list.
            startActivity(new Intent(this, NewShareMsgActivity.class));
            finish();
        } else if (page == 2) {
            showSystemMessages();
        } else if (page == 3) {
            // take(1) ends the subscription after the first event. If none is ever posted, the
            // screen stays empty under the generic title.
            feedbackMsg = RxBus.getInstance().toObservableSticky(RxEvent.ShowFeedbackMsg.class).take(1).subscribe(showFeedbackMsg -> {
                // The sticky event is removed before acting on it, since it is consumed here.
                RxBus.getInstance().removeStickyEvent(RxEvent.ShowFeedbackMsg.class);
                // Only type 1 forwards; any other type, 0 included, shows the topics list.
                if (showFeedbackMsg.type == 1) {
                    startActivity(new Intent(this, CustomerMessageActivity.class));
                    finish();
                } else {
                    showFeedbackTopics();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late callback from starting an activity or setting an adapter on a
        // destroyed screen. Once take(1) has completed, disposing does nothing.
        if (feedbackMsg != null) {
            feedbackMsg.dispose();
        }
    }

    private void showSystemMessages() {
        // The title is set before the request, so it shows even when the request fails.
        setTitle(getString(R.string.msg_system_title));
        FenrofenUser.getInstance().getSystemMessages(new IBaseModelCallback<List<SystemMessage>>() {
            @Override
            public void onSuccess(List<SystemMessage> messages) {
                // Each message is wrapped as unselected. An empty result gives an empty list with
                // no notice.
                List<SystemMsgForMultiSelect> rows = new ArrayList<>();
                for (SystemMessage message : messages) {
                    rows.add(new SystemMsgForMultiSelect(message, false));
                }
                // A new adapter is built for each successful response; text1 shows the title and
                // text2 the content.
                recyclerView.setAdapter(new BaseQuickAdapter<SystemMsgForMultiSelect, BaseViewHolder>(android.R.layout.simple_list_item_2, rows) {
                    @Override
                    protected void convert(BaseViewHolder helper, SystemMsgForMultiSelect item) {
                        helper.setText(android.R.id.text1, item.data.title).setText(android.R.id.text2, item.data.content);
                    }
                });
            }

            @Override
            public void onFailed(int code, String error) {
                // Only the numeric code is shown, turned into text by CommonUtils; the error
                // string is not used.
                ToastUtils.getInstance().showToast(CommonUtils.getRequestDesc(CommonMsgWrapperActivity.this, code));
            }
        });
    }

    private void showFeedbackTopics() {
        setTitle(getString(R.string.user_feedback));
        FenrofenUser.getInstance().getTopicMsgList(new IBaseModelCallback<List<TopicMsgListBean>>() {
            @Override
            public void onSuccess(List<TopicMsgListBean> topics) {
                // rows is both the adapter's data and the list the click handler indexes, so a
                // click position maps straight to the tapped topic.
                List<FeedbackWorkOderForMultiSelect> rows = new ArrayList<>();
                for (TopicMsgListBean topic : topics) {
                    rows.add(new FeedbackWorkOderForMultiSelect(topic));
                }
                BaseQuickAdapter<FeedbackWorkOderForMultiSelect, BaseViewHolder> adapter = new BaseQuickAdapter<FeedbackWorkOderForMultiSelect, BaseViewHolder>(android.R.layout.simple_list_item_1, rows) {
                    @Override
                    protected void convert(BaseViewHolder helper, FeedbackWorkOderForMultiSelect item) {
                        helper.setText(android.R.id.text1, item.data.content);
                    }
                };
                // Opens the topic screen with that row's topic under extra "topic". For example, a
                // tap on the third row sends rows.get(2).data.topic.
                adapter.setOnItemClickListener((a, view, position) -> startActivity(new Intent(CommonMsgWrapperActivity.this, ProblemFeedBackTopicActivity.class)
                        .putExtra("topic", rows.get(position).data.topic)));
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailed(int code, String error) {
                // Same failure handling as the system message list.
                ToastUtils.getInstance().showToast(CommonUtils.getRequestDesc(CommonMsgWrapperActivity.this, code));
            }
        });
    }
}
