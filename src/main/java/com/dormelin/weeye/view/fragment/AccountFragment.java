/*
 * Shows the account tab: the nickname and account name come from the UserInfo passed to
 * newInstance, and two rows open the feedback and user policy screens. The user travels in the
 * fragment's arguments as a Serializable, so it is still there when the system recreates the
 * fragment.
 */
package com.dormelin.weeye.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormelin.weeye.R;
import com.dormelin.weeye.view.activity.customer.ProblemFeedbackActivity;
import com.dormelin.weeye.view.activity.user.UserPolicyActivity;
import com.fenrofen.base.base.BaseFragment;
import com.fenrofen.sdk.bean.UserInfo;

/**
 * The "me" tab: the signed-in user's nickname and account.
 */
public class AccountFragment extends BaseFragment {
    private static final String ARG_USER = "userInfo";

    /**
     * Use this rather than the bare constructor. onCreateView reads the arguments with
     * requireArguments, which throws if they were never set.
     */
    public static AccountFragment newInstance(UserInfo userInfo) {
        AccountFragment fragment = new AccountFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER, userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        UserInfo userInfo = (UserInfo) requireArguments().getSerializable(ARG_USER);
        TextView nickname = view.findViewById(R.id.tv_account_nickname);
        // A null user shows the not-signed-in text and leaves the account name as the layout has
        // it.
        if (userInfo == null) {
            nickname.setText(R.string.main_account_not_signed_in);
        } else {
            nickname.setText(userInfo.getNickName());
            ((TextView) view.findViewById(R.id.tv_account_name)).setText(userInfo.getUserAccount());
        }
        // The feedback screen is started with an empty extras bundle.
        view.findViewById(R.id.tv_account_feedback).setOnClickListener(v -> startActivity(new Intent(getActivity(), ProblemFeedbackActivity.class).putExtras(new Bundle())));
        view.findViewById(R.id.tv_account_policy).setOnClickListener(v -> startActivity(new Intent(getActivity(), UserPolicyActivity.class)));
        return view;
    }
}
