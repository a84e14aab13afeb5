/*
 * Wraps a device entry and its newest message with a selection flag for multi-select lists.
 * Omitting the flag defers to the base constructor.
 */
package com.dormelin.weeye.bean;

import com.fenrofen.sdk.bean.DevicesWithNewestMsg;

public class DevicesWithNewestMsgForMultiSelect extends BaseMultiSelectBean<DevicesWithNewestMsg> {
    public DevicesWithNewestMsgForMultiSelect(DevicesWithNewestMsg bean, boolean isSelect) {
        super(bean, isSelect);
    }

    public DevicesWithNewestMsgForMultiSelect(DevicesWithNewestMsg devicesWithNewestMsg) {
        super(devicesWithNewestMsg);
    }
}
