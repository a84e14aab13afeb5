/*
 * The screen is the View of CustomerServicePresenter, which is built from the launching Intent.
 * User actions go to the presenter: sending text, a captured photo, a recorded video, and pull to
 * refresh. The presenter calls back addRecord, addRecords, refreshRecord, the scroll methods and
 * stopRefresh to change the adapter's list, which both reach through getList. onCreate builds the
 * presenter before the adapter that takes it, and asks for the history last, once the adapter is
 * ready. Each onResume asks for the service status again, and onDestroy releases the presenter.
 */
package com.dormelin.weeye.view.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dormelin.weeye.R;
import com.dormelin.weeye.presenter.CustomerServicePresenter;
import com.dormelin.weeye.presenter.ICustomerServiceContract;
import com.dormelin.weeye.view.activity.user.TakePhotoActivity;
import com.dormelin.weeye.view.adapter.CustomerRecordAdapter;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.sdk.bean.CustomerMsgType;
import com.fenrofen.sdk.bean.CustomerRecord;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.List;

/**
 * The conversation with customer service. Opened for a work order ("KEY_CUS_CLIENTID",
 * "KEY_CUS_WONO", "KEY_CUS_CLOUDTYPE", "KEY_CUS_BRAND") by a customer-service notification or by
 * start(...) with a device's customer-service info, or by startQuestion(...) for a device or
 * customer service and a question (its title). It shows the messages (pull down for older ones) and
 * sends a text, a photo or the short video ShortVideoActivity records; CustomerServicePresenter
 * does the work.
 */
public class CustomerServiceActivity extends TakePhotoActivity implements ICustomerServiceContract.View {
    private CustomerServicePresenter presenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CustomerRecordAdapter adapter;

    /** The work order {@code woNo} of customer service {@code customerId}, about the device {@code sn} of model {@code tp}. */
    public static void start(Context context, String customerId, String woNo, int cloudType, String brand, String sn, String tp) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("KEY_CUS_CLIENTID", customerId);
        intent.putExtra("KEY_CUS_WONO", woNo);
        intent.putExtra("KEY_CUS_CLOUDTYPE", cloudType);
        intent.putExtra("KEY_CUS_BRAND", brand);
        context.startActivity(intent);
    }

    /**
     * Sets the extras the presenter reads for a question. A non-Activity context gets
     * FLAG_ACTIVITY_NEW_TASK because Android requires that flag to start an activity from outside
     * an activity.
     */
    public static void startQuestion(Context context, String deviceIdOrCusName, String lid, int msgMode, String questionType, String title, String questionId) {
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        intent.putExtra("deviceIdOrCusName", deviceIdOrCusName);
        intent.putExtra("lid", lid);
        intent.putExtra("msgMode", msgMode);
        intent.putExtra("questionType", questionType);
        intent.putExtra("title", title);
        intent.putExtra("questionId", questionId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service);
        String title = getIntent().getStringExtra("title");
        // Only startQuestion sets "title"; screens opened any other way get the default
        // customer-service title.
        setTitle(title != null ? title : getString(R.string.main_customer_service_title));
        rightText.setText(R.string.customer_short_video);
        rightText.setVisibility(View.VISIBLE);
        // Request code 1 is the one onActivityResult matches before sending the recorded video.
        rightText.setOnClickListener(v -> startActivityForResult(new Intent(this, ShortVideoActivity.class), 1));
        presenter = new CustomerServicePresenter(this, this, getIntent());
        presenter.setAutoMessage(getString(R.string.customer_auto_receive));
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        // Pull-down asks the presenter for the older page; the spinner keeps turning until
        // stopRefresh is called.
        swipeRefreshLayout.setOnRefreshListener(presenter::pullNextPageMsg);
        recyclerView = findViewById(R.id.rv_customer_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomerRecordAdapter(this, presenter);
        recyclerView.setAdapter(adapter);
        EditText message = findViewById(R.id.et_customer_msg);
        findViewById(R.id.tv_customer_send).setOnClickListener(v -> {
            // The text goes to the presenter as typed, and the field is emptied right after,
            // whatever the send's outcome.
            presenter.sendTxtMsg(message.getText().toString());
            message.setText("");
        });
        findViewById(R.id.iv_customer_photo).setOnClickListener(v -> takePhoto());
        presenter.getCurrentHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only one of these two extras exists, depending on which starter opened the screen, so
        // the other argument is null. Asking on each resume refreshes the status after the user
        // returns from another screen.
        presenter.getCustomerStatus(getIntent().getStringExtra("KEY_CUS_CLIENTID"), getIntent().getStringExtra("deviceIdOrCusName"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onRelease();
    }

    /** A photo from the camera, compressed as ProblemFeedbackActivity compresses its own. */
    private void takePhoto() {
        // A millisecond timestamp names each photo so that captures don't overwrite each other.
        // The folder is created first because the camera writes into it.
        File file = new File(FileUtil.getInstance().getCacheImagePath() + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        // Limits the compressed photo to 500 * 1024 = 512000 bytes and to 800 pixels.
        getTakePhoto().onEnableCompress(new CompressConfig.Builder().setMaxSize(500 * 1024).setMaxPixel(800).create(), false);
        getTakePhoto().onPickFromCapture(Uri.fromFile(file));
    }

    @Override
    public void takeSuccess(TResult result) {
        // Each image goes out as its own image message.
        for (TImage image : result.getImages()) {
            presenter.sendMediaMsg(image.getPath(), CustomerMsgType.image);
        }
    }

    /** The short video ShortVideoActivity recorded (request 1). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording sends nothing. The result Intent is not read, since
        // sendShortRecordMsg takes no path.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            presenter.sendShortRecordMsg();
        }
    }

    @Override
    public void addRecord(CustomerRecord record) {
        adapter.getList().add(record);
        // The new record is last, so with five records shown, the sixth is inserted at index 5.
        adapter.notifyItemInserted(adapter.getList().size() - 1);
    }

    @Override
    public void addRecord(CustomerRecord record, String msgId) {
        record.msgid = msgId;
        addRecord(record);
    }

    @Override
    public List<CustomerRecord> getList() {
        return adapter.getList();
    }

    /** Older messages, before those shown. */
    @Override
    public void addRecords(List<CustomerRecord> list) {
        // Prepending keeps the order oldest first. With 10 records shown and 4 older ones loaded,
        // the older ones take positions 0–3 and the shown ones move to 4–13.
        adapter.getList().addAll(0, list);
        adapter.notifyItemRangeInserted(0, list.size());
    }

    @Override
    public void refreshRecord(CustomerRecord record) {
        adapter.notifyItemChanged(adapter.getList().indexOf(record));
    }

    @Override
    public void showNoMoreMsg() {
        showToast(R.string.customer_no_more_msg);
    }

    @Override
    public void showGetHistoryMsgError() {
        showToast(R.string.customer_get_history_error);
    }

    @Override
    public void setEmail(int status) {
    }

    @Override
    public void smoothScrollToLast() {
        // Math.max keeps the target at 0 for an empty list, where count - 1 would be -1.
        // scrollToLastPosition does the same without animation.
        recyclerView.smoothScrollToPosition(Math.max(0, adapter.getItemCount() - 1));
    }

    @Override
    public void stopRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /** Says when customer service cannot be reached. */
    @Override
    public void setAdapterOnline(boolean online) {
        findViewById(R.id.tv_customer_offline).setVisibility(online ? View.GONE : View.VISIBLE);
    }

    @Override
    public void scrollToLastPosition() {
        recyclerView.scrollToPosition(Math.max(0, adapter.getItemCount() - 1));
    }
}
