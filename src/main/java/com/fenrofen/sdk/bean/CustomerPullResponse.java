package com.fenrofen.sdk.bean;

/**
 * One message of a work order: its sender, state (2 not yet read), time, text and kind.
 */
public class CustomerPullResponse {
    public String msgid;
    public String from;
    public int status;
    public long t;
    public String content;
    public String type;
}
