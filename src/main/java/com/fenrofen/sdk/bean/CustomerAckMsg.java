package com.fenrofen.sdk.bean;

/**
 * The acknowledgement of a customer-service message: which message, of which work order, in which
 * state it reached the user.
 */
public class CustomerAckMsg {
    public String msgid;
    public String brand;
    public String field1;
    public int status;

    public static CustomerAckMsg getAckMsg(String msgid, String brand, String field1, MsgStatus status) {
        CustomerAckMsg msg = new CustomerAckMsg();
        msg.msgid = msgid;
        msg.brand = brand;
        msg.field1 = field1;
        msg.status = status.status;
        return msg;
    }
}
