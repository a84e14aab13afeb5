/*
 * Adds a selection flag to a family share message. The one-argument form relies on
 * BaseMultiSelectBean to set that flag.
 */
package com.dormelin.weeye.bean;

import com.fenrofen.sdk.bean.FamilyShareMsg;

/**
 * 家庭分享消息，包装类
 */
public class HomeShareMsgForMultiSelect extends BaseMultiSelectBean<FamilyShareMsg>{

    public HomeShareMsgForMultiSelect(FamilyShareMsg bean, boolean isSelect) {
        super(bean, isSelect);
    }

    public HomeShareMsgForMultiSelect(FamilyShareMsg familyShareMsg) {
        super(familyShareMsg);
    }
}
