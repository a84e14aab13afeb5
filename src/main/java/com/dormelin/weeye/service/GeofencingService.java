/*
 * Watches connectivity changes and reports to the server, via setGeofence, which of the current
 * user's geographic-mode cameras are on or off, based on whether the phone's network name matches
 * the camera's WiFi name. A WifiReceiver registered in onCreate calls back into changeWifi,
 * connectTraffic or disConnected. changeWifi and connectTraffic share mCameraInfoStatusHas, the
 * last status recorded per camera serial number, so that only new or changed statuses are sent.
 * setResendSleepData deletes entries from that map so those devices are reported again.
 */
package com.dormelin.weeye.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.os.IBinder;

import com.fenrofen.base.app.FenrofenApplication;
import com.fenrofen.base.receiver.WifiReceiver;
import com.fenrofen.base.util.DeviceMangerUtils;
import com.fenrofen.base.util.NetUtil;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class GeofencingService extends Service implements WifiReceiver.WifiChangeListener  {

    private WifiReceiver mReceiver;

    /**
     * Assigned in onCreate. Before that, getInstance builds a plain object that the system has not
     * started and that has no receiver registered.
     */
    private static GeofencingService instance;

    private final String ON_TAG = "on";
    private final String OFF_TAG = "off";

    /**
     * Keyed by camera serial number, with values "on" or "off"; a missing or empty value means the
     * device has not been reported yet.
     */
    public HashMap<String,String> mCameraInfoStatusHas = new HashMap();

    public static GeofencingService getInstance() {
        if (instance == null) {
            synchronized (GeofencingService.class) {
                if (instance == null) {
                    instance = new GeofencingService();
                }
            }
        }
        return instance;
    }

    public GeofencingService(){}

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Replaces any object getInstance built earlier, so later getInstance calls reach the
        // running service.
        instance = this;
        registerWiFiChangeReceiver();

    }

    public HashMap<String,String> getDeciceStatus(){
        return mCameraInfoStatusHas;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if registerWiFiChangeReceiver never ran.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }

    }

    //监听
    public void registerWiFiChangeReceiver() {
        mReceiver = new WifiReceiver(this);
        IntentFilter mFilter = new IntentFilter();
        //监听网络状态
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void changeWifi(WifiInfo wifiInfo) {
        // With no network connection or an empty device list, nothing is sent and the status map
        // stays unchanged.
        if(!NetUtil.isConnected(FenrofenApplication.getInstance())){
            return;
        }
        ArrayList<CameraInfo> list = DeviceMangerUtils.getInstance().getList();
        if(list == null || list.size() == 0){
            return;
        }
        boolean isFirst= true;
        String id = "";
        String status = "";
        String mMeidaUserName = FenrofenUser.getInstance().getUserInfo().getUserAccount();
        for (int i = 0; i < list.size(); i++) {
            CameraInfo info = list.get(i);
            // Only cameras owned by the logged-in account and set to sleep mode "geographic" take
            // part.
            if(info.getUserAccount().equals(mMeidaUserName)){
                if(info.getSleep().equals("geographic")){
                    String lastStatus = mCameraInfoStatusHas.get(info.getSnNum());
                    String currentStatus = "off";
                    // A camera counts as on when the connected network name equals its stored WiFi
                    // name.
                    if(isWifi(info,wifiInfo)){
                        currentStatus = "on";
                        mCameraInfoStatusHas.put(info.getSnNum(),"on");
                    }else{
                        mCameraInfoStatusHas.put(info.getSnNum(),"off");
                    }
                    // A device is appended when it has no earlier status or its status changed,
                    // and isFirst keeps the dash separator off the first entry. Example: new
                    // device D1 now on and device D2 going from on to off give id "D1-D2" and
                    // status "on-off"; a device still on is skipped.
                    if(lastStatus == null || lastStatus.isEmpty()){
                        if(!isFirst){
                            id = id + "-" + list.get(i).getDeviceID();
                            status = status + "-" + currentStatus;
                        }else{
                            id = id + list.get(i).getDeviceID();
                            status = status + currentStatus;
                            isFirst = false;
                        }
                    }else{

                        if(!lastStatus.equals(currentStatus)){
                            if(!isFirst){
                                id = id + "-" + list.get(i).getDeviceID();
                                status = status + "-" + currentStatus;
                            }else{
                                id = id + list.get(i).getDeviceID();
                                status = status + currentStatus;
                                isFirst = false;
                            }
                        }
                    }
                }
            }
        }
        // If no device is new or changed, there is nothing to send. The status map is already
        // updated before the request, and both result callbacks are empty, so this code does not
        // resend on failure.
        if(id == null || id.isEmpty()){
            return;
        }
        FenrofenUser.getInstance().setGeofence(id, status, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

    }

    /**
     * Same reporting as changeWifi, except that every eligible camera is recorded and reported as
     * off, without comparing any network name.
     */
    @Override
    public void connectTraffic() {
        if(!NetUtil.isConnected(FenrofenApplication.getInstance())){
            return;
        }
        ArrayList<CameraInfo> list = DeviceMangerUtils.getInstance().getList();
        if(list == null || list.size() == 0){
            return;
        }
        boolean isFirst= true;
        String id = "";
        String status = "";
        String mMeidaUserName = FenrofenUser.getInstance().getUserInfo().getUserAccount();

        for (int i = 0; i < list.size(); i++) {
            CameraInfo info = list.get(i);
            if(info.getUserAccount().equals(mMeidaUserName)){
                if(info.getSleep().equals("geographic")){
                    String lastStatus = mCameraInfoStatusHas.get(info.getSnNum());
                    String currentStatus = "off";
                    // Recording "off" here lets a later changeWifi report the camera as "on" again
                    // once the phone joins its WiFi.
                    mCameraInfoStatusHas.put(info.getSnNum(), "off");
                    if(lastStatus == null || lastStatus.isEmpty()){
                        if(!isFirst){
                            id = id + "-" + list.get(i).getDeviceID();
                            status = status + "-" + currentStatus;
                        }else{
                            id = id + list.get(i).getDeviceID();
                            status = status + currentStatus;
                            isFirst = false;
                        }
                    }else{

                        if(!lastStatus.equals(currentStatus)){
                            if(!isFirst){
                                id = id + "-" + list.get(i).getDeviceID();
                                status = status + "-" + currentStatus;
                            }else{
                                id = id + list.get(i).getDeviceID();
                                status = status + currentStatus;
                                isFirst = false;
                            }
                        }
                    }
                }
            }
        }
        if(id == null || id.isEmpty()){
            return;
        }
        FenrofenUser.getInstance().setGeofence(id, status, new IStringResultCallback() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void disConnected() {

    }

    /**
     * Returns false when the camera has no stored WiFi MAC or name. The MAC is only checked for
     * null; the match itself uses the name alone.
     */
    private boolean isWifi(CameraInfo info, WifiInfo wifiInfo){
        if(info == null){
            return false;
        }

        if(info.getWifiMac() == null || info.getWifiName() == null){
            return false;
        }
        String SSID = wifiInfo.getSSID();
        // Drops the first and last character of the SSID, the quotes Android puts around a UTF-8
        // network name: "\"Home\"" becomes Home.
        String wifiName = SSID.substring(1,SSID.length()-1);
        if(info.getWifiName().equals(wifiName)){
            return true;
        }
        return false;
    }

    /**
     * Splits deviceList on "-" and removes each piece from the status map. A camera whose
     * serial-number key matches is then treated as unreported and sent again on the next
     * connectivity change.
     */
    public void setResendSleepData(RequestParams mparams){
        String deviceList = (String)mparams.getParams().get("deviceList");
        String arrDevice[] = deviceList.split("-");
        for(int i = 0;i < arrDevice.length; i++){
            if(arrDevice[i] != null && mCameraInfoStatusHas != null){
                mCameraInfoStatusHas.remove(arrDevice[i]);
            }
        }
    }

}
