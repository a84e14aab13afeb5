package com.fenrofen.sdk.bean;

/** A family share invitation or notice. msgType 1 and 2 need an answer; dealFlag 2 means not yet dealt with. */
public class FamilyShareMsg {
    public String msgID;
    public int msgType;
    public int dealFlag;
    public long inviter;
    public String inviterName;
    public String receiverName;
    public String familyName;
    /** Filled by the app: the other user's name, and 0 when the signed-in user invited, 1 when invited. */
    public String otherName;
    public int direction;
}
