/*
 * Wraps a topic message entry for multi-select lists, with the flag left to the base class.
 */
package com.dormelin.weeye.bean;

import com.fenrofen.sdk.bean.TopicMsgListBean;

public class FeedbackWorkOderForMultiSelect extends BaseMultiSelectBean<TopicMsgListBean> {
    public FeedbackWorkOderForMultiSelect(TopicMsgListBean bean) {
        super(bean);
    }
}
