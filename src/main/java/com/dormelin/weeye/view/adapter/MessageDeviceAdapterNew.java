/*
 * Turns device alarm messages into list rows and runs the list's edit-and-delete mode. convert
 * draws each row from one DeviceAlarmMessage: icons and text colour from the read flag and alert
 * type, a type label, a clock time, AI badges and a preview image chosen from several URL fields.
 * Selection lives in each message's del flag, where 2 marks a row selected, and changeStatus,
 * getSelectDeviceList, isSelectAll and clearDelData all read or write that flag. Once an item
 * listener is set, tapping a row marks the message read and opens a feedback or preview screen
 * through the fragment. setCameraInfo must be called before any row is created, because the holder
 * constructor reads cameraInfo without a null check, and some binding paths read it too.
 */
package com.dormelin.weeye.view.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.binioter.guideview.GuideBuilder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.util.DisplayUtil;
import com.fenrofen.base.util.FileUtil;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.base.util.StringUtil;
import com.fenrofen.base.util.db.AlertMsgDb;
import com.fenrofen.base.view.GuideComponentFifth;
import com.fenrofen.base.view.GuideComponentSixth;
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter;
import com.fenrofen.base.view.recyclerview.BaseViewHolder;
import com.fenrofen.sdk.bean.AiInfo;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.dormelin.weeye.R;
import com.dormelin.weeye.presenter.device.MessageDeviceContract;
import com.dormelin.weeye.view.activity.message.ImageFeedbackActivity;
import com.dormelin.weeye.view.activity.message.ImagePagerActivity;
import com.dormelin.weeye.view.fragment.MessageDeviceFragment;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import org.joda.time.DateTime;

public class MessageDeviceAdapterNew extends BaseQuickAdapter<DeviceAlarmMessage, MessageDeviceAdapterNew.MsgHolderView> {

    /**
     * Read by convert and by the item click wrapper. setEditStatus does not redraw rows, so the
     * caller must refresh the list after switching modes.
     */
    private boolean isEditStatus;//是否是编辑状态
    private AlertMsgDb mAlertMsgDb;

    /**
     * Also cast to Fragment in play and to MessageDeviceFragment in the guide methods, so those
     * calls need this view to be that fragment.
     */
    private final MessageDeviceContract.View mFragment;
    private Context context;
    private boolean isFirst = true;
    private boolean isAlarmVideoExist = true;

    /**
     * Supplies the 12-hour switch (getTtp), the serial used for marked image downloads and the
     * preview width rule (getBps2).
     */
    private CameraInfo cameraInfo;
    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
    public MessageDeviceAdapterNew(Context context, MessageDeviceContract.View fragment) {
        super(R.layout.item_message_detail_new);
        this.context = context;
        mFragment = fragment;
    }

    /**
     * Returns false at the first message whose flag is 1 or 0, so true means every flag holds some
     * other value, such as 2. An empty list gives true.
     */
    public boolean isSelectAll() {
        for (int i = 0; i < getDataCount(); i++) {

            if (getData().get(i).getDelMsgFlag() == 1 || getData().get(i).getDelMsgFlag() == 0)
                return false;
        }
        return true;
    }

    /**
     * Collects the flag-2 messages in list order. With no data it returns an empty list, never
     * null.
     */
    public List<DeviceAlarmMessage> getSelectDeviceList() {
        List<DeviceAlarmMessage> selectDeviceList = new ArrayList<>();
        if (getData() != null && getData().size() > 0) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).getDelMsgFlag()==2){
                    selectDeviceList.add(getData().get(i));
                }
            }

        }
        return selectDeviceList;
    }

    /**
     * Writes the same flag onto every message, for example 2 to select all rows, then redraws all
     * rows so the selection marks update.
     */
    public void changeStatus(int status) {
        for (DeviceAlarmMessage deviceMessage : getData()) {

            deviceMessage.setDelMsgFlag(status);
        }
        notifyDataSetChanged();
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    public void setEditStatus(boolean editStatus) {
        isEditStatus = editStatus;
    }

    /**
     * Changes only the selected (flag 2) messages to read, and only in memory. It writes nothing
     * to AlertMsgDb and does not redraw rows.
     */
    public void setMarkRead(String isRed) {
        if (getData() == null || getData().size() == 0)
            return;
        List<DeviceAlarmMessage> selectList = getSelectDeviceList();
        for (DeviceAlarmMessage alarmInfo : selectList) {

            alarmInfo.setIsRead("Y");
        }
    }

    @Override
    protected void convert(MsgHolderView holder, DeviceAlarmMessage item) {
        // getIsRead must not be null. Exactly "N" counts as unread and picks the _1 icon set and
        // the unread time colour; any other value picks the _0 set and light gray.
        if (!item.getIsRead().isEmpty() && item.getIsRead().equals("N")) {
            holder.txt_time_v.setTextColor(ContextCompat.getColor(mContext, R.color.text_message_unread));
            if (item.getImageAlertType() == 9) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_sb_1);
            } else if (item.getImageAlertType() == 2 || item.getImageAlertType() == 1) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_move_1);
            } else if (item.getImageAlertType() == 7) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_cry_1);
            } else if (item.getImageAlertType() == 6) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_noise_1);
            } else if (item.getImageAlertType() == 8) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_face_1);
            } else if (item.getImageAlertType() == 3) {
                // For an unread type-3 message the icon also shows whether the call was answered
                // (bell_guest_1) or not (bell_guest_2). Once read, both cases use bell_guest_0.
                if (isCallAnswered(item)) {
                    holder.btn_paly.setImageResource(R.drawable.ic_alarm_bell_guest_1);
                } else {
                    holder.btn_paly.setImageResource(R.drawable.ic_alarm_bell_guest_2);
                }
            } else if (item.getImageAlertType() == 10) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_device_destroyed_1);
            } else {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_move_1);
            }
        } else {
            holder.txt_time_v.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
            if (item.getImageAlertType() == 9) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_sb_0);
            } else if (item.getImageAlertType() == 2 || item.getImageAlertType() == 1) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_move_0);
            } else if (item.getImageAlertType() == 7) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_cry_0);
            } else if (item.getImageAlertType() == 6) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_noise_0);
            } else if (item.getImageAlertType() == 8) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_face_0);
            } else if (item.getImageAlertType() == 3) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_bell_guest_0);
            } else if (item.getImageAlertType() == 10) {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_device_destroyed_0);
            } else {
                holder.btn_paly.setImageResource(R.drawable.ic_alarm_move_0);
            }
        }
        // The play marker over the picture follows the read state too; btn_paly keeps the type icon.
        if (!item.getIsRead().isEmpty() && item.getIsRead().equals("N")) {

            holder.setImageResource(R.id.iv_video_play, R.drawable.ic_message_play_n);
        } else {

            holder.setImageResource(R.id.iv_video_play, R.drawable.ic_message_play_p);
        }
        // Only type 3 shows the extra line: the callback user plus an "answered" text in gray, or
        // a missed-call notice in the unread colour when no callback user is set.
        if (item.getImageAlertType() == 3) {

            if (isCallAnswered(item)) {
                holder.tv_type_extra.setText(item.getCallbackUser() + " " + mContext.getString(R.string.answered_call));
                holder.tv_type_extra.setTextColor(ContextCompat.getColor(mContext, R.color.light_gray));
            } else {

                holder.tv_type_extra.setTextColor(ContextCompat.getColor(mContext, R.color.text_message_unread));
                holder.tv_type_extra.setText(R.string.missed_call);
            }
            holder.tv_type_extra.setVisibility(View.VISIBLE);
        } else {

            holder.tv_type_extra.setVisibility(View.GONE);
        }
        // Outside edit mode the type icon shows and the preview takes taps. In edit mode the
        // selection mark replaces the icon and the preview is disabled.
        if (!isEditStatus()) {

            holder.btn_paly.setVisibility(View.VISIBLE);
            holder.select_img.setVisibility(View.GONE);
            holder.img_pre.setEnabled(true);
        } else {

            holder.img_pre.setEnabled(false);
            // Flag 1 draws the unselected mark and any other flag draws the selected one.
            if (item.getDelMsgFlag() == 1) {

                holder.btn_paly.setVisibility(View.GONE);
                holder.select_img.setVisibility(View.VISIBLE);
                holder.select_img.setImageResource(R.drawable.icon_alert_no_select);
            } else {

                holder.btn_paly.setVisibility(View.GONE);
                holder.select_img.setImageResource(R.drawable.icon_alert_selected);
                holder.select_img.setVisibility(View.VISIBLE);
            }
        }

        // Cleared first because holders are recycled: a face without a name and an unlisted type
        // set no label.
        holder.text_type_v.setText(null);
        if (item.getImageAlertType() == 1) {

            holder.text_type_v.setText(mContext.getString(R.string.device_setting_motion_detection));
        } else if (item.getImageAlertType() == 2) {

            holder.text_type_v.setText(mContext.getString(R.string.device_setting_motion_detection));
        } else if (item.getImageAlertType() == 3) {

            holder.text_type_v.setText(mContext.getString(R.string.device_visit));
            // A non-empty face name replaces the type-3 label. For type 8 the face name is the
            // only possible label.
            if (item.getFaceName() != null && !item.getFaceName().equals("")) {
                holder.text_type_v.setText(item.getFaceName());
            }
        } else if (item.getImageAlertType() == 6) {

            // If getDecibel returns 65, this builds the sound-detection label followed by " 65db".
            holder.text_type_v.setText(String.format(Locale.CHINA, "%s %s%s", mContext.getString(R.string.device_setting_sound_detection), item.getDecibel(), "db"));
        } else if (item.getImageAlertType() == 7) {

            holder.text_type_v.setText(R.string.device_setting_cry_detection);
        } else if (item.getImageAlertType() == 8) {

            if (item.getFaceName() != null && !item.getFaceName().equals("")) {
                holder.text_type_v.setText(item.getFaceName());
            }
        } else if (item.getImageAlertType() == 9) {

            holder.text_type_v.setText(R.string.device_call_message);
        } else if (item.getImageAlertType() == 10) {

            holder.text_type_v.setText(mContext.getString(R.string.toast_demolitions));
        } else if (item.getImageAlertType() == 11) {

            holder.text_type_v.setText(mContext.getString(R.string.device_setting_people_detection));
        }

        // createDate is split on spaces and only the second part, the clock time, is shown. A
        // value with no space leaves the time text unset.
        if (StringUtil.isNotNull(item.getCreateDate())) {

            String[] dateSplit = item.getCreateDate().split(" ");
            if (dateSplit.length >= 2) {

                // 12-hour output needs both the preference set to 1 and cameraInfo.getTtp() above
                // 0. cameraInfo is read only when the preference is on.
                if(PreferenceUtils.getInstance().getOpen12HourFormat() == 1 && cameraInfo.getTtp() > 0){

                    // The time needs three numeric colon-separated fields, or parsing throws. For
                    // example "14:05:09" gives 14, 5 and 9 and prints "02:05:09 PM"; the fixed
                    // date only carries the time and is never shown.
                    int hour = Integer.parseInt(dateSplit[1].split(":")[0]);
                    int min = Integer.parseInt(dateSplit[1].split(":")[1]);
                    int sec = Integer.parseInt(dateSplit[1].split(":")[2]);
                    DateTime dateTime = new DateTime(2020,1,1,hour,min,sec);

                    holder.txt_time_v.setText(dateTime.toString("hh:mm:ss a",Locale.ENGLISH));

                } else {

                    holder.txt_time_v.setText(dateSplit[1]);
                }

            }
        }
        //ai标
        List<String> aiInfoTypeList = item.getAiInfoTypeList();
        // All four badges are hidden first because holders are reused. A badge comes back only
        // when needFeedbackByAi holds and its type string appears in the list; unknown strings are
        // ignored.
        holder.ivAiPerson.setVisibility(View.GONE);
        holder.ivAiCar.setVisibility(View.GONE);
        holder.ivAiPet.setVisibility(View.GONE);
        holder.ivAiPackage.setVisibility(View.GONE);
        if (needFeedbackByAi(item) && aiInfoTypeList != null && aiInfoTypeList.size() > 0) {
            for (String type : aiInfoTypeList) {
                if ("person".equals(type)) {
                    holder.ivAiPerson.setVisibility(View.VISIBLE);
                } else if ("car".equals(type)) {
                    holder.ivAiCar.setVisibility(View.VISIBLE);
                } else if ("pet".equals(type)) {
                    holder.ivAiPet.setVisibility(View.VISIBLE);
                } else if ("packageAi".equals(type)) {
                    holder.ivAiPackage.setVisibility(View.VISIBLE);
                }
            }
        }
        // The preview source is the thumbnail first, then (when imgUrl is set) imageUrl1 or else
        // the first urList entry, else the bundled default. A ".jpgx1" marker found after the
        // first character sends the path to FileUtil.downloadAlertImage with the camera serial,
        // which needs cameraInfo.
        if (item.getTumbnailPic() != null && !item.getTumbnailPic().isEmpty()) {
            if (item.getTumbnailPic().indexOf(".jpgx1") > 0) {
                FileUtil.downloadAlertImage(mContext, item.getTumbnailPic(), cameraInfo.getSnNum(), holder.img_pre);
            } else {
                holder.img_pre.setImageURI(Uri.parse(item.getTumbnailPic()));
            }
        } else if (StringUtil.isNotNull(item.getImgUrl())) {
            if (TextUtils.isEmpty(item.getImageUrl1())) {
                if (item.getUrList().size() > 0) {
                    if (item.getUrList().get(0).indexOf(".jpgx1") > 0) {
                        FileUtil.downloadAlertImage(mContext, item.getUrList().get(0), cameraInfo.getSnNum(), holder.img_pre);
                    } else {
                        // Asks Fresco to decode the remote image resized toward 320x180, so a list
                        // thumbnail is not decoded at full size.
                        ImageRequest imageRequest =
                                ImageRequestBuilder.newBuilderWithSource(Uri.parse(item.getUrList().get(0)))
                                        .setResizeOptions(new ResizeOptions(320,180))
                                        .build();
                        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                                .setImageRequest(imageRequest)
                                .build();
                        holder.img_pre.setController(controller);
                    }
                }

            } else {
                if (item.getImageUrl1().indexOf(".jpgx1") > 0) {
                    Log.d("step--", "5");
                    FileUtil.downloadAlertImage(mContext, item.getImageUrl1(), cameraInfo.getSnNum(), holder.img_pre);
                } else {
                    Log.d("step--", "6");
                    BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, @Nullable final ImageInfo imageInfo, @Nullable Animatable anim) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }
                    };
                    // An imageUrl1 without the marker goes through FileUtil.getFileUri before
                    // loading, unlike the thumbnail path, which is parsed directly.
                    holder.img_pre.setImageURI(FileUtil.getFileUri(mContext, item.getImageUrl1()));
                }
            }

        } else {

            holder.img_pre.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/" + R.drawable.news_img_default_null));
        }
        holder.setVisible(R.id.iv_video_play, false);
        holder.btn_paly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays correct for a reused holder.
                // Headers are subtracted to get a data index; for example one header and layout
                // position 3 give index 2.
                mFragment.startPlay(holder.getLayoutPosition() - getHeaderLayoutCount());
            }
        });
    }

    /**
     * Shows the first of two chained guides. If either target view is missing or not yet laid out,
     * nothing is shown and no flag is saved. Otherwise both flags are saved before showing, and
     * dismissing this guide opens showMsgGuide2.
     */
    public void showMsgGuide(MsgHolderView holder){

        // only show once both guide target views have been laid out
        if(Preference.getPreference().msgDesView != null && Preference.getPreference().msgImgView != null && Preference.getPreference().msgDesView.getWidth() > 0 && Preference.getPreference().msgImgView.getWidth() > 0){
            PreferenceUtils.getInstance().setShowMsgGuide(true);
            PreferenceUtils.getInstance().init(context).setShowMineGuide(true);
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(Preference.getPreference().msgDesView)
                    .setAlpha(200)
                    .setHighTargetCorner(20)
                    .setHighTargetPadding(10);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {
                    showMsgGuide2(holder);
                }
            });
            builder.addComponent(new GuideComponentFifth());
            // requireActivity throws if the fragment is not attached when the guide is shown.
            builder.createGuide().show(((MessageDeviceFragment) mFragment).requireActivity());
        }
    }
    /**
     * Highlights msgImgView. It is reached from the first guide's dismiss and does not check that
     * view again, relying on the check made in showMsgGuide.
     */
    public void showMsgGuide2(MsgHolderView holder){
        PreferenceUtils.getInstance().init(context).setShowMineGuide(true);
        GuideBuilder builder1 = new GuideBuilder();
        builder1.setTargetView(Preference.getPreference().msgImgView)
                .setAlpha(200)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10);
        builder1.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
            }
        });
        builder1.addComponent(new GuideComponentSixth());
        builder1.createGuide().show(((MessageDeviceFragment) mFragment).requireActivity());
    }

    private boolean isHideVideoBtn(DeviceAlarmMessage item) {
        return !isAlarmVideoExist || item.getImageAlertType() == 6;
    }

    /**
     * An inner, not static, class, so it can read the adapter's cameraInfo and mContext. Its
     * annotated fields are filled by the generated binding class.
     */
    public class MsgHolderView extends BaseViewHolder {

        @BindView(R.id.select_img)
        public ImageView select_img;
        @BindView(R.id.iv_message_type)
        public ImageView btn_paly;
        @BindView(R.id.img_pre)
        public SimpleDraweeView img_pre;
        @BindView(R.id.time_info_h)
        public View info_h;
        @BindView(R.id.text_type_v)
        public TextView text_type_v;
        @BindView(R.id.txt_time_v)
        public TextView txt_time_v;
        @BindView(R.id.tv_type_extra)
        public TextView tv_type_extra;
        @BindView(R.id.layoutGuide)
        public View layoutGuide;
        //ai信息
        @BindView(R.id.ivAiPerson)
        public ImageView ivAiPerson;
        @BindView(R.id.ivAiCar)
        public ImageView ivAiCar;
        @BindView(R.id.ivAiPet)
        public ImageView ivAiPet;
        @BindView(R.id.ivAiPackage)
        public ImageView ivAiPackage;

        public MsgHolderView(View view) {
            super(view);
            // Narrows the preview to 100dp wide when getBps2 is non-empty. This throws if
            // cameraInfo has not been set yet.
            if (!TextUtils.isEmpty(cameraInfo.getBps2())) {
                ViewGroup.LayoutParams layoutParams = img_pre.getLayoutParams();

                layoutParams.width = DisplayUtil.dpToPx(mContext, 100);

                img_pre.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Splits the data into flag-2 messages, which are removed, and all others, which are kept in
     * their original order. Only the removed messages go to the background thread, so file
     * deletion stays off the calling thread.
     */
    public void clearDelData() {
        List<DeviceAlarmMessage> keptData = new ArrayList<>();
        List<DeviceAlarmMessage> deletedData = new ArrayList<>();

        for (DeviceAlarmMessage alarmInfo : getData()) {

            if (alarmInfo.getDelMsgFlag() != 2)
                keptData.add(alarmInfo);
            else
                deletedData.add(alarmInfo);
        }

        // 删除时同步删除本地图片缓存
        new Thread(() -> deleteImages(deletedData)).start();

        // Empties the adapter's current list before setNewData installs the kept messages as the
        // new data.
        getData().clear();
        setNewData(keptData);
    }

    /**
     * 删除本地图片缓存
     *
     * @param deleteMessages 删除的数据集合
     */
    private void deleteImages(List<DeviceAlarmMessage> deleteMessages) {
        List<String> imageList = new ArrayList<>();
        for (DeviceAlarmMessage deleteMsg : deleteMessages) {
            // 本地图片路径,需排除网络图片
            String imageUrl1 = deleteMsg.getImageUrl1();
            // Paths starting with "http" are remote and skipped. Both imageUrl1 and imageUrl2 are
            // checked, so one message can add two local paths.
            if (StringUtil.isNotNull(imageUrl1) && !imageUrl1.startsWith("http"))
                imageList.add(imageUrl1);
            String imageUrl2 = deleteMsg.getImageUrl2();
            if (StringUtil.isNotNull(imageUrl2) && !imageUrl2.startsWith("http"))
                imageList.add(imageUrl2);
        }

        FileUtil.deleterFiles(imageList);
    }

    public void setAlarmVideoExist(boolean alarmVideoExist) {
        isAlarmVideoExist = alarmVideoExist;
        notifyDataSetChanged();
    }

    /**
     * The caller's listener, if any, runs first. play follows only outside edit mode, so a tap in
     * edit mode reaches only the listener.
     */
    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener<DeviceAlarmMessage> listener) {
        super.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    listener.onItemClick(adapter, view, position);
                }
                if (isEditStatus) {
                    return;
                }
                play(position);
            }
        });
    }

    /**
     * position must be a valid index into getData(). The database is opened on first use, and the
     * read mark is written there before the in-memory flag changes.
     */
    private void play(int position) {
        DeviceAlarmMessage data = getData().get(position);
        if (mAlertMsgDb == null) {
            mAlertMsgDb = AlertMsgDb.getInstance(mContext);
        }
        mAlertMsgDb.updateAlertMsgIsRead(data.getMsgID());

        // 存储已读
        getData().get(position).setIsRead("Y");

        // 人脸/人形反馈
        if (needFeedbackByAi(data)) {
            // Messages with matching AI data go to ImageFeedbackActivity. All others open
            // ImagePagerActivity with the whole list and the tapped position.
            ImageFeedbackActivity.startImageFeedback((Fragment) mFragment, position, data);
        } else {
            // 进入图片详情页
            ImagePagerActivity.startImagePreview((Fragment) mFragment, position, getData());
        }

        // Redraws the tapped row so it switches to the read icon set and time colour.
        notifyItemChanged(position);
    }

    /**
     * 通过识别分值判断是否需要反馈
     */
    private boolean needFeedbackByScore(DeviceAlarmMessage data) {
        if (data == null) {
            return false;
        }

        // 阈值
        BigDecimal threshold = new BigDecimal("0.60");
        DecimalFormat df = new DecimalFormat("0.00");

        List<AiInfo> aiInfos = data.getAiInfoList();
        if (aiInfos != null && aiInfos.size() > 0) {
            for (AiInfo aiInfo : aiInfos) {
                List<AiInfo.RectInfo> rectInfos = aiInfo.rectInfoList;

                if (rectInfos != null && rectInfos.size() > 0) {
                    for (AiInfo.RectInfo rectInfo : rectInfos) {
                        // double -> String -> BigDecimal 保证格式统一
                        BigDecimal score = new BigDecimal(df.format(rectInfo.score));
                        if (score.compareTo(threshold) < 0) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 通过识别数据判断是否需要反馈
     */
    private boolean needFeedbackByAi(DeviceAlarmMessage data) {
        // Returns true when imageUrl1 is non-empty and contains the imgUrl of any AI entry. For
        // example, "/a/b/x.jpg" matches an entry whose imgUrl is "x.jpg".
        if (data == null || TextUtils.isEmpty(data.getImageUrl1())) {
            return false;
        }

        List<AiInfo> aiInfos = data.getAiInfoList();
        if (aiInfos != null && aiInfos.size() > 0) {
            for (AiInfo aiInfo : aiInfos) {
                if (data.getImageUrl1().contains(aiInfo.imgUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isCallAnswered(DeviceAlarmMessage data) {
        // A non-empty callback user is what counts a call as answered, both for the icons and for
        // the extra text line.
        return !TextUtils.isEmpty(data.getCallbackUser());
    }

}
