package com.fenrofen.sdk.bean;

/**
 * Whether a customer-service message was read (status 2) or not (1).
 */
public enum MsgStatus {
    unread(1), read(2);

    public final int status;

    MsgStatus(int status) {
        this.status = status;
    }

    /** The state of status code {@code status}; unknown codes read as unread. */
    public static MsgStatus fromStatus(int status) {
        return status == read.status ? read : unread;
    }
}
