package com.fenrofen.sdk.bean;

/**
 * A request for one page of a work order's messages, older than {@code time}.
 */
public class CustomerPullMsg {
    public String woNo;
    public int page;
    public int size;
    public long time;

    public static CustomerPullMsg getPullMsgByPage(String woNo, int page, int size, long time) {
        CustomerPullMsg msg = new CustomerPullMsg();
        msg.woNo = woNo;
        msg.page = page;
        msg.size = size;
        msg.time = time;
        return msg;
    }
}
