package com.fenrofen.base.common;

import android.view.View;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;

import java.util.ArrayList;

/**
 * The events posted on RxBus.
 */
public class RxEvent {

    /** The device lists should be shown again: pulled anew from the cloud, or from the cache. */
    public static class RefreshDevices {
        public final boolean isNeedPullServer;

        public RefreshDevices(boolean isNeedPullServer) {
            this.isNeedPullServer = isNeedPullServer;
        }
    }

    /** Open the main messages tab on {@code page} (1 share, 2 system, 3 feedback), at {@code sub} within it. */
    public static class SelectTab {
        public final int page;
        public final int sub;

        public SelectTab(int page) {
            this(page, 0);
        }

        public SelectTab(int page, int sub) {
            this.page = page;
            this.sub = sub;
        }
    }

    /** Show the feedback messages ({@code type} 0) or the customer-service ones (1). */
    public static class ShowFeedbackMsg {
        public final int type;

        public ShowFeedbackMsg(int type) {
            this.type = type;
        }
    }

    /** Open the customer-service messages. */
    public static class ShowCustomer {
    }

    /** Open the main screen's side menu. */
    public static class OpenMenu {
    }

    /** A device's snapshot changed; with isRefreshImage the lists show it again. */
    public static class RefreshScreenshot {
        public CameraInfo cameraInfo;
        public boolean isRefreshImage;

        public RefreshScreenshot(CameraInfo cameraInfo, boolean isRefreshImage) {
            this.cameraInfo = cameraInfo;
            this.isRefreshImage = isRefreshImage;
        }
    }

    /** The home list's first device card is laid out: the new-user guide may point at its views. */
    public static class ShowHomeGuide {
        public final View playView;
        public final View setView;

        public ShowHomeGuide(View playView, View setView) {
            this.playView = playView;
            this.setView = setView;
        }
    }

    /** The home page has stopped: the main screen may inflate its deferred views now. */
    public static class DelayInflateEvent {
    }

    /** The families were read anew: family screens should show them again. */
    public static class RefreshFamilyManager {
    }

    /** A family's members may have changed. */
    public static class RefreshFamilyMember {
        public final boolean isRefresh;

        public RefreshFamilyMember(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }

    /** A device's network set-up ended: on success distributionInfo holds the device. */
    public static class Distribution {
        public final boolean isSuccess;
        public final DistributionInfo distributionInfo;

        public Distribution(boolean isSuccess, DistributionInfo distributionInfo) {
            this.isSuccess = isSuccess;
            this.distributionInfo = distributionInfo;
        }
    }

    /** What a network set-up reports: the device it set up. */
    public static class DistributionInfo {
        private final CameraInfo data;

        public DistributionInfo(CameraInfo data) {
            this.data = data;
        }

        public CameraInfo getData() {
            return data;
        }
    }

    /** The alarm messages whose pictures the picture screens page through. */
    public static class AlertImageData {
        public final ArrayList<DeviceAlarmMessage> data;

        public AlertImageData(ArrayList<DeviceAlarmMessage> data) {
            this.data = data;
        }
    }

    /** The video screen's edit (a range of the timeline being picked) was cancelled. */
    public static class EditCancel {
    }
}
