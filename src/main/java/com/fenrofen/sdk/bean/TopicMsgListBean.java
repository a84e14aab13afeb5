package com.fenrofen.sdk.bean;

import java.io.Serializable;

/** One of the user's support tickets: its id (topic) and what the user wrote. */
public class TopicMsgListBean implements Serializable {
    public String topic;
    public String content;
}
