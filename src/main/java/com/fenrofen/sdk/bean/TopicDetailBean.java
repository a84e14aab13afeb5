package com.fenrofen.sdk.bean;

import java.util.List;

/** A support ticket: the user's question (its own message fields) and the replies to it, oldest first. */
public class TopicDetailBean extends TopicReplyBean {
    public String topic;
    public List<TopicReplyBean> replies;
}
