/*
 * Shows the family share invitations and requests of the current user and lets them be accepted,
 * rejected or deleted. getDataList fetches the messages from FenrofenUser, annotates each one in
 * place with a direction, the other party's name and a fallback family name, wraps it for
 * multi-select and swaps the whole list in at once. A tap opens an accept/reject dialog whose
 * choice is sent as a deal flag; both that and a bulk delete reload the list on success. After
 * each load the hosting NewShareMsgActivity's edit button is updated from whether any messages
 * remain.
 */
package com.dormelin.weeye.view.fragment;

import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.ToastUtils;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.utils.Logger;
import com.dormelin.weeye.R;
import com.dormelin.weeye.bean.HomeShareMsgForMultiSelect;
import com.dormelin.weeye.utils.DefaultFamilyNameCreator;
import com.dormelin.weeye.view.activity.message.NewShareMsgActivity;
import com.dormelin.weeye.view.adapter.HomeShareMsgAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeShareMsgFragment extends BaseShareMsgFragment<FamilyShareMsg, HomeShareMsgForMultiSelect> {
    private static final String TAG = "HomeShareMsgFragment";

    public static HomeShareMsgFragment newInstance() {
        return new HomeShareMsgFragment();
    }

    @Override
    protected BaseQuickAdapter<HomeShareMsgForMultiSelect, BaseViewHolder> createAdapter(ArrayList<HomeShareMsgForMultiSelect> datas) {
        // The adapter gets the current language type worked out from the context.
        return new HomeShareMsgAdapter(datas, CommonUtils.getLangType(context));
    }

    @Override
    protected void getDataList(BaseQuickAdapter<HomeShareMsgForMultiSelect, BaseViewHolder> adapter, List<HomeShareMsgForMultiSelect> dataList, SwipeRefreshLayout swipeRefreshLayout) {
        // The spinner is turned on here because the fetch is asynchronous; both callbacks turn it
        // off again.
        this.swipeRefreshLayout.setRefreshing(true);
        FenrofenUser.getInstance().getFamilyShareMessages(new IBaseModelCallback<List<FamilyShareMsg>>() {
            @Override
            public void onSuccess(List<FamilyShareMsg> familyShareMsgs) {
                Logger.i(TAG, "获取家庭分享消息列表成功..." + familyShareMsgs);
                swipeRefreshLayout.setRefreshing(false);
                // Entries are built in a separate list and moved into dataList only once all are
                // ready, so the adapter is never notified with a half-filled list.
                ArrayList<HomeShareMsgForMultiSelect> temp = new ArrayList<>();
                for (int i = 0; i < familyShareMsgs.size(); i++) {
                    FamilyShareMsg familyShareMsg = familyShareMsgs.get(i);
                    HomeShareMsgForMultiSelect familyShareMsgForMultiSelect = new HomeShareMsgForMultiSelect(familyShareMsg);
                    getDirectionAndHomeName(familyShareMsg);
                    temp.add(familyShareMsgForMultiSelect);
                }
                dataList.clear();
                dataList.addAll(temp);
                adapter.notifyDataSetChanged();
                updateEditBtn();
            }

            @Override
            public void onFailed(int code, String error) {
                // On failure the previous entries stay in dataList, and the edit button is still
                // refreshed to match them.
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.getInstance().showToast(CommonUtils.getRequestDesc(context, code));
                Logger.i(TAG, "获取设备分享消息列表失败...");
                updateEditBtn();
            }
        });
    }

    private void updateEditBtn() {
        // The host must be a NewShareMsgActivity. The edit button is enabled only while the list
        // has entries; a fragment already detached from it has none to update.
        NewShareMsgActivity newShareMsgActivity = (NewShareMsgActivity) getActivity();
        if (newShareMsgActivity != null) {
            newShareMsgActivity.updateEditBtn(!dataList.isEmpty());
        }
    }

    // direction 0: the current user is the inviter; 1: the current user is the receiver
    private void getDirectionAndHomeName(FamilyShareMsg msg) {
        // Writes its results into msg itself. The signed-in user is compared with msg.inviter and
        // anyone else is treated as the receiver. familyName is filled only when empty: from the
        // inviter's name for msgType 1 and from the receiver's name for msgType 2, e.g. a receiver
        // of a type 1 message gets a default built from inviterName, while an inviter of a type 2
        // message gets one built from receiverName. Other types keep the empty name.
        String otherName = "";
        int direction = 1;
        long localUserId = FenrofenUser.getInstance().getUserInfo().getUserID();
        if (localUserId == msg.inviter) {
            direction = 0;
            otherName = msg.receiverName;
            if (TextUtils.isEmpty(msg.familyName)) {
                if (msg.msgType == 1) {
                    msg.familyName = DefaultFamilyNameCreator.getDefaultFamilyName(FenrofenUser.getInstance().getUserInfo().getNickName());
                } else if (msg.msgType == 2) {
                    msg.familyName = DefaultFamilyNameCreator.getDefaultFamilyName(otherName);
                }
            }
        } else {
            direction = 1;
            otherName = msg.inviterName;
            if (TextUtils.isEmpty(msg.familyName)) {
                if (msg.msgType == 1) {
                    msg.familyName = DefaultFamilyNameCreator.getDefaultFamilyName(otherName);
                } else if (msg.msgType == 2) {
                    msg.familyName = DefaultFamilyNameCreator.getDefaultFamilyName(FenrofenUser.getInstance().getUserInfo().getNickName());
                }
            }
        }
        msg.otherName = otherName;
        msg.direction = direction;
    }

    @Override
    protected void handleItemClick(FamilyShareMsg familyShareMsg) {
        dealMsg(familyShareMsg);
    }

    @Override
    protected boolean isCanBeDeleted(HomeShareMsgForMultiSelect baseMultiSelectBean) {
        // Types other than 1 and 2 can always be deleted; a type 1 or 2 message is kept only while
        // its dealFlag is 2.
        if (baseMultiSelectBean.data.msgType != 1 &&
                baseMultiSelectBean.data.msgType != 2) {
            return true;
        } else {
            return baseMultiSelectBean.data.dealFlag != 2;
        }
    }

    private void dealMsg(FamilyShareMsg msg) {
        showAcceptDialog(msg);
    }

    private static String escapeHtml(String text) {
        // Names are HTML-encoded before they go into markup for Html.fromHtml, so characters such
        // as '<' or '&' in a name show as text instead of being parsed; a null name stays null.
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    private void showAcceptDialog(FamilyShareMsg msg) {
        int rgb = getResources().getColor(R.color.color_main);
        // Turns the main color into a #rrggbb string for the font tag and drops alpha. Each
        // channel is padded to two hex digits: channels 255, 8 and 0 give "ff", "08" and "00", so
        // "#ff0800".
        String red = Integer.toHexString(Color.red(rgb));
        String green = Integer.toHexString(Color.green(rgb));
        String blue = Integer.toHexString(Color.blue(rgb));
        String color = "#" + (red.length() == 1 ? "0" + red : red) + (green.length() == 1 ? "0" + green : green) + (blue.length() == 1 ? "0" + blue : blue);
        Spanned spanned = null;
        // Type 1 and type 2 use different templates, each filled with the other party's name and
        // the colored family name; for any other type spanned stays null.
        if (msg.msgType == 1) {
            spanned = Html.fromHtml(String.format("" + getString(R.string.home_share_you_deal_other_request), escapeHtml(msg.otherName), "<font color=" + color + ">" + escapeHtml(msg.familyName) + "</font>"));
        } else if (msg.msgType == 2) {
            spanned = Html.fromHtml(String.format("" + getString(R.string.home_share_other_request_join_you), escapeHtml(msg.otherName), "<font color=" + color + ">" + escapeHtml(msg.familyName) + "</font>"));
        }
        CommonUtils.showDlg(context, getString(R.string.alert_tips), spanned, getString(R.string.com_accept), (dialog, which) -> {
            dialog.dismiss();
            // Accept sends deal flag 1 and reject sends 0, each for this message's id alone.
            dealHomeMsg(msg.msgID, 1);
        }, getString(R.string.com_reject), (dialog, which) -> {
            dialog.dismiss();
            dealHomeMsg(msg.msgID, 0);
        }, true);
    }

    private void dealHomeMsg(String msgId, final int dealFlag) {
        showLoading();
        // The API takes a list, so the single id is wrapped; on success the list is reloaded to
        // show the new state, and on error only a toast is shown.
        List<String> list = Collections.singletonList(msgId);
        FenrofenUser.getInstance().dealFamilyShareMessage(list, dealFlag, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                getData();
            }

            @Override
            public void onError(int code, String error) {
                dismissLoading();
                showToast(CommonUtils.getRequestDesc(context, code));
            }
        });
    }

    @Override
    protected void deleteMsgList(List<HomeShareMsgForMultiSelect> dataList) {
        showLoading();
        // The ids of all passed entries go in one request; on success getData reloads, and on
        // failure the list is left as it was.
        ArrayList<String> idList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            idList.add(dataList.get(i).data.msgID);
        }

        FenrofenUser.getInstance().deleteFamilyShareMessage(idList, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissLoading();
                getData();
            }

            @Override
            public void onError(int code, String error) {
                showToast(CommonUtils.getRequestDesc(context, code));
                dismissLoading();
            }
        });
    }
}
