/*
 * Collects a support request: a problem category, device name and serial, an email, a description
 * and optional photos, then sends it through the Fenrofen user SDK. Intent extras pick the mode:
 * with a non-empty topic the screen is a follow-up and hides the creation section; without one it
 * is a new request that needs a category. Photos come from the camera or the picker into
 * imageList, which keeps an empty "add" placeholder as its last entry. On submit, the photos are
 * uploaded one at a time to object storage, their URLs are joined into ossUrl, and then the
 * matching submit call runs.
 */
package com.dormelin.weeye.view.activity.customer;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.fenrofen.base.base.adapter.QuestionALLAdapter;
import com.fenrofen.base.entity.app_bean.QuestionInfo;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.CustomUiManager;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.NoDoubleClickUtil;
import com.fenrofen.base.util.OssUtils;
import com.fenrofen.base.util.ToastUtils;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.BaseDeviceInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.utils.Logger;
import com.dormelin.weeye.R;
import com.dormelin.weeye.view.activity.user.TakePhotoActivity;
import com.dormelin.weeye.view.adapter.ProblemPhotoAdapter;
import com.dormelin.weeye.view.adapter.SelectCameraTwoAdapter;
import com.dormelin.weeye.view.pop.SelectPhotoPop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProblemFeedbackActivity extends TakePhotoActivity {
    /**
     * Set by showSelectPhotoPop from the position it receives, then passed to selectPhoto as the
     * most images that can be picked.
     */
    private  int             imgNumber= 1;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private EditText etFeedback;
    private  TakePhoto    takePhoto;
    /**
     * Shown by the horizontal photo strip. Its last entry is the empty-path placeholder, so the
     * real photos sit at indices 0 to size-2 and size()>1 means at least one real photo.
     */
    private  List<TImage> imageList;
    private  ProblemPhotoAdapter adapter;
    private SelectPhotoPop selectPhotoPop;
    private TextView et_question;
    private TextView mTvSubmit;
    /**
     * Chosen category as 1-based position in questionInfos; 0 means nothing chosen yet, and a new
     * request is refused in that state.
     */
    private int question=0;
    private String sn ="";
    private String deviceName="";
    private String email;
    private String content;
    private int cloudType;
    private String ossUrl;
    private OssUtils.OssType ossType;
    private ScrollView mScrollView;
    private View mVTop;
    private LinearLayout mLlSelectDevice;
    private PopupWindow selectQuestionPop;
    private List<QuestionInfo> questionInfos;
    private List<BaseDeviceInfo> deviceList;
    private PopupWindow selectdevicePop;
    private TextView mTvDevice;
    private LinearLayout mLlSelectQuestion;
    private EditText mTvDeviceSn;
    private LinearLayout mLlSelectDeviceSn;
    private EditText mEtEmail;
    private LinearLayout mLlLink;
    private String tp;
    private String topic;
    /**
     * True for a new request, which is sent with uploadProblemFeedback; false for a follow-up on
     * an existing topic, which is sent with uploadOtherProblemFeedback.
     */
    private boolean isFirstCreat ;
    private LinearLayout mLlCreate;
    /**
     * Passed through to the new-request submit unchanged; "N" unless the intent supplies another
     * value.
     */
    private String buildDefault = "N";
    /**
     * When set, the serial field cannot take focus and the device picker does not open, so the
     * device given by the intent stays in use.
     */
    private boolean isfixed = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback);
        CustomUiManager.initStatusBar(this,toolbarLayout);
        inflater = LayoutInflater.from(ProblemFeedbackActivity.this);
        setTitle(getString(R.string.user_feedback));
        initView();
        takePhoto  = getTakePhoto();
        // Storage target comes from the intent: 1, which is also the default, selects ALI; any
        // other value selects AWS.
        cloudType = getIntent().getIntExtra("KEY_CUS_CLOUDTYPE",1);
        if (cloudType == 1){
            ossType = OssUtils.OssType.ALI;
        }else {
            ossType = OssUtils.OssType.AWS;
        }
        imageList = new ArrayList<>();
        // Starts the list with only the placeholder, so the strip first shows just the add slot.
        imageList.add(TImage.of(""));
        adapter = new ProblemPhotoAdapter(ProblemFeedbackActivity.this,imageList);
        LinearLayoutManager manager=new LinearLayoutManager(ProblemFeedbackActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initView() {

        mScrollView= findViewById(R.id.scroll_view);
        etFeedback = findViewById(R.id.et_feedback);
        recyclerView = findViewById(R.id.recyclerView);
        mLlSelectQuestion = findViewById(R.id.ll_select_question);
        et_question = findViewById(R.id.et_question);
        mTvSubmit = findViewById(R.id.tv_submit);
        mVTop = findViewById(R.id.v_top);
        mTvDevice = findViewById(R.id.tv_device);
        mLlSelectDeviceSn = findViewById(R.id.ll_select_device_sn);
        mTvDeviceSn =findViewById(R.id.tv_device_sn);
        mLlLink = findViewById(R.id.ll_link);
        mLlSelectDevice = findViewById(R.id.ll_select_device);
        mEtEmail = findViewById(R.id.et_email);
        mLlCreate = findViewById(R.id.ll_create);
        // Serial, device type and build flag from the intent are the starting values; picking a
        // device later replaces sn and tp.
        sn = getIntent().getExtras().getString("snNum","");
        tp = getIntent().getExtras().getString("KEY_CUS_TP","");
        buildDefault = getIntent().getExtras().getString("buildDefault","N");
        isfixed = getIntent().getExtras().getBoolean("WEBVIEW_FIXED", false);
        if (isfixed) {
            mTvDeviceSn.setFocusable(false);
        }
        // Six fixed categories. Item i in this list is sent as category i+1.
        questionInfos = new ArrayList<>();
        questionInfos.add(new QuestionInfo(getString(R.string.user_feedback_issue_1),0));
        questionInfos.add(new QuestionInfo(getString(R.string.user_feedback_issue_2),0));
        questionInfos.add(new QuestionInfo(getString(R.string.user_feedback_issue_3),0));
        questionInfos.add(new QuestionInfo(getString(R.string.user_feedback_issue_4),0));
        questionInfos.add(new QuestionInfo(getString(R.string.user_feedback_issue_5),0));
        questionInfos.add(new QuestionInfo(getString(R.string.user_feedback_issue_6),0));
        topic = getIntent().getExtras().getString("topic","");
        // A non-empty topic means a follow-up, so device selection and category are hidden and not
        // checked on submit.
        if (!TextUtils.isEmpty(topic)){
            isFirstCreat = false;
            mLlCreate.setVisibility(View.GONE);
        }else {
            isFirstCreat = true;
            mLlCreate.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("KEY_CUS_NAME",""))){
                deviceName = getIntent().getExtras().getString("KEY_CUS_NAME","");
                mTvDevice.setText(deviceName);
            }
            if (!TextUtils.isEmpty(sn)){
                mTvDeviceSn.setText(sn);
            }
        }
        // Lets the description wrap across several lines instead of scrolling sideways.
        etFeedback.setSingleLine(false);
        etFeedback.setHorizontallyScrolling(false);
        etFeedback.setHint(getResources().getString(R.string.user_feekback_suggest)+" ("+getResources().getString(R.string.user_feedback_router_desc)+")");

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NoDoubleClickUtil ignores a quick second tap, so one press sends one submission.
                if (!NoDoubleClickUtil.isDoubleClick()) {
                    uploadFeedback();
                }
            }
        });
        mLlSelectQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtil.isDoubleClick()) {
                    showSelectQuestionPop();
                }
            }
        });

        mLlSelectDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The device picker is blocked while the device is fixed by the intent.
                if (!NoDoubleClickUtil.isDoubleClick() && !isfixed) {
                    getDeviceList();
                }

            }
        });

    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Log.i("tag","-----"+msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Removes the trailing placeholder, appends the new images, then adds the placeholder back
        // so it stays last. For example [p] plus two results gives [a, b, p].
        imageList.remove(imageList.size()-1);
        List<TImage> images = result.getImages();
        imageList.addAll(images);
        imageList.add(TImage.of(""));
        adapter.notifyDataSetChanged();
    }

    /**
     * Removing the placeholder index would break the rule that the last entry is the add slot, so
     * callers should pass only photo positions.
     */
    public void deletePhoto(int position){
        imageList.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the multi-picker capped at num images, compressing each to at most 500*1024 = 512000
     * bytes with no compress dialog.
     */
    public void selectPhoto(int num){//选择图片
        takePhoto = getTakePhoto();
        CompressConfig config =new CompressConfig.Builder()
                .setMaxSize(500*1024)
                .create();
        takePhoto.onEnableCompress(config,false);
        takePhoto.onPickMultiple(num);//多图选择

    }

    /**
     * Writes the capture to a new cache file named by the current millisecond time, creating the
     * parent folder first if needed. The result comes back through takeSuccess.
     */
    public void takePhoto(){
        File file = new File(FileUtil.getInstance().getCacheImagePath() + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(getTakePhoto());
        configTakePhotoOpthion(getTakePhoto());
        // Capture runs on the takePhoto field, which onCreate set from getTakePhoto, while the
        // compress and option settings were applied to getTakePhoto().
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * Capture compression limits each image to 512000 bytes and a pixel limit of 800, stricter
     * than the picker path, which sets only the size limit.
     */
    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(500*1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOpthion(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);

        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Builds a new full-screen popup on each call, listing questionInfos. Tapping the shaded area
     * or cancel closes it, and tapping a row stores the category and shows its text in the field.
     */
    private void showSelectQuestionPop() {
        final View popView = LayoutInflater.from(this).inflate(R.layout.pop_select_question_all, null, false);
        selectQuestionPop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        selectQuestionPop.setOutsideTouchable(true);
        selectQuestionPop.setFocusable(true);
        RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
        View vTran = popView.findViewById(R.id.v_tran);
        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        tvTitle.setText(ProblemFeedbackActivity.this.getResources().getString(R.string.com_customer_select_question_classification));
        final QuestionALLAdapter adapter = new QuestionALLAdapter(questionInfos,this);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(ProblemFeedbackActivity.this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ProblemFeedbackActivity.this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(ProblemFeedbackActivity.this, R.drawable.shape_divider_vertical));
        recyclerView.addItemDecoration(dividerItemDecoration);
        vTran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectQuestionPop.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectQuestionPop.dismiss();
            }
        });
        adapter.setOnItemClickListener(new QuestionALLAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Shifts to 1-based so 0 can keep meaning no choice; the third row is sent as 3.
                question = position+1;
                et_question.setText(questionInfos.get(position).getQuestion());
                et_question.setTextColor(getResources().getColor(R.color.font_dark));
                selectQuestionPop.dismiss();
            }
        });

        // Anchored under mVTop with no offset.
        selectQuestionPop.showAsDropDown(mVTop,0,0);

    }
    /**
     * Device list is fetched once and reused. If the fetch returns no devices, the cache stays
     * empty and the next tap fetches again. On error, a toast shows and no popup opens.
     */
    private void getDeviceList() {
        if (deviceList != null && deviceList.size()>0) {
            showSelectDevicePop();
        } else {
            showLoading();
            FenrofenUser.getInstance().getDeviceList(new IDevListCallback() {
                @Override
                public void onSuccess(FenrofenDevice fenrofenDevice) {
                    dismissLoading();
                    // Concatenates every device family in this order: NVRs, IPCs, doorbells, voice
                    // bells, fourth-generation, battery and flight cameras. Popup positions index
                    // into this combined list.
                    deviceList = new ArrayList<>();
                    deviceList.addAll(fenrofenDevice.getNvrs());
                    deviceList.addAll(fenrofenDevice.getIpcs());
                    deviceList.addAll(fenrofenDevice.getDoorBells());
                    deviceList.addAll(fenrofenDevice.getVoiceBells());
                    deviceList.addAll(fenrofenDevice.getFourthGenerations());
                    deviceList.addAll(fenrofenDevice.getBatteryCameras());
                    deviceList.addAll(fenrofenDevice.getFlightCameras());
                    showSelectDevicePop();

                }

                @Override
                public void onError(int code, String error) {
                    dismissLoading();
                    ToastUtils.getInstance().showToast(error);
                }
            });
        }
    }
    /**
     * Reuses the question popup layout but shows devices in a two-column grid, or the no-device
     * panel when the list is empty.
     */
    private void showSelectDevicePop() {
        final View popView = LayoutInflater.from(this).inflate(R.layout.pop_select_question_all, null, false);
        selectdevicePop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        selectdevicePop.setOutsideTouchable(true);
        selectdevicePop.setFocusable(true);
        RecyclerView recyclerView = popView.findViewById(R.id.recyclerView);
        View vTran = popView.findViewById(R.id.v_tran);
        TextView tvCancel = popView.findViewById(R.id.tv_cancel);
        TextView tvTitle = popView.findViewById(R.id.tv_title);
        RelativeLayout rl_no_device = popView.findViewById(R.id.rl_no_device);
        tvTitle.setText(ProblemFeedbackActivity.this.getResources().getString(R.string.add_my_camera));
        if (deviceList.size() > 0) {
            rl_no_device.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            SelectCameraTwoAdapter cameraAdapter = new SelectCameraTwoAdapter(this,deviceList);
            recyclerView.setAdapter(cameraAdapter);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            cameraAdapter.setOnItemClickListener(new SelectCameraTwoAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Picking a device replaces the name, serial and type that the new-request
                    // submit sends, and writes the serial into the editable field, which
                    // uploadFeedback reads back.
                    BaseDeviceInfo info = deviceList.get(position);
                    deviceName=info.getDeviceName();
                    sn = info.getSnNum();
                    mTvDevice.setText(deviceName);
                    mTvDeviceSn.setText(sn);
                    tp = info.getTp();
                    selectdevicePop.dismiss();
                }
            });

        } else {
            rl_no_device.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        vTran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectdevicePop.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectdevicePop.dismiss();
            }
        });
        selectdevicePop.showAsDropDown(mVTop,0,0);

    }
    /**
     * Shows the take-or-pick sheet at the bottom of the scroll view and remembers position for a
     * later pick.
     */
    public void showSelectPhotoPop(int position){
        selectPhotoPop = new SelectPhotoPop(ProblemFeedbackActivity.this, itemsOnClick);
        selectPhotoPop.showAtLocation(findViewById(R.id.scroll_view), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        this.imgNumber= position;
    }

    /**
     * Replaces the category list that later popups and category lookups use; the category number
     * sent still comes from the tapped position.
     */
    public void update(List<QuestionInfo> questionInfos) {
        this.questionInfos = questionInfos;
    }

    /**
     * Sheet button handler. It closes the sheet first, then starts capture or a pick limited to
     * imgNumber; other ids only close it.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            selectPhotoPop.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    //拍照
                    takePhoto();
                    break;
                case R.id.btn_pick_photo:
                    //选择图片
                    selectPhoto(imgNumber);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Validation order: for a new request, category first, then the serial read from the field,
     * then the description for both modes. A blank description stops here before the loading state
     * starts.
     */
    private void uploadFeedback() {
        if (isFirstCreat){
            if (question == 0){
                ToastUtils.getInstance().showToast(getResources().getString(R.string.com_customer_select_question_classification));
                return;
            }
            // The field's current text wins over any serial from the intent or picker, so user
            // edits are what gets sent.
            sn = mTvDeviceSn.getText().toString().trim();
            if (TextUtils.isEmpty(sn)){
                showToast(getString(R.string.user_feedback_write_sn));
            }
        }
        email = mEtEmail.getText().toString().trim();

        content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            CommonUtils.showToast(getString(R.string.toast_null_question_detail));
            return;
        }
        // Reset so URLs from an earlier failed attempt are not sent again.
        ossUrl ="";
        showLoading();
        // With real photos the upload chain starts at index 0 and submits when it ends; otherwise
        // the request goes out straight away with an empty ossUrl.
        if (imageList.size()>1){
            upLoadOSSPic(0);
        }else {
            if (isFirstCreat){
                uploadProblemFeedback();
            }else {
                uploadOtherProblemFeedback();
            }
        }

    }

    /**
     * Uploads photo index, appends its URL to ossUrl, then calls itself for index+1. Each upload
     * starts only after the one before it succeeds, so URLs stay in photo order.
     */
    private void upLoadOSSPic(int index){
        final int position = index;
        String filePath = imageList.get(position).getPath();
        String fileName = OssUtils.getCustomerOssObjectName(OssUtils.OssInterfaceType.CustomerService, filePath);
        OssUtils.upLoadCustomerOss(ossType, new File(filePath), fileName, new IBaseModelCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Logger.i("TAG","--->uploadProblemFeedback: success--OSS" +s);
                // size()-2 is the last real photo. With three photos (size 4), index 2 ends the
                // chain and ossUrl becomes "u0,u1,u2" before submitting.
                if (position == imageList.size()-2){
                    if (TextUtils.isEmpty(ossUrl)){
                        ossUrl = s;
                    }else {
                        ossUrl = ossUrl+","+s;
                    }
                    if (isFirstCreat){
                        uploadProblemFeedback();
                    }else {
                        uploadOtherProblemFeedback();
                    }
                }else {
                    if (TextUtils.isEmpty(ossUrl)){
                        ossUrl = s;
                    }else {
                        ossUrl = ossUrl+","+s;
                    }
                    upLoadOSSPic(position+1);
                }
            }

            @Override
            public void onFailed(int errCode ,String error) {
                dismissLoading();
                ToastUtils.getInstance().showToast(error);
            }
        });

    }

    /**
     * On success the screen closes. On error it stays open with the input intact and shows the error.
     */
    private void uploadProblemFeedback(){
        // The new request sends the serial, type, description, category number, photo URLs, device
        // name, email and build flag.
        FenrofenUser.getInstance().uploadProblemFeedback(sn, tp,content, question, ossUrl, deviceName,email,buildDefault, new IStringResultCallback() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                CommonUtils.showToast(getString(R.string.toast_feedback_success));
                finish();
            }

            @Override
            public void onError(int i, String s) {
                dismissLoading();
                ToastUtils.getInstance().showToast(s);
            }
        });
    }
    /**
     * Sends a follow-up on the existing topic with only the description, photo URLs and email. As
     * with a new request, success closes the screen and an error keeps it open with a toast.
     */
    private void uploadOtherProblemFeedback(){

        FenrofenUser.getInstance().uploadOtherProblemFeedback(topic,content, ossUrl,email, new IStringResultCallback() {
            @Override
            public void onSuccess(String s) {
                dismissLoading();
                CommonUtils.showToast(getString(R.string.toast_feedback_success));
                finish();
            }

            @Override
            public void onError(int i, String s) {
                dismissLoading();
                ToastUtils.getInstance().showToast(s);
            }
        });
    }
}
