/*
 * Brand and work order have only getters. The red-dot flag and the newest message's time, text and
 * kind have setters, so a caller updates those four in place on the same object rather than
 * building a new one.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * One customer-service conversation (work order) of the user, with its newest message once pulled.
 */
public class CustomerMessage implements Serializable {
    private String brand;
    private String workOrderNo;
    private boolean showRedDot;
    private long time;
    private String message;
    /**
     * Null until setMsgType is called; CustomerMsgType.fromString maps a raw kind name to a value
     * here and falls back to text for unknown names.
     */
    private CustomerMsgType msgType;

    public String getBrand() {
        return brand;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public long getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public CustomerMsgType getMsgType() {
        return msgType;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgType(CustomerMsgType msgType) {
        this.msgType = msgType;
    }
}
