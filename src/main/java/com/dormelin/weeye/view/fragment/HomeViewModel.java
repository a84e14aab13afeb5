/*
 * Keeps the home screen's state for the user's families and their devices, and hands it to the UI
 * through LiveData fields. getFamilyList loads the families from FenrofenUser and fills in missing
 * names. It then picks the current family, writes the lists to the Preference caches and publishes
 * the family and device LiveData. After that it starts a zipped fetch of device parameters and
 * promotion data and, when a cached device has IoT type 3, a polling loop over
 * FenrofenIotController status. Switching family or list view rebuilds the device list through
 * FormatDeviceList, which reads currentFenrofenFamily, so that field is assigned first. Device
 * actions call FenrofenUser and report through their own LiveData, and release cancels the polling
 * and any pending fetch.
 */
package com.dormelin.weeye.view.fragment;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.reflect.TypeToken;
import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.common.CommonData;
import com.fenrofen.base.common.Preference;
import com.fenrofen.base.common.RxBus;
import com.fenrofen.base.common.RxEvent;
import com.fenrofen.base.entity.app_bean.ListUpdateData;
import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.sdk.FenrofenIotController;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CloudInfoBean;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenFamily;
import com.fenrofen.sdk.bean.FenrofenRoom;
import com.fenrofen.sdk.callback.IBatchIotInfoCallback;
import com.fenrofen.sdk.callback.IFamilyListCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.dormelin.weeye.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class HomeViewModel extends ViewModel {
    /**
     * 用户所有的家庭列表
     **/
    public final MutableLiveData<List<FenrofenFamily>> allFamilies = new MutableLiveData<>();
    /**
     * 当前选择的家庭，默认选择第一个或者上次选的
     **/
    public final MutableLiveData<FenrofenFamily> currentFamily = new MutableLiveData<>();
    /**
     * 当前家庭的设备列表
     **/
    public final MutableLiveData<List<CameraInfo>> allDevices = new MutableLiveData<>();
    /**
     * 当前家庭的房间设备列表
     **/
    public final MutableLiveData<FenrofenFamily> roomDevices = new MutableLiveData<>();
    /**
     * 预览
     **/
    public final MutableLiveData<CameraInfo> previewCameraInfo = new MutableLiveData<>();
    /**
     * 删除单个设备
     **/
    public final MutableLiveData<Boolean> isDeleteDeviceSuccess = new MutableLiveData<>();
    /**
     * 批量删除设备
     **/
    public final MutableLiveData<Boolean> isDeleteDeviceBatchSuccess = new MutableLiveData<>();
    /**
     * 切换告警推送
     **/
    public final MutableLiveData<CameraInfo> switchAlarmPushStatus = new MutableLiveData<>();
    /**
     * 切换摄像头工作模式
     **/
    public final MutableLiveData<CameraInfo> switchCameraStatus = new MutableLiveData<>();
    /**
     * 列表更新数据
     **/
    public final MutableLiveData<ListUpdateData> listUpdateData = new MutableLiveData<>();

    /**
     * 用户所属的家庭列表
     **/
    public final List<FenrofenFamily> allFenrofenFamilies = new ArrayList<>();
    /**
     * 用户当前所操作的家庭,初次进入从SP中获取家庭信息，之后取当前列表中对应的家庭
     **/
    public FenrofenFamily currentFenrofenFamily;

    /**
     * 是否切换过家庭
     **/
    public boolean isSwitchFamily = true;
    /**
     * 是否切换过列表
     **/
    public boolean isSwitchList = false;
    /**
     * 是否是简化列表
     **/
    public boolean isSimpleList = false;

    /**
     * 获取家庭列表
     **/
    public void getFamilyList() {
        // Everything happens in the callback. A null or empty result updates nothing, so earlier
        // state, caches and LiveData values stay as they were.
        FenrofenUser.getInstance().getFamilyList(new IFamilyListCallback() {
            @Override
            public void onSuccess(List<FenrofenFamily> list) {
                if (list != null && list.size() > 0) {
                    //更新家庭列表
                    allFenrofenFamilies.clear();
                    // checkName edits the families in place and returns the same list, so the
                    // stored objects carry the filled-in names and the sorted rooms.
                    allFenrofenFamilies.addAll(checkName(list));

                    //获取当前家庭
                    if (currentFenrofenFamily == null) {
                        // First load: the family id saved in PreferenceUtils decides. If no id is
                        // saved, or no family matches it, the first family is chosen and marked
                        // checked.
                        String currentFamilyId = PreferenceUtils.getInstance().getCurrentFamilyId();
                        if (TextUtils.isEmpty(currentFamilyId)) {
                            allFenrofenFamilies.get(0).setCheck(true);
                            currentFenrofenFamily = allFenrofenFamilies.get(0);
                        } else {
                            // There is no break, so every family with a matching id is marked
                            // checked and the last match becomes current.
                            for (FenrofenFamily fenrofenFamily : allFenrofenFamilies) {
                                if (fenrofenFamily.getFamilyId().equals(currentFamilyId)) {
                                    fenrofenFamily.setCheck(true);
                                    currentFenrofenFamily = fenrofenFamily;
                                }
                            }
                            // The saved id matched nothing, for example because the user left that
                            // family, so the first family is used.
                            if (currentFenrofenFamily == null) {
                                allFenrofenFamilies.get(0).setCheck(true);
                                currentFenrofenFamily = allFenrofenFamilies.get(0);
                            }
                        }
                    } else {
                        // On a later refresh, currentFenrofenFamily is pointed at the matching object
                        // from the new list so it carries the new devices. If that family is gone,
                        // the first one is chosen.
                        boolean isContain = false;
                        for (FenrofenFamily fenrofenFamily : allFenrofenFamilies) {
                            if (fenrofenFamily.getFamilyId().equals(currentFenrofenFamily.getFamilyId())) {
                                fenrofenFamily.setCheck(true);
                                currentFenrofenFamily = fenrofenFamily;
                                isContain = true;
                            }
                        }
                        if (!isContain) {
                            allFenrofenFamilies.get(0).setCheck(true);
                            currentFenrofenFamily = allFenrofenFamilies.get(0);
                        }
                    }

                    // The caches are written before any LiveData is posted, so whatever an
                    // observer reads from Preference already reflects this list. updateOperating
                    // moves the cached operating family onto its new object.
                    Preference.getPreference().setCacheFamilyList(allFenrofenFamilies);
                    updateOperating(allFenrofenFamilies);

                    // The device list and map cover every family, not only the current one;
                    // hasFenrofenDevice below scans this cached list.
                    Preference.getPreference().setCacheDeviceList(FenrofenDeviceUtil.getAllFamilyDeviceList(allFenrofenFamilies));
                    Preference.getPreference().setCacheDeviceMap(FenrofenDeviceUtil.getAllFamilyDeviceMap(allFenrofenFamilies));

                    Preference.getPreference().setCurrentFamily(currentFenrofenFamily);
                    // These three are delivered later on the main thread through postValue, while
                    // roomDevices is set at once on the calling thread.
                    currentFamily.postValue(currentFenrofenFamily);
                    allFamilies.postValue(allFenrofenFamilies);
                    // FormatDeviceList reads currentFenrofenFamily.isOwner(), so the current
                    // family has to be chosen before this call.
                    allDevices.postValue(FormatDeviceList(currentFenrofenFamily.getFamilyDeviceList()));
                    roomDevices.setValue(currentFenrofenFamily);

                    //extra data
                    getExtraData(allFenrofenFamilies);

                    // Polling starts one second later, and only if a cached device has IoT type 3.
                    // Queued runs are removed first so that repeated refreshes do not stack extra
                    // loops. Once release has nulled the handler, polling is not restarted.
                    if (hasFenrofenDevice()) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(deviceStatusRunnable, 1000);
                        }
                    }
                    // Other subscribers are told through RxBus that the family data changed.
                    RxBus.getInstance().post(new RxEvent.RefreshFamilyManager());
                    RxBus.getInstance().post(new RxEvent.RefreshFamilyMember(true));
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure only currentFamily is cleared to null; the lists and caches keep
                // their last values.
                currentFamily.setValue(null);
            }
        });
    }

    /**
     * Preference keeps a separate operating family. After a refresh it is replaced by the new
     * object with the same id, so it carries fresh data. Nothing changes if no operating family is
     * stored or its id is no longer in the list.
     */
    private void updateOperating(List<FenrofenFamily> list) {
        if (Preference.getPreference().getOperatingFamily() != null) {
            for (FenrofenFamily fenrofenFamily : list) {
                if (Preference.getPreference().getOperatingFamily().getFamilyId().equals(fenrofenFamily.getFamilyId())) {
                    Preference.getPreference().setOperatingFamily(fenrofenFamily);
                }
            }
        }
    }

    /**
     * 切换家庭
     **/
    public void updateCurrentFamily(FenrofenFamily fenrofenFamily) {
        // Only a different family id causes a switch; a null current family or a null current id
        // also counts as different, and choosing the same family does nothing. Here, unlike in
        // getFamilyList, the id is saved to PreferenceUtils, and that saved id is what the first
        // load reads. isSwitchList is reset, so the switch counts as a family change.
        if (currentFenrofenFamily == null || currentFenrofenFamily.getFamilyId() == null || !currentFenrofenFamily.getFamilyId().equals(fenrofenFamily.getFamilyId())) {
            isSwitchFamily = true;
            isSwitchList = false;
            currentFenrofenFamily = fenrofenFamily;

            Preference.getPreference().setCurrentFamily(currentFenrofenFamily);
            PreferenceUtils.getInstance().setCurrentFamilyId(currentFenrofenFamily.getFamilyId());
            currentFamily.setValue(currentFenrofenFamily);
            allDevices.setValue(FormatDeviceList(currentFenrofenFamily.getFamilyDeviceList()));
            roomDevices.setValue(currentFenrofenFamily);
        }
    }

    /**
     * Reloads the current family from Preference rather than from allFenrofenFamilies, so it picks
     * up room and order edits saved there. It expects a current family to be cached, and it
     * republishes currentFamily and allDevices but not roomDevices.
     */
    public void updateFamilyDeviceList() {
        //更新家庭内自定义房间类型和设备排序
        currentFenrofenFamily = Preference.getPreference().getCurrentFamily();
        CommonUtils.getRoomListOrder(currentFenrofenFamily.getRoomList(), currentFenrofenFamily.getFamilyId());

        currentFamily.setValue(currentFenrofenFamily);
        allDevices.setValue(FormatDeviceList(currentFenrofenFamily.getFamilyDeviceList()));
    }

    /**
     * 获取刷新设备的属性列表
     **/
    private Disposable disposable;

    /**
     * 获取设备属性和推广信息
     **/
    private void getExtraData(List<FenrofenFamily> allFamilies) {
        // snNums feeds the device-parameter query and tps feeds the promotion query. Both are
        // built over all families, not only the current one.
        List<String> snNums = new ArrayList<>();
        List<String> tps = new ArrayList<>();
        if (allFamilies.size() > 0) {
            for (FenrofenFamily fenrofenFamily : allFamilies) {
                List<CameraInfo> newList = fenrofenFamily.getFamilyDeviceList();
                if (newList.size() > 0) {
                    for (CameraInfo device : newList) {
                        // Only devices that FenrofenDeviceUtil.isIothub accepts take part. Each of
                        // them adds its tp, but those with devTypeID 11 are left out of the
                        // parameter query.
                        if (FenrofenDeviceUtil.isIothub(device)) {
                            if (11 != device.getDevTypeID()) {
                                snNums.add(device.getSnNum());
                            }
                            tps.add(device.getTp());
                        }
                    }
                }
            }
        }

        // A fetch still in flight from an earlier refresh is cancelled, so only the latest refresh
        // can publish listUpdateData.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // zip waits for one value from each source and pairs them. Both sources emit an empty
        // value on error instead of failing, so a failure on one side still yields data. Example:
        // the parameters return 3 entries and the promotion call fails, so the result holds 3
        // parameters and no cloud info list.
        disposable = Observable.zip(getIotInfo(snNums), getPromotion(tps), (deviceParamsList, cloudInfoJson) -> {
            ListUpdateData data = new ListUpdateData();
            data.setDeviceParamsList(deviceParamsList);
            if (!TextUtils.isEmpty(cloudInfoJson)) {
                // The promotion JSON is parsed into a list of CloudInfoBean; when the string is
                // empty the list is left unset.
                data.setCloudInfoBeanList(GsonUtil.fromJson(cloudInfoJson, new TypeToken<List<CloudInfoBean>>() {
                }));
            }
            return data;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    // The combined result is observed on the main thread and then passed to
                    // observers through postValue.
                    listUpdateData.postValue(item);
                });
    }

    private Observable<String> getPromotion(List<String> tps) {
        // With no tp values the promotion call is skipped and an empty string is emitted at once,
        // so zip still gets its second value.
        if (tps != null && tps.size() > 0) {
            return Observable.create(emitter -> FenrofenUser.getInstance().getPromotion(tps, new IStringResultCallback() {
                @Override
                public void onSuccess(String data) {
                    emitter.onNext(data);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    emitter.onNext("");
                }
            }));
        } else {
            return Observable.create(emitter -> emitter.onNext(""));
        }
    }

    private Observable<List<DeviceParams>> getIotInfo(List<String> snNums) {
        return Observable.create(emitter -> {
            // The same four parameter ids are requested for every device. switchCamera later edits
            // the sleep mode inside these results.
            List<String> dpIds = new ArrayList<>();
            dpIds.add("118");
            dpIds.add("154");
            dpIds.add("156");
            dpIds.add("1007");
            // The request is made even when snNums is empty. On error an empty list is emitted, so
            // zip still produces a pair.
            FenrofenUser.getInstance().getIotInfoBatch(snNums, dpIds, new IBatchIotInfoCallback() {
                @Override
                public void onSuccess(List<DeviceParams> list) {
                    emitter.onNext(list);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    List<DeviceParams> list = new ArrayList<>();
                    emitter.onNext(list);
                }
            });
        });
    }

    /**
     * 检测名称，如果没有名称，手动创建一个
     **/
    private List<FenrofenFamily> checkName(List<FenrofenFamily> families) {
        if (families != null && families.size() > 0) {
            for (FenrofenFamily fenrofenFamily : families) {
                String familyName = fenrofenFamily.getFamilyName();
                // A missing family name becomes the default-name format filled with the family's
                // user name, or with the signed-in user's nickname when that is empty as well.
                if (TextUtils.isEmpty(familyName)) {
                    if (TextUtils.isEmpty(fenrofenFamily.getUserName())) {
                        familyName = String.format(Locale.CHINA, CommonData.mNowContext.getString(R.string.device_home_default_name_android), FenrofenUser.getInstance().getUserInfo().getNickName());
                    } else {
                        familyName = String.format(Locale.CHINA, CommonData.mNowContext.getString(R.string.device_home_default_name_android), fenrofenFamily.getUserName());
                    }
                }
                fenrofenFamily.setFamilyName(familyName);

                if (fenrofenFamily.getRoomList() != null && fenrofenFamily.getRoomList().size() > 0) {
                    for (FenrofenRoom fenrofenRoom : fenrofenFamily.getRoomList()) {
                        String roomName = fenrofenRoom.getRoomName();
                        if (TextUtils.isEmpty(roomName)) {
                            // An unnamed room gets a name from its roomTarget, 1 to 4. Any other
                            // target leaves roomName empty, and that empty value is still written
                            // to the room and to its devices.
                            switch (fenrofenRoom.getRoomTarget()) {
                                case 1:
                                    roomName = CommonData.mNowContext.getString(R.string.com_device_living_room);
                                    break;
                                case 2:
                                    roomName = CommonData.mNowContext.getString(R.string.device_home_bedroom);
                                    break;
                                case 3:
                                    roomName = CommonData.mNowContext.getString(R.string.device_home_door);
                                    break;
                                case 4:
                                    roomName = CommonData.mNowContext.getString(R.string.device_home_backyard);
                                    break;
                            }

                            fenrofenRoom.setRoomName(roomName);
                            //房间下设备赋房间名
                            List<CameraInfo> cameraInfoList = fenrofenRoom.getRoomDeviceList();
                            // Each device in the room gets the same name, so its roomName matches
                            // the room's.
                            for (CameraInfo item : cameraInfoList) {
                                item.setRoomName(roomName);
                            }
                        }
                    }
                }

                //给每个房间列表排序
                CommonUtils.getRoomListOrder(fenrofenFamily.getRoomList(), fenrofenFamily.getFamilyId());
            }
        }
        // Returns the same list it was given, not a copy.
        return families;
    }

    /**
     * 重新组装列表，显示房间或系统分类，0 房间，1 未分类 ，2 共享设备
     **/
    private List<CameraInfo> FormatDeviceList(List<CameraInfo> cameraInfos) {
        // Non-owners get the list unchanged, with no grouping or header entries. For owners,
        // devices with a room id come first, then the unassigned devices and then the shared
        // devices, each group after its own header.
        if (!currentFenrofenFamily.isOwner()) {
            return cameraInfos;
        } else {
            List<CameraInfo> list = new ArrayList<>();
            List<CameraInfo> shareList = new ArrayList<>();
            List<CameraInfo> noRoomList = new ArrayList<>();

            // Example: A has room r1, B has no room and is shared, C has no room. The result is
            // [A, header categ 1, C, header categ 2, B]. A device with a room id stays in the room
            // group even if it is shared.
            if (cameraInfos != null && cameraInfos.size() > 0) {
                for (CameraInfo info : cameraInfos) {
                    if (!TextUtils.isEmpty(info.getRoomId())) {
                        list.add(info);
                    } else {
                        if (info.isShare()) {
                            shareList.add(info);
                        } else {
                            noRoomList.add(info);
                        }
                    }
                }
            }

            //排序
            CommonUtils.getDeviceTypeListOrder(list, "0");
            // Each group is ordered separately, keyed "0", "1" and "2", matching the categories in
            // the Javadoc.
            CommonUtils.getDeviceTypeListOrder(noRoomList, "1");
            CommonUtils.getDeviceTypeListOrder(shareList, "2");

            //未分类
            Preference.getPreference().setNoRoomDeviceList(noRoomList);
            // The unassigned list is saved to Preference even when it is empty. Its header is a
            // blank CameraInfo with categ 1 and is added only when the group has members.
            if (noRoomList.size() > 0) {
                CameraInfo noRoomInfo = new CameraInfo();
                noRoomInfo.setCateg(1);
                list.add(noRoomInfo);
                list.addAll(noRoomList);
            }

            //共享设备
            if (shareList.size() > 0) {
                // The shared group gets a blank header with categ 2, placed before its members at
                // the end of the list.
                CameraInfo shareInfo = new CameraInfo();
                shareInfo.setCateg(2);
                list.add(shareInfo);
                list.addAll(shareList);
            }
            return list;
        }
    }

    /**
     * 切换列表，显示摄像机列表或房间列表
     **/
    public void switchList(int position) {
        // Marks that the list view was switched and republishes both device views for the current
        // family.
        isSwitchList = true;
        allDevices.setValue(FormatDeviceList(currentFenrofenFamily.getFamilyDeviceList()));
        roomDevices.setValue(currentFenrofenFamily);
    }

    public void onPreview(CameraInfo cameraInfo) {
        previewCameraInfo.setValue(cameraInfo);
    }

    /**
     * 删除设备
     **/
    public String deleteDeviceId = "";

    public void deleteDevice(CameraInfo cameraInfo) {
        // The id is kept in a public field because isDeleteDeviceSuccess carries only a Boolean.
        deleteDeviceId = cameraInfo.getDeviceID();
        FenrofenUser.getInstance().deleteDevice(cameraInfo.getDeviceID(), cameraInfo.getDevTypeID(), new IResultCallback() {
            @Override
            public void onSuccess() {
                isDeleteDeviceSuccess.setValue(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                isDeleteDeviceSuccess.setValue(false);
            }
        });
    }

    /**
     * 切换告警推送
     **/
    public void switchAlarmPush(CameraInfo cameraInfo) {
        // The device's current closePush value is sent. On success the same CameraInfo is
        // published and on error null, so observers tell the outcomes apart by checking for null.
        FenrofenUser.getInstance().closeDeviceAlarmPush(cameraInfo.getDeviceID(), cameraInfo.getClosePush(), new IPushStatusCallback() {
            @Override
            public void onSuccess(int pushStatus) {
                switchAlarmPushStatus.setValue(cameraInfo);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                switchAlarmPushStatus.setValue(null);
            }
        });
    }

    /**
     * 设置摄像机工作模式
     **/
    public void switchCamera(CameraInfo cameraInfo, DeviceParams deviceParams) {
        // Without parameters the current mode is unknown, so nothing is sent.
        if (deviceParams == null) {
            return;
        }
        // setSleepMode takes no device argument, so the target camera is set on the shared
        // FenrofenUser first.
        FenrofenUser.getInstance().setCameraInfo(cameraInfo);
        // Toggle: sleep mode 0 becomes 1, and any other value becomes 0.
        int mode = deviceParams.getSleepMode() == 0 ? 1 : 0;
        FenrofenUser.getInstance().setSleepMode(mode, new ISetDeviceParamsCallback() {
            @Override
            public void onSuccess() {
                // On success there is no refetch. The new mode is written into the cached
                // ListUpdateData entry with the same snNum, and the whole object is posted again.
                // switchCameraStatus is only set on failure.
                ListUpdateData data = listUpdateData.getValue();
                if (data != null) {
                    for (DeviceParams item : data.getDeviceParamsList()) {
                        if (deviceParams.getSnNum().equals(item.getSnNum())) {
                            item.setSleepMode(mode);
                        }
                    }
                    listUpdateData.postValue(data);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                switchCameraStatus.setValue(null);
            }
        });
    }

    /**
     * 批量删除设备
     **/
    public void deleteDeviceBatch(List<CameraInfo> selectList) {
        // A null or empty selection still sends the request, with an empty id list.
        List<String> deviceIds = new ArrayList<>();
        if (selectList != null && selectList.size() > 0) {
            for (CameraInfo item : selectList) {
                deviceIds.add(item.getDeviceID());
            }
        }

        FenrofenUser.getInstance().deleteDeviceBatch(deviceIds, new IResultCallback() {
            @Override
            public void onSuccess() {
                isDeleteDeviceBatchSuccess.setValue(true);
                // Besides the Boolean result, success also posts a RefreshDevices event on RxBus.
                RxBus.getInstance().post(new RxEvent.RefreshDevices(true));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                isDeleteDeviceBatchSuccess.setValue(false);
            }
        });
    }

    /**
     * 定时获取Meari设备状态
     **/
    private Handler handler = new Handler(msg -> false);
    /**
     * Holds the last status map published by the polling loop, and serves as the baseline for
     * isFenrofenDeviceChanged.
     */
    public MutableLiveData<Map<String, Integer>> fenrofenDeviceStatus = new MutableLiveData<>();

    /**
     * Queries FenrofenIotController only while the app is in the foreground and connected, and
     * publishes the map only when it differs from the last one. It reschedules itself every 2
     * seconds for as long as the handler exists, so it stops only when the queued callbacks are
     * removed or release nulls the handler.
     */
    private final Runnable deviceStatusRunnable = new Runnable() {
        @Override
        public void run() {
            if (!FenrofenApplication.getInstance().isRunBackground()) {
                if (FenrofenIotController.isConnected) {
                    Map<String, Integer> map = FenrofenIotController.getInstance().queryDeviceStatus();
                    if (map != null && map.size() > 0) {
                        if (isFenrofenDeviceChanged(map)) {
                            if (handler != null) {
                                fenrofenDeviceStatus.setValue(map);
                            }
                        }
                    }
                }
            }

            if (handler != null) {
                handler.postDelayed(deviceStatusRunnable, 2000L);
            }
        }
    };

    /**
     * Returns true as soon as any cached device, from any family, has IoT type 3; an empty cache
     * gives false.
     */
    private boolean hasFenrofenDevice() {
        boolean found = false;
        if (Preference.getPreference().getCacheDeviceList().size() > 0) {
            for (CameraInfo item : Preference.getPreference().getCacheDeviceList()) {
                if (item.getIotType() == 3) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Removing the callbacks cancels the queued run, and nulling the handler stops a run in
     * progress from rescheduling. The pending parameter and promotion fetch is disposed as well.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Reports a change when there is no previous map, when the sizes differ, or when any key's
     * value differs under Objects.equals; a key missing from the old map compares as null.
     * Example: old {a=1, b=0} and new {a=1, b=1} gives true at b, while identical maps give false.
     */
    private boolean isFenrofenDeviceChanged(Map<String, Integer> map) {
        if (map != null && map.size() > 0) {
            if (fenrofenDeviceStatus.getValue() == null) {
                return true;
            }

            if (map.size() != fenrofenDeviceStatus.getValue().size()) {
                return true;
            }

            for (String item : map.keySet()) {
                if (!Objects.equals(map.get(item), fenrofenDeviceStatus.getValue().get(item))) {
                    return true;
                }
            }
        }
        return false;
    }
}
