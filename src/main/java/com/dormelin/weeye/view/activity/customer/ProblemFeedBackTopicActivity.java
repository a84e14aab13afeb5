/*
 * onCreate reads the extras, wires the Reply button to ProblemFeedbackActivity with the same topic
 * and cloud type, and sets up the adapter. onResume asks FenrofenUser for the topic's detail and
 * replaces the adapter's rows with that detail first and its replies after it. Each row shows the
 * sender, the date, the text and a strip of pictures built from a comma-separated link list.
 */
package com.dormelin.weeye.view.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormelin.weeye.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.util.CommonDateUtils;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.ToastUtils;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.TopicDetailBean;
import com.fenrofen.sdk.callback.IBaseModelCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One feedback topic and its replies: extras "topic", "status" and "KEY_CUS_CLOUDTYPE" (the
 * cloud its pictures are on, default 1). Lists the user's question, then the replies (who, when,
 * text, pictures), read again each time the screen shows, so that a reply sent from "Reply" is
 * there on the way back.
 */
public class ProblemFeedBackTopicActivity extends BaseActivity {
    private String topic;
    private String status;
    private int cloudType;
    private BaseQuickAdapter<TopicDetailBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_msg_wrapper);
        setTitle(getString(R.string.main_feedback_topic_title));
        topic = getIntent().getStringExtra("topic");
        status = getIntent().getStringExtra("status");
        // Without the extra the cloud type is 1, and that value is also what the Reply screen
        // receives.
        cloudType = getIntent().getIntExtra("KEY_CUS_CLOUDTYPE", 1);
        rightText.setText(R.string.user_feedback_reply);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(v -> startActivity(new Intent(this, ProblemFeedbackActivity.class).putExtra("topic", topic).putExtra("KEY_CUS_CLOUDTYPE", cloudType)));
        adapter = new BaseQuickAdapter<TopicDetailBean, BaseViewHolder>(R.layout.item_feedback_topic, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, TopicDetailBean item) {
                // Rows from "support" are labelled as customer service, and every other sender,
                // including a null one, as the user. The constant comes first so that a null from
                // cannot throw.
                helper.setText(R.id.tv_who, getString("support".equals(item.from) ? R.string.main_customer_service_title : R.string.user_me_title));
                helper.setText(R.id.tv_time, CommonDateUtils.getDate(item.time));
                helper.setText(R.id.tv_content, item.content);
                LinearLayout pictures = helper.getView(R.id.ll_pictures);
                // Row views are recycled, so the pictures of the row shown before are removed
                // first; otherwise they would pile up.
                pictures.removeAllViews();
                // "a,b" gives two pictures, and a null or empty imgUrls gives none. split also
                // drops trailing empty parts, so "a," gives one picture.
                for (String link : TextUtils.isEmpty(item.imgUrls) ? new String[0] : item.imgUrls.split(",")) {
                    SimpleDraweeView picture = (SimpleDraweeView) getLayoutInflater().inflate(R.layout.item_feedback_topic_picture, pictures, false);
                    picture.setImageURI(link);
                    pictures.addView(picture);
                }
            }
        };
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        FenrofenUser.getInstance().getDetailTopicMsgList(topic, new IBaseModelCallback<TopicDetailBean>() {
            @Override
            public void onSuccess(TopicDetailBean detail) {
                List<TopicDetailBean> rows = new ArrayList<>();
                // The detail is both the user's question, shown as row 0, and the holder of the
                // replies.
                rows.add(detail);
                rows.addAll(detail.replies);
                // setNewData replaces the rows, so reading again on each resume never doubles
                // them.
                adapter.setNewData(rows);
            }

            @Override
            public void onFailed(int code, String error) {
                // On failure the code is turned into a message, and the list keeps what it showed.
                ToastUtils.getInstance().showToast(CommonUtils.getRequestDesc(ProblemFeedBackTopicActivity.this, code));
            }
        });
    }
}
