/*
 * Pairs a share-user record with its selection flag, which every caller passes explicitly.
 */
package com.dormelin.weeye.bean;

import com.fenrofen.sdk.bean.ShareUserInfo;

public class DeviceShareInfoForMultiSelect extends BaseMultiSelectBean<ShareUserInfo> {

    public DeviceShareInfoForMultiSelect(ShareUserInfo bean, boolean isSelect) {
        super(bean, isSelect);
    }
}
