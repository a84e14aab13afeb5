package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A support ticket: the user's question and the replies to it, oldest first. Each message: who wrote
 * it ("support", else the user), its text, its pictures' links (comma-joined) and when (ms).
 */
public class TopicDetailBean implements Serializable {
    public String topic;
    public String from;
    public String content;
    public String imgUrls;
    public long time;
    public List<TopicDetailBean> replies;
}
