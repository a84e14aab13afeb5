package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * One message of a customer-service conversation as the chat shows it: a text, or the link of a
 * picture or video (with the phone's file while it is not uploaded yet), and how its sending went.
 */
public class CustomerRecord implements Serializable {
    public static final int SENT = 0;
    public static final int SENDING = 1;
    public static final int FAILED = 2;

    public String msgid;
    /** The work order; empty while the conversation has none yet. */
    public String woNo;
    /** The sender: the user's ID, or customer service's. */
    public String from;
    public long t;
    public String content;
    public CustomerMsgType type;
    public String path;
    public int sendStatus;
}
