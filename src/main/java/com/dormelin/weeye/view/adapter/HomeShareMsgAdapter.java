package com.dormelin.weeye.view.adapter;

import android.view.View;

import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.dormelin.weeye.R;
import com.dormelin.weeye.bean.HomeShareMsgForMultiSelect;

import java.util.ArrayList;

/**
 * The family share messages: what each says, whether it was accepted, rejected or waits, and a
 * mark on those selected for deletion.
 */
public class HomeShareMsgAdapter extends BaseQuickAdapter<HomeShareMsgForMultiSelect, BaseViewHolder> {

    public HomeShareMsgAdapter(ArrayList<HomeShareMsgForMultiSelect> datas, String langType) {
        super(R.layout.item_home_share_msg, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShareMsgForMultiSelect item) {
        FamilyShareMsg msg = item.data;
        // direction 0: the user sent it (his invitation, his request to join).
        boolean sent = msg.direction == 0;
        int text = msg.msgType == 1 ? (sent ? R.string.home_share_you_invite_other : R.string.home_share_you_deal_other_request)
                : msg.msgType == 2 ? (sent ? R.string.home_share_you_request_join_other : R.string.home_share_other_request_join_you)
                : R.string.home_share_msg_notice;
        helper.setText(R.id.tv_msg, mContext.getString(text, msg.otherName, msg.familyName));
        int state = msg.dealFlag == 2 ? R.string.home_share_msg_waiting
                : msg.dealFlag == 1 ? R.string.home_share_msg_accepted : R.string.home_share_msg_rejected;
        helper.setText(R.id.tv_state, mContext.getString(state));
        helper.getView(R.id.iv_select).setVisibility(item.isSelect ? View.VISIBLE : View.GONE);
    }
}
