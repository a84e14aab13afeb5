/*
 * Lists customer service messages, each showing the latest entry of its own conversation. A list
 * call fetches the messages, then one pull per message fills in its time, text, type and red dot,
 * and the adapter is filled only after every pull has returned. The list is reloaded on resume, on
 * pull to refresh, and when the controller reports a customer message while this screen is the
 * app's current activity. The listener is added in onCreate and removed in onDestroy, so both
 * calls must pass the same instance.
 */
package com.dormelin.weeye.view.activity.message;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.sdk.FenrofenIotController;
import com.fenrofen.sdk.FenrofenIotManager;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CustomerMessage;
import com.fenrofen.sdk.bean.CustomerMsgType;
import com.fenrofen.sdk.bean.CustomerPullMsg;
import com.fenrofen.sdk.bean.CustomerPullMsgResponse;
import com.fenrofen.sdk.bean.CustomerPullResponse;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.dormelin.weeye.R;
import com.dormelin.weeye.view.adapter.CustomerMessageAdapter;

import java.util.List;

public class CustomerMessageActivity extends BaseActivity {

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_alarm)
    RecyclerView recyclerView;
    @BindView(R.id.layout_load_failed)
    View failedView;

    private CustomerMessageAdapter adapter;

    /**
     * Kept in a field so that onDestroy can remove the same object it added. The activity check
     * stops an instance that is not in front from starting network calls for a message it cannot
     * show.
     */
    private FenrofenIotController.CustomerMsgListener listener = customerNotify -> {
        if (FenrofenApplication.getInstance().currentActivity instanceof CustomerMessageActivity) {
            initData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_customer);
        initView();
        // Registered after initView, so the adapter and views exist before the listener can call
        // initData.
        FenrofenIotController.getInstance().addCustomerMsgListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FenrofenIotController.getInstance().removeCustomerMsgListener(listener);
    }

    @Override
    public void initView() {
        CustomUiManager.initStatusBar(this, toolbarLayout);
        title.setText(R.string.com_customer_msg);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        // A swipe reruns the full load: the list call and then one pull per message.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            initData();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider_vertical));
        recyclerView.addItemDecoration(divider);

        adapter = new CustomerMessageAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, so the list is fetched each
        // time the screen comes to the front.
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        FenrofenUser.getInstance().getCustomerMsgList(new IBaseModelCallback<List<CustomerMessage>>() {
            @Override
            public void onSuccess(List<CustomerMessage> customerMessages) {
                // An empty list stops the spinner, hides the failed view and empties the list.
                if (customerMessages.size() == 0) {
                    swipeRefreshLayout.setRefreshing(false);
                    failedView.setVisibility(View.GONE);
                    adapter.setList(customerMessages);
                    return;
                }

                // counts finished pulls; the list is shown once every message has its latest entry
                int[] finished = new int[]{0};
                // Compared with the sender of each pulled entry to tell the user's own replies
                // from everyone else's.
                String userID = String.valueOf(FenrofenUser.getInstance().getUserInfo().getUserID());
                for (CustomerMessage customerMessage : customerMessages) {
                    // All pulls start at once and may return in any order. Each callback writes
                    // only to its own CustomerMessage, and the shared counter decides when the
                    // list is shown.
                    FenrofenIotManager.getInstance().pullMsg(userID, customerMessage.getBrand(), CustomerPullMsg.getPullMsgByPage(customerMessage.getWorkOrderNo(), 1, 1, System.currentTimeMillis()),
                            new IBaseModelCallback<CustomerPullMsgResponse>() {
                                @Override
                                public void onSuccess(CustomerPullMsgResponse response) {
                                    // An empty pull result leaves the message as the list call
                                    // gave it, but it still counts toward finished.
                                    if (response.params.data.size() > 0) {
                                        Log.d("auto---custom", "1");
                                        CustomerPullResponse customerPullResponse = response.params.data.get(0);
                                        // The dot is set only when the latest entry came from
                                        // someone other than this user and its status is 2.
                                        // Otherwise it is cleared, so a stale dot from an earlier
                                        // load is reset.
                                        if (!customerPullResponse.from.equals(userID) && customerPullResponse.status == 2) {
                                            customerMessage.setShowRedDot(true);
                                        } else {
                                            customerMessage.setShowRedDot(false);
                                        }
                                        customerMessage.setTime(customerPullResponse.t);
                                        customerMessage.setMessage(customerPullResponse.content);
                                        customerMessage.setMsgType(CustomerMsgType.fromString(customerPullResponse.type));
                                    }
                                    // The count lives in a one-element array because the anonymous
                                    // callback cannot reassign a captured local. With 3 messages,
                                    // the list is shown once the third pull has finished.
                                    finished[0]++;
                                    if (finished[0] == customerMessages.size()) {
                                        Log.d("auto---custom", "2");
                                        swipeRefreshLayout.setRefreshing(false);
                                        failedView.setVisibility(View.GONE);
                                        adapter.setList(customerMessages);
                                    }
                                }

                                @Override
                                public void onFailed(int code, String message) {
                                    // A failed pull shows the failed view and still counts: its
                                    // message keeps the values from the list call.
                                    swipeRefreshLayout.setRefreshing(false);
                                    failedView.setVisibility(View.VISIBLE);
                                    finished[0]++;
                                    if (finished[0] == customerMessages.size()) {
                                        adapter.setList(customerMessages);
                                    }
                                }
                            });
                }
            }

            // When the list call itself fails, the adapter keeps whatever it showed before, and
            // only the spinner and the failed view change.
            @Override
            public void onFailed(int code, String message) {
                swipeRefreshLayout.setRefreshing(false);
                failedView.setVisibility(View.VISIBLE);
            }
        });
    }
}
