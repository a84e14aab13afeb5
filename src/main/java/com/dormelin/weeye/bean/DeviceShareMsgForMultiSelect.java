/*
 * Pairs a device-share message with a selection flag. The one-argument constructor leaves the flag
 * to the base class.
 */
package com.dormelin.weeye.bean;

import com.fenrofen.sdk.bean.ShareMessage;

public class DeviceShareMsgForMultiSelect extends BaseMultiSelectBean<ShareMessage> {

    public DeviceShareMsgForMultiSelect(ShareMessage bean, boolean isSelect) {
        super(bean, isSelect);
    }

    public DeviceShareMsgForMultiSelect(ShareMessage shareMessage) {
        super(shareMessage);
    }
}
