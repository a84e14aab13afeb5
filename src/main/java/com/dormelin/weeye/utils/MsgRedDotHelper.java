package com.dormelin.weeye.utils;

import com.fenrofen.base.util.PreferenceUtils;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.DevicesWithNewestMsg;
import com.fenrofen.sdk.bean.FamilyShareMsg;
import com.fenrofen.sdk.callback.IBaseModelCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The red dots of the message entries (new alarms, family shares, device shares), told to every
 * screen that listens.
 */
public class MsgRedDotHelper {
    private static final List<RedDotListener> listeners = new CopyOnWriteArrayList<>();

    public interface RedDotListener {
        void onNewRedDotReceived(MsgRedDot msgRedDot);
    }

    /** Which kinds of message have something unread. */
    public static class MsgRedDot {
        public boolean hasAlert;
        public boolean hasHomeShare;
        public boolean hasShare;
    }

    public static void addListener(RedDotListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(RedDotListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks the cloud which devices have alarm messages not yet seen (an alarm also counts for the
     * rating prompt), then which family share messages wait for the user's answer. The SDK has no
     * device share messages, so hasShare stays off.
     */
    public static void getMsgRedDot() {
        FenrofenUser.getInstance().getDevicesWithNewestMsg(new IBaseModelCallback<ArrayList<DevicesWithNewestMsg>>() {
            @Override
            public void onSuccess(ArrayList<DevicesWithNewestMsg> devices) {
                MsgRedDot msgRedDot = new MsgRedDot();
                for (DevicesWithNewestMsg device : devices) {
                    msgRedDot.hasAlert |= "1".equals(device.hasMsgFlag);
                }
                if (msgRedDot.hasAlert) {
                    PreferenceUtils.getInstance().setHasAlarmMsg(true);
                }
                getHomeShareRedDot(msgRedDot);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    /** An invitation (msgType 1) or a request to join (2) sent to the user and not yet dealt with (dealFlag 2) waits for an answer. */
    private static void getHomeShareRedDot(MsgRedDot msgRedDot) {
        FenrofenUser.getInstance().getFamilyShareMessages(new IBaseModelCallback<List<FamilyShareMsg>>() {
            @Override
            public void onSuccess(List<FamilyShareMsg> messages) {
                long userID = FenrofenUser.getInstance().getUserInfo().getUserID();
                for (FamilyShareMsg msg : messages) {
                    msgRedDot.hasHomeShare |= (msg.msgType == 1 || msg.msgType == 2) && msg.dealFlag == 2 && msg.inviter != userID;
                }
                tell(msgRedDot);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                tell(msgRedDot);
            }
        });
    }

    private static void tell(MsgRedDot msgRedDot) {
        for (RedDotListener listener : listeners) {
            listener.onNewRedDotReceived(msgRedDot);
        }
    }
}
