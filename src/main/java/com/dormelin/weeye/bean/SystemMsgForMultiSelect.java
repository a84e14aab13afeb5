/*
 * Pairs a system message with a selection flag that is always passed explicitly.
 */
package com.dormelin.weeye.bean;

import com.fenrofen.sdk.bean.SystemMessage;

public class SystemMsgForMultiSelect extends BaseMultiSelectBean<SystemMessage> {
    public SystemMsgForMultiSelect(SystemMessage bean, boolean isSelect) {
        super(bean, isSelect);
    }
}
