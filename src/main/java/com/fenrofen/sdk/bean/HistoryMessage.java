package com.fenrofen.sdk.bean;

/** One record of a device's day: when it happened ("yyyy-MM-dd HH:mm:ss") and what happened. */
public class HistoryMessage {
    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
