package com.fenrofen.sdk.bean;

import java.io.Serializable;

/** A message on a support ticket: who wrote it ("support", else the user), its text, its pictures' links (comma-joined) and when (ms). */
public class TopicReplyBean implements Serializable {
    public String from;
    public String content;
    public String imgUrls;
    public long time;
}
