/*
 * Routes a push notification's Bundle at splash time. Without a logged-in user it opens login;
 * otherwise the msgType extra picks the device-message screen, the main screen with a flag, or the
 * bell-call screen. Bell-call pushes are first packed into a JSON object, then rejected if they
 * are older than a minute or if the record saved in preferences shows they were already answered.
 * initData must run before dealPushMessage, because the rejection toasts read strings through the
 * stored context.
 */
package com.dormelin.weeye.presenter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.fenrofen.base.util.CommonUtils;
import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.dormelin.weeye.R;
import com.dormelin.weeye.view.activity.device.BellCallActivity;

import javax.inject.Inject;

public class SplashPresenter implements SplashContract.Presenter {

    private SplashContract.View view;

    private Context context;

    @Inject
    public SplashPresenter(SplashContract.View view) {
        this.view = view;
    }

    @Override
    public void initData(Context context, Bundle extras) {
        this.context =  context;
    }

    /**
     * Returns false after navigating to a device-message, main or bell-call screen, and true in
     * every other case, including the login redirect, rejected bell pushes and an unknown or
     * missing msgType.
     */
    public boolean dealPushMessage(Bundle extras){
        Log.i("tag","push-google splash："+extras.toString());
        String pushType = "";
        if(extras.containsKey("msgType")){
            pushType = extras.getString("msgType" , "");
        }
        String deviceName = "";
        if(extras.containsKey("deviceName")){
            deviceName = extras.getString("deviceName");
        }
        String uuid = "";
        if(extras.containsKey("uuid")){
            uuid = extras.getString("uuid");
        }
        String channel = "";
        if(extras.containsKey("channel")){
            channel = extras.getString("channel");
        }
        // Stays 0 when deviceID is absent; a present but non-numeric value makes parseLong throw
        // NumberFormatException.
        long deviceID = 0;
        if(extras.containsKey("deviceID")){
            String deviceIDStr = extras.getString("deviceID" , "2");
            deviceID = Long.parseLong(deviceIDStr);
        }
        String clientMsgID = "";
        if(extras.containsKey("msgID")){
            clientMsgID = extras.getString("msgID");
        }
        Log.i("tag", "--->login:"+FenrofenUser.getInstance().isLogin());
        if(!FenrofenUser.getInstance().isLogin()){
            view.goLoginActivity();
            return true;
        }else {
            // Built for every logged-in push, but only filled and sent for msgType "2".
            BaseJSONObject bellDevice_sh = new BaseJSONObject();
            if (pushType.equals("0")) {
                view.goMessageDevice(deviceName , deviceID , uuid , channel,
                        extras);
                return false;
            } else if (pushType.equals("1") || pushType.equals("3")) {
                view.goMainActivity(13);
                return false;
            } else if(pushType.equals("8")) {
                view.goMainActivity(8);
                return false;
            }else if (pushType.equals("2")) {
                bellDevice_sh.put("bellVoice", extras.get("bellVoice"));


                // Every other extra is copied as a string; getString yields "" for values that are
                // not strings, so bellVoice keeps the value put above.
                for (String key : extras.keySet()) {
                    if (!key.equals("bellVoice")) {
                        bellDevice_sh.put(key, extras.getString(key, ""));
                    }
                }

                // A type 2 push that carries neither timeStamp nor msgTime opens nothing and falls
                // through to return true.
                if (extras.containsKey("timeStamp") || extras.containsKey("msgTime")) {
                    long timeout = 0;
                    if (extras.containsKey("timeStamp")){
                        // timeStamp wins when both keys exist; the value is compared with
                        // currentTimeMillis, so it is treated as milliseconds, e.g. a push stamped
                        // 1000000 read at 1070000 is 70000 old and is rejected.
                        timeout = Long.valueOf(extras.getString("timeStamp", "0"));
                    }else {
                        timeout = Long.valueOf(extras.getString("msgTime", "0"));
                    }
                    bellDevice_sh.put("timeStamp", timeout);
                    // 门铃推送超过1分钟视为过期
                    if (System.currentTimeMillis() - timeout >= 60 *1000) {
                        CommonUtils.showToast(context.getString(R.string.alert_visitor_message_expired));
                        return true;
                    }

                    // 已保存的接听记录格式：msgID-deviceID-timeStamp
                    String msgStr = PreferenceUtils.getInstance().getBellAcceptMsg();
                    // Example: a saved value of m1-42-5000 splits into three parts and blocks a
                    // push with msgID m1, deviceID 42 and a timestamp below 5000; a msgID
                    // containing a dash yields more parts, so the check is skipped.
                    if (msgStr.split("-").length == 3) {
                        String dbClientMsgId = msgStr.split("-")[0];
                        String dbDeviceId = msgStr.split("-")[1];
                        String dbTimeStamp = msgStr.split("-")[2];
                        if (dbClientMsgId.equals(clientMsgID) && dbDeviceId.equals(deviceID + "") && Long.valueOf(dbTimeStamp) > timeout) {
                            CommonUtils.showToast(context.getString(R.string.alert_visitor_other_answering));
                            return true;
                        }
                    }

                    // Any bell-call screen still open is finished before the new one is started
                    // with the packed JSON.
                    if (BellCallActivity.getInstance() != null) {
                        BellCallActivity.getInstance().finish();
                    }
                    view.goBellCallActivity(bellDevice_sh.toString());
                    return false;
                }
            }
        }
        return true;
    }
}
