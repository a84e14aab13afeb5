/*
 * Pairs a customer message with a selection flag for multi-select lists. The one-argument
 * constructor leaves the flag to BaseMultiSelectBean.
 */
package com.dormelin.weeye.bean;

import com.fenrofen.sdk.bean.CustomerMessage;

public class CustomerMsgForMultiSelect extends BaseMultiSelectBean<CustomerMessage> {
    public CustomerMsgForMultiSelect(CustomerMessage bean, boolean isSelect) {
        super(bean, isSelect);
    }

    public CustomerMsgForMultiSelect(CustomerMessage customerMessage) {
        super(customerMessage);
    }
}
