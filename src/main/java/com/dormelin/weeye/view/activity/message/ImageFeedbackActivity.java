/*
 * Lets the user report what the detection in an alarm image got wrong. The alarm message arrives
 * either serialized in the intent or as a sticky RxBus list plus an index, and without one the
 * screen closes. initData builds four fixed category items, and it turns any category named in the
 * first AI result into its "mistaken" variant. The user checks categories, types an optional
 * "other" text and accepts the policy, and submit sends the checked remark codes as JSON together
 * with the text. A local flag keyed by user, device and message records that feedback was sent, so
 * a later visit shows the button as "again" and skips aiFeedback.
 */
package com.dormelin.weeye.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.GsonUtil;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.AiInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.utils.MMKVUtil;
import com.dormelin.weeye.R;
import com.dormelin.weeye.bean.BaseItemInfo;
import com.dormelin.weeye.view.CommonWebViewActivity;
import com.dormelin.weeye.view.adapter.ImageFeedbackAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageFeedbackActivity extends BaseActivity {
    /**
     * Filled in by initData. When it stays null the activity finishes and initView is never run.
     */
    DeviceAlarmMessage alarmMessage;
    private ImageFeedbackAdapter adapter;
    private RecyclerView recyclerView;
    private ImageView image;
    private EditText etContent;
    private CheckBox cbPolicy;
    private TextView tvPolicy;
    private TextView btnAdd;
    /**
     * Always holds exactly four items in the order person, pet, car, package, because the switch
     * in initData addresses them by index 0 to 3.
     */
    private List<BaseItemInfo> itemInfoList = new ArrayList<>();
    private ImageView ivOtherCheck;
    private List<String> typeList = new ArrayList<>();
    /**
     * Not part of the adapter list. It holds the "other" checked state, and its remark holds the
     * typed text rather than a code.
     */
    private BaseItemInfo otherInfo = new BaseItemInfo();
    /**
     * Read once in initData from local storage. It decides the button text and whether aiFeedback
     * runs after a successful submit.
     */
    private boolean isFeedback = false;

    /**
     * The list is copied and posted as a sticky event instead of being put in the intent, so only
     * the index travels in the extras. The result comes back to the fragment under request code
     * 1002.
     */
    public static void startImageFeedback(Fragment fragment, int index, List<DeviceAlarmMessage> alarmMessageList) {
        Intent intent = new Intent(fragment.getActivity(), ImageFeedbackActivity.class);
        Bundle bundle = new Bundle();
        RxBus.getInstance().postSticky(new RxEvent.AlertImageData(new ArrayList<>(alarmMessageList)));
        bundle.putInt("image_index", index);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 1002);
    }

    /**
     * Serializes the single message into the extras. The index is also put there, but initData
     * ignores it when the message is present.
     */
    public static void startImageFeedback(Fragment fragment, int index, DeviceAlarmMessage alarmMessage) {
        Intent intent = new Intent(fragment.getActivity(), ImageFeedbackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", index);
        bundle.putSerializable("deviceAlarmMessage", alarmMessage);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 1002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_feedback);
        // Must run before initView, which reads alarmMessage and fills the adapter from
        // itemInfoList. Without a message initData finishes the screen and there is nothing to show.
        initData();
        if (alarmMessage != null) {
            initView();
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            alarmMessage = (DeviceAlarmMessage) getIntent().getExtras().getSerializable("deviceAlarmMessage");
        }
        if (alarmMessage == null && getIntent().hasExtra("image_index")) {
            // The list overload sends the list as a sticky event and only the index in the intent.
            RxBus.getInstance().toObservableSticky(RxEvent.AlertImageData.class).take(1)
                    .subscribe(images -> alarmMessage = images.data.get(getIntent().getIntExtra("image_index", 0)))
                    .dispose();
        }
        if (alarmMessage == null) {
            finish();
            return;
        }
        if (alarmMessage != null) {
            // The ID numbers are turned into strings to build the same storage key that
            // saveFeedback writes.
            isFeedback = isFeedback("" + alarmMessage.getDeviceID(), "" + alarmMessage.getMsgID());
        }
        // Each item starts with the "unrecognized" icon, text and remark code. For example, i = 2
        // gives the car item with remark "b2".
        for (int i = 0; i < 4; i++) {
            BaseItemInfo itemInfo = new BaseItemInfo();
            itemInfo.setIconRes(R.drawable.icon_ai_unrecognized);
            if (i ==0){
                itemInfo.setContent(getString(R.string.feedback_person_unrecognized));
                itemInfo.setRemark("a2");
            }else if (i == 1){
                itemInfo.setContent(getString(R.string.feedback_pet_unrecognized));
                itemInfo.setRemark("c2");
            }else if (i == 2){
                itemInfo.setContent(getString(R.string.feedback_car_unrecognized));
                itemInfo.setRemark("b2");
            }else {
                itemInfo.setContent(getString(R.string.feedback_package_unrecognized));
                itemInfo.setRemark("d2");
            }
            itemInfoList.add(itemInfo);
        }

        // detected objects turn their entry into a "mistaken" feedback item
        if (alarmMessage != null) {
            List<AiInfo> aiInfoList = alarmMessage.getAiInfoList();
            if (aiInfoList != null && aiInfoList.size() > 0) {
                AiInfo aiInfo = aiInfoList.get(0);
                List<AiInfo.RectInfo> rectInfoList = aiInfo.rectInfoList;
                if (rectInfoList != null && rectInfoList.size() > 0) {
                    for (AiInfo.RectInfo rectInfo : rectInfoList) {
                        // Only the first AiInfo is read. Unknown names are skipped, and repeated
                        // names rewrite the same item. With rects person and car, items 0 and 2
                        // get remarks "a1" and "b1", while pet and package keep "c2" and "d2".
                        switch (rectInfo.name) {
                            case "person":
                                itemInfoList.get(0).setIconRes(R.drawable.icon_ai_person);
                                itemInfoList.get(0).setContent(getString(R.string.feedback_person_mistaken));
                                itemInfoList.get(0).setRemark("a1");
                                break;
                            case "pet":
                                itemInfoList.get(1).setIconRes(R.drawable.icon_ai_pet);
                                itemInfoList.get(1).setContent(getString(R.string.feedback_pet_mistaken));
                                itemInfoList.get(1).setRemark("c1");
                                break;
                            case "car":
                                itemInfoList.get(2).setIconRes(R.drawable.icon_ai_car);
                                itemInfoList.get(2).setContent(getString(R.string.feedback_car_mistaken));
                                itemInfoList.get(2).setRemark("b1");
                                break;
                            case "packageAi":
                                itemInfoList.get(3).setIconRes(R.drawable.icon_ai_package);
                                itemInfoList.get(3).setContent(getString(R.string.feedback_package_mistaken));
                                itemInfoList.get(3).setRemark("d1");
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (title != null) {
            title.setText(getString(R.string.user_feedback));
        }
        recyclerView = findViewById(R.id.recyclerView);
        image = findViewById(R.id.image);
        etContent = findViewById(R.id.etContent);
        ivOtherCheck = findViewById(R.id.ivOtherCheck);
        cbPolicy = findViewById(R.id.cbPolicy);
        tvPolicy = findViewById(R.id.tvPolicy);
        btnAdd = findViewById(R.id.btnAdd);

        Glide.with(this).load(alarmMessage.getImageUrl1()).into(image);

        adapter = new ImageFeedbackAdapter(itemInfoList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Toggles the tapped item and redraws only that row. The flags live on the same objects as
        // itemInfoList, which submit reads.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            BaseItemInfo itemInfo = adapter.getData().get(position);
            itemInfo.setCheck(!itemInfo.isCheck());
            adapter.notifyItemChanged(position);
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text checks "other" and clearing the text unchecks it. The text is
                // stored as the remark either way.
                select(!TextUtils.isEmpty(s.toString()));
                otherInfo.setRemark(s.toString());
            }
        });
        ivOtherCheck.setOnClickListener((v) -> {
            // The icon toggles "other" by hand, so text can stay in the field while "other" is
            // unchecked. That text is then not sent.
            select(!otherInfo.isCheck());
        });
        cbPolicy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Submit can only be pressed while the policy box is checked.
                btnAdd.setEnabled(isChecked);
            }
        });

        String protocolText = getString(R.string.ai_feedback_protocol);

        int colorMain = getResources().getColor(R.color.color_main);
        // The protocol string takes two placeholders, which wrap part of it in underline and font
        // tags carrying the main color value, so that part renders as a link.
        tvPolicy.setText(Html.fromHtml(String.format(Locale.CHINA, protocolText, "<u><font " + "color='" + colorMain + "'>", "</font></u>")));
        tvPolicy.setOnClickListener(v -> {
            CommonUtils.getLangType(ImageFeedbackActivity.this);
            CommonWebViewActivity.createWebView(this, "protocol_EN.html", getResources().getString(R.string.user_register_privacy_agreement), 0);
        });
        if (isFeedback) {
            btnAdd.setText(getString(R.string.device_feedback_again));
        }
        btnAdd.setOnClickListener(v -> {
            // Rebuilt on each press from the checked items in list order. For example, if person
            // was detected and items 0 and 2 are checked, type becomes the JSON of ["a1","b2"].
            typeList.clear();
            for (BaseItemInfo itemInfo : itemInfoList) {
                if (itemInfo.isCheck()) {
                    typeList.add(itemInfo.getRemark());
                }
            }
            String type = GsonUtil.toJson(typeList);
            String question = "";
            // The question is taken only when "other" is checked, and it may still be empty here.
            if (otherInfo.isCheck()) {
                question = otherInfo.getRemark();
                if (typeList.size() <= 0 && TextUtils.isEmpty(question)) {
                    showToast(getString(R.string.toast_null_question_detail));
                }
            }
            // A submit needs at least one checked category or a non-empty question. Otherwise it
            // stops before any request is made.
            if (typeList.size() <= 0 && TextUtils.isEmpty(question)) {
                showToast(getString(R.string.ai_feedback_tip));
                return;
            }
            FenrofenUser.getInstance().feedbackAlarmImage(String.valueOf(alarmMessage.getDeviceID()), String.valueOf(alarmMessage.getMsgID()), type, question, new IBaseModelCallback<Object>() {
                @Override
                public void onFailed(int i, String s) {
                    // These two codes show the same tip as an empty form. Any other failure shows
                    // the message from the server.
                    if (-102048 == i || -102052 == i) {
                        showToast(getString(R.string.ai_feedback_tip));
                    } else {
                        showToast(s);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    // aiFeedback runs only on the first submission for this alarm.
                    if (!isFeedback) {
                        CommonUtils.aiFeedback(ImageFeedbackActivity.this, String.valueOf(alarmMessage.getMsgID()));
                    }
                    // The flag is stored before finish, so reopening the same alarm shows the
                    // "again" text. RESULT_OK is what the caller sees from startActivityForResult.
                    saveFeedback(String.valueOf(alarmMessage.getDeviceID()), String.valueOf(alarmMessage.getMsgID()));
                    setResult(RESULT_OK, new Intent());
                    showToast(getString(R.string.feeback_success));
                    finish();
                }
            });
        });
    }

    /**
     * The key joins user ID, device ID and message ID with no separator. For example, user 7,
     * device 12 and message 345 give "712345". Nothing is stored when there is no user info.
     */
    final void saveFeedback(String deviceID, String msgID) {
        if (FenrofenUser.getInstance().getUserInfo() != null) {
            MMKVUtil.setData(FenrofenUser.getInstance().getUserInfo().getUserID() + deviceID + msgID, 1);
        }
    }

    /**
     * True only when the stored value for the same key is 1. It is false when there is no user
     * info or nothing was stored.
     */
    private boolean isFeedback(String deviceID, String msgID) {
        if (FenrofenUser.getInstance().getUserInfo() != null) {
            return MMKVUtil.getIntData(FenrofenUser.getInstance().getUserInfo().getUserID() + deviceID + msgID) == 1;
        }
        return false;
    }

    /**
     * Keeps otherInfo's checked flag and the circle icon in step. Both the text watcher and the
     * icon click go through here.
     */
    private void select(boolean check) {
        if (check) {
            otherInfo.setCheck(true);
            ivOtherCheck.setImageResource(R.drawable.ic_checkbox_circle_small_p);
        } else {
            otherInfo.setCheck(false);
            ivOtherCheck.setImageResource(R.drawable.ic_checkbox_circle_small_n);
        }
    }
}
