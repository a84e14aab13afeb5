package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One alarm of a device. imageAlertType is its kind (1, 2 motion, 3 doorbell call, 6 sound, 7 cry,
 * 8 face, 9 door sensor, 10 tamper, 11 person). The pictures are the comma list imgUrl and the
 * list urList; imageUrl1 and imageUrl2 are the first two as the phone shows them.
 */
public class DeviceAlarmMessage implements Serializable {
    private long msgID;
    private long deviceID;
    private int channel;
    /** yyyy-MM-dd HH:mm:ss */
    private String createDate;
    /** "N" unread, "Y" read. */
    private String isRead = "N";
    private int imageAlertType;
    private int msgTypeID;
    /** In a list being edited: 1 not selected, 2 selected. */
    private int delMsgFlag;
    private String imageUrl1;
    private String imageUrl2;
    private String imgUrl;
    private List<String> urList;
    private String tumbnailPic;
    /** Who answered a doorbell call (empty: missed). */
    private String callbackUser;
    private String faceName;
    private int decibel;
    private List<String> aiInfoTypeList;
    private List<AiInfo> aiInfoList;
    private boolean issecret;

    public long getMsgID() {
        return msgID;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public int getChannel() {
        return channel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getImageAlertType() {
        return imageAlertType;
    }

    public void setImageAlertType(int imageAlertType) {
        this.imageAlertType = imageAlertType;
    }

    public int getMsgTypeID() {
        return msgTypeID;
    }

    public void setMsgTypeID(int msgTypeID) {
        this.msgTypeID = msgTypeID;
    }

    public int getDelMsgFlag() {
        return delMsgFlag;
    }

    public void setDelMsgFlag(int delMsgFlag) {
        this.delMsgFlag = delMsgFlag;
    }

    public String getImageUrl1() {
        return imageUrl1;
    }

    public void setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public void setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getUrList() {
        if (urList == null) {
            urList = new ArrayList<>();
        }
        return urList;
    }

    public String getTumbnailPic() {
        return tumbnailPic;
    }

    public String getCallbackUser() {
        return callbackUser;
    }

    public String getFaceName() {
        return faceName;
    }

    public int getDecibel() {
        return decibel;
    }

    public List<String> getAiInfoTypeList() {
        return aiInfoTypeList;
    }

    public List<AiInfo> getAiInfoList() {
        return aiInfoList;
    }

    public boolean isIssecret() {
        return issecret;
    }

    public void setIssecret(boolean issecret) {
        this.issecret = issecret;
    }
}
