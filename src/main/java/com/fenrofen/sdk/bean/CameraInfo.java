package com.fenrofen.sdk.bean;

import com.fenrofen.sdk.common.DeviceType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One device of the account (camera, doorbell, chime, NVR channel, IoT device) as the cloud lists it. */
public class CameraInfo extends BaseDeviceInfo implements Serializable, Cloneable {
    private String deviceID;
    private String deviceName;
    private String snNum;
    private int devTypeID;
    private String familyId;
    private String roomName;
    private String deviceIcon;
    private int ver;
    private int pdt;
    private int afq;
    private int lwm;
    private int alp;
    private int roi;
    private int sla;
    private int fcb;
    private int rec;
    private int esd;
    private int flt;
    private int closePush;
    private int dcb;
    private int bcd;
    private int evs;
    private int sd;
    private int cst;
    private int vec;
    private int ptr;
    private int svc;
    private int ecs;
    private int cct;
    private int fcr;
    private int led;
    private int ttp;
    private int tmz;
    private int flk;
    private int flp;
    private int dnm;
    private int rae;
    private int men;
    private int lot;
    private int slp;
    private int rgb;
    private int rbt;
    private int ovf;
    private int vtk;
    private int bel;
    private int hmg;
    private int flm;
    private int nvrChannelId;
    private int nvrChannelType;
    private String tp;
    private String userAccount;
    /** The chime this camera rings through; empty when none. */
    private String relayLicenseID = "";
    /** The signed-in user may change the device (false for a device shared without control). */
    private boolean allowControl;
    /** The signed-in user owns the device. */
    private boolean master;
    private String deviceUUID;
    private String deviceVersionID;
    private int mup;
    /** The device is shared to the signed-in user by its owner. */
    private boolean share;
    private String nvrChannelName;
    /** An NVR channel's state: 1 online. */
    private int nvrChannelStatus;
    /** An NVR channel's picture hidden on this phone (1) or shown (0). */
    private int privacyStatus;
    /** How the device reaches the cloud; 3: over the IoT broker, whose status map tells if it is online. */
    private int iotType;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public int getDevTypeID() {
        return devTypeID;
    }

    public void setDevTypeID(int devTypeID) {
        this.devTypeID = devTypeID;
    }

    public String getFamilyId() {
        return familyId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public int getVer() {
        return ver;
    }

    public int getPdt() {
        return pdt;
    }

    public int getAfq() {
        return afq;
    }

    public int getLwm() {
        return lwm;
    }

    public int getAlp() {
        return alp;
    }

    public int getRoi() {
        return roi;
    }

    public int getSla() {
        return sla;
    }

    public int getFcb() {
        return fcb;
    }

    public int getRec() {
        return rec;
    }

    public int getEsd() {
        return esd;
    }

    public int getFlt() {
        return flt;
    }

    /** Battery devices (battery cameras, doorbells, voice bells) sleep between events. */
    public boolean isLowPowerDevice() {
        return devTypeID == DeviceType.BATTERY_CAMERA || devTypeID == DeviceType.DOORBELL || devTypeID == DeviceType.VOICEBELL;
    }

    public int getClosePush() {
        return closePush;
    }

    public void setClosePush(int closePush) {
        this.closePush = closePush;
    }

    public int getDcb() {
        return dcb;
    }

    public int getBcd() {
        return bcd;
    }

    public int getEvs() {
        return evs;
    }

    public int getSd() {
        return sd;
    }

    public int getCst() {
        return cst;
    }

    public int getVec() {
        return vec;
    }

    public int getPtr() {
        return ptr;
    }

    public int getSvc() {
        return svc;
    }

    public int getEcs() {
        return ecs;
    }

    public int getCct() {
        return cct;
    }

    public int getFcr() {
        return fcr;
    }

    public int getLed() {
        return led;
    }

    public int getTtp() {
        return ttp;
    }

    public int getTmz() {
        return tmz;
    }

    public int getFlk() {
        return flk;
    }

    public int getFlp() {
        return flp;
    }

    public int getDnm() {
        return dnm;
    }

    public int getRae() {
        return rae;
    }

    public int getMen() {
        return men;
    }

    public int getLot() {
        return lot;
    }

    public int getSlp() {
        return slp;
    }

    public int getRgb() {
        return rgb;
    }

    public int getRbt() {
        return rbt;
    }

    public int getOvf() {
        return ovf;
    }

    public int getVtk() {
        return vtk;
    }

    public int getBel() {
        return bel;
    }

    public int getHmg() {
        return hmg;
    }

    public int getFlm() {
        return flm;
    }

    public int getNvrChannelId() {
        return nvrChannelId;
    }

    public int getNvrChannelType() {
        return nvrChannelType;
    }

    public String getTp() {
        return tp;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getRelayLicenseID() {
        return relayLicenseID;
    }

    public boolean isAllowControl() {
        return allowControl;
    }

    public boolean isMaster() {
        return master;
    }

    public void setNvrChannelId(int nvrChannelId) {
        this.nvrChannelId = nvrChannelId;
    }

    public void setNvrChannelType(int nvrChannelType) {
        this.nvrChannelType = nvrChannelType;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public String getDeviceVersionID() {
        return deviceVersionID;
    }

    public int getMup() {
        return mup;
    }

    public boolean isShare() {
        return share;
    }

    public String getNvrChannelName() {
        return nvrChannelName;
    }

    public void setNvrChannelName(String nvrChannelName) {
        this.nvrChannelName = nvrChannelName;
    }

    public int getNvrChannelStatus() {
        return nvrChannelStatus;
    }

    public void setNvrChannelStatus(int nvrChannelStatus) {
        this.nvrChannelStatus = nvrChannelStatus;
    }

    public int getPrivacyStatus() {
        return privacyStatus;
    }

    public void setPrivacyStatus(int privacyStatus) {
        this.privacyStatus = privacyStatus;
    }

    public int getIotType() {
        return iotType;
    }

    /** The device's name on the AWS IoT broker. */
    private String awsThingName;
    /** The cameras that ring through this chime. */
    private List<CameraInfo> chimeSubList = new ArrayList<>();
    /** The sleep mode the device reports (IoT data point 118). */
    private int sleepModeCode;

    /** The device reaches the cloud over an IoT broker. */
    public boolean isIot() {
        return iotType != 0;
    }

    /** The device is a friend's, shared to the signed-in user. */
    public boolean isAsFriend() {
        return share;
    }

    public boolean isChime() {
        return devTypeID == DeviceType.CHIME;
    }

    public String getAwsThingName() {
        return awsThingName;
    }

    public void addChimeSub(CameraInfo camera) {
        chimeSubList.add(camera);
    }

    public void setSleepModeByCode(int sleepModeCode) {
        this.sleepModeCode = sleepModeCode;
    }

    /** The room the device is in ("" or null: none). */
    private String roomId;
    /** The signed-in user's permission on a family device (1 full control). */
    private int permission;
    /** The device's cloud storage plan (3 active). */
    private int cloudStatus;
    private boolean hasAlertMsg;
    /** The device's model offers a cloud storage trial (set from the promotions). */
    private boolean cloudExperience;
    /** The sleep plan, e.g. "geographic" (asleep while the owner's phone is on the camera's Wi-Fi). */
    private String sleep = "";
    /** The Wi-Fi network the camera is on, and its MAC. */
    private String wifiName;
    private String wifiMac;
    /** The online state the IoT broker reports (1 online, 2 dormant, else offline; below 0 not ready). */
    private int status;
    /** In the home list: 0 a device, 1 the "in no room" header, 2 the "shared with me" header. */
    private int categ;

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getPermission() {
        return permission;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    /** Whether the device's model can have cloud storage (1). */
    private int cloudSupport;

    public int getCloudSupport() {
        return cloudSupport;
    }

    public void setCloudSupport(int cloudSupport) {
        this.cloudSupport = cloudSupport;
    }

    public boolean isHasAlertMsg() {
        return hasAlertMsg;
    }

    public boolean isCloudExperience() {
        return cloudExperience;
    }

    public void setCloudExperience(boolean cloudExperience) {
        this.cloudExperience = cloudExperience;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getWifiName() {
        return wifiName;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCateg() {
        return categ;
    }

    public void setCateg(int categ) {
        this.categ = categ;
    }

    // ---- Adding a device: how a device found on the LAN stands (checkDeviceStatus)

    /** Whether a found device may be added: 3 it can, 1 the user has it, 2 another account has it, 0 unknown. */
    private int addStatus;
    /** The device is wired to the LAN (found by the LAN search, set up over its config address). */
    private boolean wireDevice;
    /** A wired device's address for its set-up on the LAN. */
    private String wireConfigIp;

    public int getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }

    public boolean isWireDevice() {
        return wireDevice;
    }

    public String getWireConfigIp() {
        return wireConfigIp;
    }

    // ---- Alarm messages (the cloud sends the device with a day's messages)

    /** The owner's account id. */
    private long userID;
    /** The device raised alarms often lately (the message list then offers to space them out). */
    private boolean frequentAlarm;
    /** 1: the alarm pictures are in cloud storage and their links need signing. */
    private int alarmImgOSSState;
    /** The cloud storage of the device's pictures: 1 OSS, 2 S3. */
    private int cloudType;
    /** The second stream's bit rate, set on devices with a narrow picture. */
    private String bps2;

    public long getUserID() {
        return userID;
    }

    public boolean isFrequentAlarm() {
        return frequentAlarm;
    }

    public int getAlarmImgOSSState() {
        return alarmImgOSSState;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getBps2() {
        return bps2;
    }

    /** A shallow copy, e.g. one per NVR channel. */
    @Override
    public CameraInfo clone() {
        try {
            return (CameraInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
